/*
 * ViewPager that catches IllegalArgumentException from the stock touch interception and returns
 * false, so the event that threw is simply not intercepted.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 看大图的 ViewPager：图片缩放手势与翻页冲突时不拦截（多指触摸时子控件会抛出越界异常）
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture with the child view instead of turning the page.
            return false;
        }
    }
}
