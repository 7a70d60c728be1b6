/*
 * Supplies one fragment per CategoryInfo to a ViewPager, choosing the fragment class from the
 * category id. Ids 0, 7, 8 and 3 each get their own tab fragment; 6 and every other id get a
 * TabHealthFragment that is given the id through setId. Item ids are the category ids, and
 * getItemPosition always returns POSITION_NONE, so after notifyDataSetChanged the pager rebuilds
 * every page.
 */
package com.norroto.syvavel.binddata.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.CategoryInfo;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.base.BasePresenterV4Fragment;
import com.norroto.syvavel.ui.fragment.TabChineseMedicineStoryFragment;
import com.norroto.syvavel.ui.fragment.TabFolkPrescriptionFragment;
import com.norroto.syvavel.ui.fragment.TabHealthFragment;
import com.norroto.syvavel.ui.fragment.TabHomeFragment;
import com.norroto.syvavel.ui.fragment.TabVideoFragment;

import java.util.List;

public class HomeTabFgPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TAB_NAME = { //获取固定的字段
            Helper.getStr(R.string.home),
            Helper.getStr(R.string.health),
            Helper.getStr(R.string.chinese_medicine_story),
            Helper.getStr(R.string.folk_prescription),
            Helper.getStr(R.string.video),
    };

    private List<CategoryInfo> categoryInfoList;

    public HomeTabFgPagerAdapter(FragmentManager fm, List<CategoryInfo> categoryInfoList) {
        super(fm);
        this.categoryInfoList = categoryInfoList;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        // A null category list gives an empty pager.
        return categoryInfoList == null ? 0 : categoryInfoList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryInfoList.get(position).getName();
    }

    private Fragment getFragment(int position) {
        BasePresenterV4Fragment fragment;
        // Chooses by category id, not by position. For example, id 9 falls to the default branch
        // and yields a TabHealthFragment with id 9.
        switch (categoryInfoList.get(position).getId()) {
            case 0:
                fragment = TabHomeFragment.newInstance();
                break;
            case 7:
                fragment = TabChineseMedicineStoryFragment.newInstance();
                break;
            case 8:
                fragment = TabFolkPrescriptionFragment.newInstance();
                break;
            case 3:
                fragment = TabVideoFragment.newInstance();
                break;
            case 6://健康
                fragment = getHealthFragment(6);
                break;
            default:
                fragment = getHealthFragment(categoryInfoList.get(position).getId());
                break;
        }
        return fragment;
    }

    private TabHealthFragment getHealthFragment(int position) {
        TabHealthFragment fragment = TabHealthFragment.newInstance();
        // Receives a category id, not a pager position, and stores it on the fragment through
        // setId.
        fragment.setId(position);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each fragment's tag from this id, so a page is matched to
        // its category rather than to its slot.
        return categoryInfoList.get(position).getId();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so the ViewPager rebuilds all pages whenever
        // the data set changes.
        return PagerAdapter.POSITION_NONE;
    }
}
