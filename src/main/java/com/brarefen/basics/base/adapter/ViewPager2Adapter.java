/*
 * Supplies a ViewPager2 with pages from a fragment array, one page per element and none when the
 * array is null. Each page's id is its fragment's hash code rather than its position. containsItem
 * searches the array for that hash, so after setmFragments swaps the array, the pager can tell
 * whether an earlier page still exists.
 */
package com.brarefen.basics.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ViewPager2Adapter extends FragmentStateAdapter {

    private Fragment[] mFragments;

    public ViewPager2Adapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public ViewPager2Adapter(@NonNull Fragment fragment, Fragment[] fragments) {
        super(fragment);
        mFragments = fragments;
    }

    public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }



    public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity, Fragment[] fragments) {
        super(fragmentActivity);
        mFragments = fragments;
    }

    @Override
    public boolean containsItem(long itemId) {
        // The ids are the fragments' hashes (see getItemId), not positions.
        if (mFragments != null) {
            for (Fragment fragment : mFragments) {
                // hashCode is an int widened to long here, exactly as getItemId widens it, so ids
                // match only if both keep using the same hash.
                if (fragment.hashCode() == itemId) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mFragments != null ? mFragments.length : 0;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
       if(mFragments != null){
           return mFragments[position];
       }
       return null;
    }

    @Override
    public long getItemId(int position) {
        // For example, a fragment whose hash is 12345 on page 0 gets id 12345 on any page it later
        // moves to.
        return mFragments[position].hashCode();
    }


    public void setmFragments(Fragment[] mFragments) {
        this.mFragments = mFragments;
    }
}
