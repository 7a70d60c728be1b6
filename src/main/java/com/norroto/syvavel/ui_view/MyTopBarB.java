/*
 * Top bar variant whose left side shows only an icon: its one-argument setter passes empty left
 * text to the parent's setter.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只有返回图标、没有左侧文字的标题栏
 */
public class MyTopBarB extends MyTopBar {

    public MyTopBarB(Context context) {
        super(context);
    }

    public MyTopBarB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLiteLayout(int imgRes) {
        setLiteLayout("", imgRes);
    }
}
