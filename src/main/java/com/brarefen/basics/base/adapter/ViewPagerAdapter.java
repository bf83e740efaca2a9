/*
 * Backs a classic ViewPager with a fragment array through FragmentPagerAdapter, with optional
 * titles kept in a parallel array. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible
 * page reach the resumed state.
 */
package com.brarefen.basics.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] mFragments;
    private String[] titles;

    public ViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public ViewPagerAdapter(@NonNull FragmentManager fm, @NonNull Fragment[] fragments) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        // A title array shorter than the fragment array yields null for later pages. For example,
        // with 3 fragments and 2 titles, position 2 has no title.
        if(titles != null && titles.length > position){
            return titles[position];
        }
        return null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if(mFragments != null) {
            return mFragments[position];
        }
        return null;
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.length : 0;
    }

    public void setmFragments(Fragment[] mFragments) {
        this.mFragments = mFragments;
        // Makes the pager re-read getCount and rebuild its pages for the new array.
        notifyDataSetChanged();
    }

    public void setTitles(String[] titles) {
        // Titles are read only when getPageTitle is called; this setter triggers no refresh.
        this.titles = titles;
    }
}
