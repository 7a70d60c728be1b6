/*
 * A LinearLayout whose touch interception depends on whether a click listener is set.
 */
package com.norroto.syvavel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 设置了点击事件后拦截子控件（如多图列表）的触摸，点击任意位置都当作点击本布局
 */
public class ClickLinearLayout extends LinearLayout {

    public ClickLinearLayout(Context context) {
        super(context);
    }

    public ClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true claims the gesture from the start, so children never see it. With no
        // listener, the normal LinearLayout rules apply.
        return hasOnClickListeners() || super.onInterceptTouchEvent(ev);
    }
}
