/*
 * Robolectric tests of the page adapters. Each builds an activity, puts in a ViewPager or
 * ViewPager2 with a generated id, and sets an adapter over LabelFragment pages. It then idles the
 * main looper so fragment transactions run before the checks. The tests cover page counts, which
 * page is resumed, titles, item ids, and a page's saved state after its fragment is removed and
 * added back.
 */
package com.brarefen.basics.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageAdaptersTest {

    /**
     * A page showing a label, taken from its arguments the first time and from its saved state
     * afterwards, so text edited in the view survives being saved and recreated.
     */
    public static class LabelFragment extends Fragment {
        static LabelFragment of(String label) {
            LabelFragment fragment = new LabelFragment();
            Bundle args = new Bundle();
            args.putString("label", label);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            // Saved state wins over arguments; without onSaveInstanceState writing the current
            // text, a recreated page would show its original label.
            view.setText((savedInstanceState != null ? savedInstanceState : getArguments()).getString("label"));
            return view;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            outState.putString("label", label());
        }

        String label() {
            return ((TextView) getView()).getText().toString();
        }
    }

    /**
     * Fragment transactions and pager layout run as tasks posted to the main looper, so tests call
     * this before checking fragment states.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void viewPagerAdapterResumesOnlyTheCurrentPageAndGivesTitles() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The pager needs an id before the adapter adds fragments into it as their container.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        LabelFragment[] pages = {LabelFragment.of("one"), LabelFragment.of("two")};
        ViewPagerAdapter adapter = new ViewPagerAdapter(activity.getSupportFragmentManager());
        adapter.setTitles(new String[]{"First"});
        pager.setAdapter(adapter);
        // Before setmFragments the adapter has no pages, so the count is 0 even though a title is
        // set.
        assertEquals(0, adapter.getCount());
        adapter.setmFragments(pages);
        idle();

        assertEquals(2, adapter.getCount());
        assertTrue(pages[0].isResumed());
        assertEquals("one", pages[0].label());
        assertTrue(pages[1].isAdded());
        // The second page is added as the current page's neighbour but not resumed; only the
        // current item is.
        assertFalse(pages[1].isResumed());
        pager.setCurrentItem(1, false);
        idle();
        assertTrue(pages[1].isResumed());
        assertFalse(pages[0].isResumed());
        assertEquals("First", adapter.getPageTitle(0));
        // Only one title was given, so position 1, past the end of the titles array, has a null
        // title.
        assertNull(adapter.getPageTitle(1));
    }

    @Test
    public void viewPager2AdapterShowsItsFragmentArray() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager2 pager = new ViewPager2(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        LabelFragment[] pages = {LabelFragment.of("a"), LabelFragment.of("b")};
        ViewPager2Adapter adapter = new ViewPager2Adapter(activity);
        assertEquals(0, adapter.getItemCount());
        adapter.setmFragments(pages);
        pager.setAdapter(adapter);
        idle();

        assertEquals(2, adapter.getItemCount());
        assertTrue(pages[0].isResumed());
        assertEquals("a", pages[0].label());
        assertEquals(pages[1].hashCode(), adapter.getItemId(1));
        pager.setCurrentItem(1, false);
        idle();
        assertTrue(pages[1].isResumed());
        assertEquals("b", pages[1].label());
    }

    @Test
    public void viewPager2AdapterKeepsAPageStateWhenItsViewIsRecycled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager2 pager = new ViewPager2(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        LabelFragment[] pages = {LabelFragment.of("a"), LabelFragment.of("b"), LabelFragment.of("c"),
                LabelFragment.of("d"), LabelFragment.of("e")};
        // Five pages are enough that paging to the last one removes the first from the fragment
        // manager.
        pager.setAdapter(new ViewPager2Adapter(activity, pages));
        idle();
        ((TextView) pages[0].getView()).setText("edited");
        // Moving one page at a time to the end takes page 0 out of the range the pager keeps, so
        // its fragment is removed, as the next assertion checks.
        for (int i = 1; i < pages.length; i++) {
            pager.setCurrentItem(i, false);
            idle();
        }
        assertFalse(pages[0].isAdded());
        pager.setCurrentItem(0, false);
        idle();
        // The edited text comes back rather than the "a" argument, so the adapter restored the
        // saved state when the page returned.
        assertEquals("edited", pages[0].label());
    }

    @Test
    public void viewPager2StringAdapterPagesFollowItsTitles() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager2 pager = new ViewPager2(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        ViewPager2StringAdapter adapter = new ViewPager2StringAdapter(activity, Arrays.asList("cats", "dogs")) {
            @Override
            public Fragment createFragment(int position) {
                return LabelFragment.of(getItemTitle(position));
            }
        };
        pager.setAdapter(adapter);
        idle();

        assertEquals(2, adapter.getItemCount());
        // For this adapter an item id is its position, so page 1 has id 1.
        assertEquals(1, adapter.getItemId(1));
        // ViewPager2 tags each fragment "f" plus its item id, which is how f0 and f1 find the two
        // pages.
        LabelFragment shown = (LabelFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals("cats", shown.label());
        pager.setCurrentItem(1, false);
        idle();
        shown = (LabelFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        assertEquals("dogs", shown.label());
        assertTrue(shown.isResumed());
    }
}
