/*
 * Supplies the four main tab pages to a ViewPager. Positions 0 to 3 give new Home, Group,
 * Discovery and Mine fragments, and any other position gives null.
 */
package com.norroto.syvavel.binddata.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norroto.syvavel.ui.fragment.DiscoveryFragment;
import com.norroto.syvavel.ui.fragment.GroupFragment;
import com.norroto.syvavel.ui.fragment.HomeFragment;
import com.norroto.syvavel.ui.fragment.MineFragment;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    public TabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? HomeFragment.newInstance() : (position == 1 ? GroupFragment.newInstance() : (position == 2 ? DiscoveryFragment.newInstance() : (position == 3 ? MineFragment.newInstance() : null)));
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the ViewPager
        // remove and re-add each page.
        return POSITION_NONE;
    }
}
