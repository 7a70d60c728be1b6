// Stand-in for FlycoTabLayout (com.flyco.tablayout): tabs that follow a ViewPager; a tap shows the tab's
// page and tells the listener, a page change selects its tab.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class SlidingTabLayout extends CommonTabLayout {

    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One tab per title, in the order of the pager's pages. */
    public void setViewPager(ViewPager vp, String[] titles) {
        // No checks in this stub: the library throws IllegalStateException when the pager, its
        // adapter or the titles are null or empty, or the title count differs from the page count.
        this.viewPager = vp;
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (final String title : titles) {
            tabs.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        setTabData(tabs);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        setCurrentTab(vp.getCurrentItem());
    }

    @Override
    protected void onTabClick(int position) {
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }
}
