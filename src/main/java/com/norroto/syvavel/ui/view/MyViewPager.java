/*
 * Blocks every swipe so the pager changes pages only through code, such as setCurrentItem calls
 * made when a bottom tab is chosen.
 */
package com.norroto.syvavel.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 首页底部四个 tab 的 ViewPager：只能通过 tab 切换，不能左右滑动
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Returning false from both touch hooks means the pager neither intercepts nor consumes
     * touches, so drag paging never starts and events go to the child pages.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
