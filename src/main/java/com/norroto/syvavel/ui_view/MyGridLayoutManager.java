/*
 * Grid layout manager that reports it cannot scroll vertically, so a grid placed inside an outer
 * scrolling container moves only with that container.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 配合 MyRecyclerView：网格不自己竖向滚动，由外层滚动
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
