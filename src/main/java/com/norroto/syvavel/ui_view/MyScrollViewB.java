/*
 * ScrollView subclass that adds no behaviour of its own and offers only the code and XML-inflation
 * constructors, so scroll position comes from the stock ScrollView methods.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 商城页的滚动布局，滚动位置由 getScrollY 和 OnScrollChangedListener 读取
 */
public class MyScrollViewB extends ScrollView {

    public MyScrollViewB(Context context) {
        super(context);
    }

    public MyScrollViewB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
