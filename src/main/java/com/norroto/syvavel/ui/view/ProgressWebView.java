/*
 * Wraps a WebView with a thin horizontal progress bar on top and passes each received page title
 * to a listener. The constructor adds the bar as a child and installs a WebChromeClient. Its
 * progress callback drives the bar. Its title callback calls whatever RefreshInfo was last given
 * to setRefreshInfo.
 */
package com.norroto.syvavel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView，收到网页标题时通知 RefreshInfo
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressBar;
    private RefreshInfo refreshInfo;

    public interface RefreshInfo {
        void refresh(String title);
    }

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The height is 3 dp in pixels, so at density 2.0 it is 6 px. These are WebView's
        // absolute-layout params, which pin the bar at x 0, y 0.
        progressBar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density), 0, 0));
        addView(progressBar);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again for any lower value, so
                // each new load makes it reappear.
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The listener is optional; until one is set, titles are dropped.
                if (refreshInfo != null) {
                    refreshInfo.refresh(title);
                }
            }
        });
    }

    public void setRefreshInfo(RefreshInfo refreshInfo) {
        this.refreshInfo = refreshInfo;
    }
}
