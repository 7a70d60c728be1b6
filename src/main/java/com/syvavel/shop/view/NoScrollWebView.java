package com.syvavel.shop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.syvavel.shop.ui.web.WebTools;

/**
 * A WebTools as tall as its page, so the goods detail scrolls with the screen around it.
 * JavaScript is on for the picture clicks that the page's WebViewClient wires up.
 */
public class NoScrollWebView extends WebTools {

    public NoScrollWebView(Context context) {
        super(context);
        init();
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
