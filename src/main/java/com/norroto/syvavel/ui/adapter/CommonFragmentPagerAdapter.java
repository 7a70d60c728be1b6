/*
 * Serves a fixed list of fragments to a ViewPager through a FragmentPagerAdapter, returning the
 * fragment stored at each position.
 */
package com.norroto.syvavel.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 聊天输入区底部的页面（表情、更多功能）
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public CommonFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports no pages, so getItem is never asked for a position.
        return fragments == null ? 0 : fragments.size();
    }
}
