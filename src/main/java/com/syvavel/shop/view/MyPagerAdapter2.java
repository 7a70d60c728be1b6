/*
 * Pager adapter for order-list tabs. A list of BaseOrderFragment entries supplies the page count
 * and titles, and getItem builds or reuses the fragment for each position and hands it that
 * entry's title. The entries are copied into an internal list and replaced wholesale through
 * updateDataEntities, and each position counts as its own fragment type.
 */
package com.syvavel.shop.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.syvavel.shop.ui.order_list.frament.AllOrderListFrament;
import com.syvavel.shop.ui.order_list.frament.BaseOrderFragment;
import com.syvavel.shop.ui.order_list.frament.TuiOrderFrament;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter2 extends CustomFragmentPagerAdapter {
    @Override
    public int getItemFragmentType(int position) {
        // Writes the position into the entry as its type before reading it back, so the returned
        // type follows the entry's current index.
        BaseOrderFragment baseOrderFragment = dataEntities.get(position);
        baseOrderFragment.setType(position);
        return baseOrderFragment.getType();
    }

    @Override
    public int getFragmentTypeCount() {
        return dataEntities.size();
    }

    @Override
    public Fragment getItem(Fragment oldFragment, int position) {
        BaseOrderFragment homeFrament;
        int type = getItemFragmentType(position);
        BaseOrderFragment dataEntity = dataEntities.get(position);
        // A new fragment is built only when the base adapter passes none to reuse: type 0 to 3
        // gets an AllOrderListFrament, any other type a TuiOrderFrament.
        if (oldFragment == null) {
            if (type == 0) {
                homeFrament = new AllOrderListFrament();
            } else if (type == 1) {
                homeFrament = new AllOrderListFrament();
            } else if (type == 2) {
                homeFrament = new AllOrderListFrament();
            } else if (type == 3) {
                homeFrament = new AllOrderListFrament();
            } else {
                homeFrament = new TuiOrderFrament();
            }
        } else {
            // A reused fragment keeps its class; only its position and title arguments are
            // refreshed below.
            homeFrament = (BaseOrderFragment) oldFragment;
        }
        homeFrament.setPosition(position);
        if (homeFrament != null) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TITLE", dataEntity.getTitel());
            homeFrament.setNoneStateArguments(bundle);
        }
        return homeFrament;
    }

    @Override
    public int getCount() {
        return dataEntities.size();
    }

    private ArrayList<BaseOrderFragment> dataEntities;
    private final String TAG_NAME = "MyPagerAdapter ";

    public MyPagerAdapter2(FragmentManager fm, List<BaseOrderFragment> dataEntities) {
        super(fm);
        // Copying keeps later changes to the caller's list out of the adapter until
        // updateDataEntities is called.
        this.dataEntities = new ArrayList<>();
        this.dataEntities.addAll(dataEntities);
    }

    public void updateDataEntities(List<BaseOrderFragment> dataEntities) {
        this.dataEntities.clear();
        // Null or empty input leaves the adapter with no pages.
        if (dataEntities != null && dataEntities.size() > 0) {
            this.dataEntities.addAll(dataEntities);
        }
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dataEntities.get(position).getTitel();
    }

}
