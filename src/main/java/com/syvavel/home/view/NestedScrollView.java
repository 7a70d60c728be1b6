package com.syvavel.home.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scroll view of the short-video page (the support library's NestedScrollView under the
 * name the page uses).
 */
public class NestedScrollView extends android.support.v4.widget.NestedScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
