/*
 * RecyclerView for use inside a scrolling parent: nested scrolling is turned off and measuring
 * lets it grow to the full height of all its items.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在滚动布局里的 RecyclerView：高度按全部条目展开，不自己滚动
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Replacing the parent's height limit with a huge AT_MOST bound lets every item be laid
        // out; the value is shifted right by two because MeasureSpec keeps its mode in the top two
        // bits of the int.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
