// Stand-in for XTabLayout (com.androidkun.xtablayout): the library is a copy of the design library's
// TabLayout, so this is that TabLayout under the library's name.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
