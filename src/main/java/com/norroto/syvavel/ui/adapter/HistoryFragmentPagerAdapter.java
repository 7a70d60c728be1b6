/*
 * Supplies one HistoryClassFragment page per HistoryClassCatItem, titled by the item's name, with
 * the fragment given its category id and a flag that is true only for the first page.
 * getItemPosition returns POSITION_NONE, and item ids are built from the category id, so setData
 * rebuilds pages whose category changed instead of reusing cached fragments.
 */
package com.norroto.syvavel.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import com.norroto.syvavel.bean.HistoryClassCatItem;
import com.norroto.syvavel.ui.fragment.HistoryClassFragment;

import java.util.List;

public class HistoryFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<HistoryClassCatItem> historyClassCatItemList;

    public HistoryFragmentPagerAdapter(FragmentManager fm, List<HistoryClassCatItem> list) {
        super(fm);
        this.historyClassCatItemList = list;
    }

    public void setData(List<HistoryClassCatItem> list) {
        this.historyClassCatItemList = list;
        notifyDataSetChanged();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return historyClassCatItemList.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        return historyClassCatItemList != null && !historyClassCatItemList.isEmpty() ? historyClassCatItemList.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so setData makes the ViewPager rebuild all pages; a
        // fragment whose getItemId value is unchanged is found again by FragmentPagerAdapter's
        // tag.
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags cached fragments with this id, so the id combines the page's
        // category id with its index.
        HistoryClassCatItem item = historyClassCatItemList.get(position);
        // The low 32 bits hold the position (page 2 puts 2 there) and the high 32 bits hold the
        // hash of the id's string form, so the same id at a different index gives a new item id.
        return ((long) String.valueOf(item.getId()).hashCode() << 32) | position;
    }

    /**
     * Any exception, such as an index beyond the list, is printed and answered with another
     * getInstance() result on which setCategoryId was not called.
     */
    private HistoryClassFragment getFragment(int position) {
        try {
            HistoryClassFragment classfragment = HistoryClassFragment.getInstance();
            classfragment.setCategoryId(historyClassCatItemList.get(position).getId(), position == 0);
            return classfragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return HistoryClassFragment.getInstance();
    }
}
