/*
 * Linear layout manager that reports it cannot scroll vertically, leaving all vertical scrolling
 * of the list to the scrolling parent around it.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 配合 MyRecyclerView：列表不自己竖向滚动，由外层滚动
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
