/*
 * Returns fragments straight from the array by position, so the page count is the array length and
 * a null array gives an adapter with no pages.
 */
package com.renrivia.game.ui.home.find.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * ViewPager adapter over a fixed array of tab fragments; only the current page is resumed.
 */
public class FindTabFragmentAdapter extends FragmentPagerAdapter {
    private final Fragment[] mFragments;

    public FindTabFragmentAdapter(@NonNull FragmentManager fm, Fragment[] fragments) {
        // The other pages are capped at STARTED, so their onResume runs only when they become
        // current.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments == null ? new Fragment[0] : fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }
}
