/*
 * Abstract ViewPager2 adapter whose page count and titles come from a list of strings; subclasses
 * supply createFragment. Each page's id equals its position, and the default list is empty, so an
 * adapter built without titles shows zero pages.
 */
package com.brarefen.basics.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewPager2StringAdapter extends FragmentStateAdapter {

    private List<String> mPageTitles = new ArrayList<String>();

    public ViewPager2StringAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public ViewPager2StringAdapter(@NonNull Fragment fragment, List<String> titles) {
        super(fragment);
        mPageTitles = titles;
    }

    public ViewPager2StringAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }



    public ViewPager2StringAdapter(@NonNull FragmentActivity fragmentActivity, List<String> titles) {
        super(fragmentActivity);
        mPageTitles = titles;
    }

    @Override
    public boolean containsItem(long itemId) {
        return super.containsItem(itemId);
    }

    @Override
    public int getItemCount() {
        // One page per title, so the title list alone fixes how many pages subclasses must be able
        // to create.
        return mPageTitles.size();
    }

    @Override
    public long getItemId(int position) {
        // Position ids fit the base containsItem, which treats ids from 0 up to the item count as
        // present. For example, with 3 titles, ids 0 to 2 exist and 3 does not.
        return position;
    }

    public String getItemTitle(int position){
        return mPageTitles.get(position);
    };



    public List<String> getmPageTitles() {
        // Returns the held list itself, so adding to it changes getItemCount on the next query.
        return mPageTitles;
    }

    public void setmPageTitles(List<String> mPageTitles) {
        this.mPageTitles = mPageTitles;
    }
}
