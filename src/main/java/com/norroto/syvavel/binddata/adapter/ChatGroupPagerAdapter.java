/*
 * Builds one ChatGroupListFragment page per ChatGroupType. Each page receives the type's code, and
 * the type's value is used as its tab title.
 */
package com.norroto.syvavel.binddata.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norroto.syvavel.mode.entity.ChatGroupType;
import com.norroto.syvavel.ui.fragment.ChatGroupListFragment;

import java.util.List;

/**
 * 消息PagerAdapter
 */
public class ChatGroupPagerAdapter extends FragmentPagerAdapter {

    private List<ChatGroupType> dataList;

    public ChatGroupPagerAdapter(FragmentManager fm, List<ChatGroupType> dataList) {
        super(fm);
        this.dataList = dataList;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dataList.get(position).getValue();
    }

    /**
     * Returning POSITION_NONE makes ViewPager drop and re-add every page on notifyDataSetChanged,
     * instead of keeping pages at their old positions.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * A new fragment is created on each call. The type code is set on it through setType after
     * construction, not through fragment arguments.
     */
    private Fragment getFragment(int position) {
        ChatGroupListFragment fragment = ChatGroupListFragment.newInstance();
        fragment.setType(dataList.get(position).getCode());
        return fragment;
    }

}
