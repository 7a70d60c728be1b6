/*
 * ViewPager that ignores swipes, changes pages only through code, and sizes its height to one
 * recorded page. Callers register each page's root view with setObjectForPosition, then call
 * resetHeight with the page to show. onMeasure then measures that view at its natural height and
 * forces the pager to exactly that height.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 不能滑动翻页的 ViewPager，高度跟随当前页（表情/功能面板）
 */
public class NoScrollViewPager extends ViewPager {
    private final Map<Integer, View> views = new HashMap<>();
    private int current;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false from both touch hooks means the pager neither intercepts nor consumes
     * touches, so swiping never turns a page while children still get their own touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Every page change through this method jumps without the scroll animation.
        super.setCurrentItem(item, false);
    }

    //记录每一页的根布局，用于按页计算高度
    public void setObjectForPosition(View view, int position) {
        // A second view registered for the same position replaces the first.
        views.put(position, view);
    }

    //切换到 position 页后按该页的高度重新布局
    public void resetHeight(int position) {
        // The height follows current only on the next measure, which requestLayout schedules; the
        // visible page itself is still set through setCurrentItem.
        current = position;
        requestLayout();
    }

    public int getRootViewHeightByPosition(int position) {
        View view = views.get(position);
        // Returns 0 for an unregistered position, and also for a registered view that has not been
        // measured yet.
        return view == null ? 0 : view.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = views.get(current);
        if (view != null) {
            // UNSPECIFIED lets the page report its full content height whatever limit the pager
            // was given.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // EXACTLY pins the pager to that height, so it grows or shrinks with the current page;
            // with no view recorded for current, the incoming spec is used unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
