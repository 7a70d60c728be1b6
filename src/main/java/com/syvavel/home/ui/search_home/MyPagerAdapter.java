package com.syvavel.home.ui.search_home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager of the search results, one page per fragment. Every search sets a new adapter with new
 * fragments on the same pager; the pages are removed with the adapter they belong to, so the new
 * adapter shows its own fragments rather than the earlier search's.
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
