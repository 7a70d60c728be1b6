/*
 * Wraps a caller's HTML fragment in a full page and shows it in this web view, which each
 * constructor sets up for UTF-8 text and a page scaled to the view's width.
 */
package com.syvavel.user.ui.web_agreement;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView that shows an agreement given as an HTML fragment, its pictures fitted to the width.
 */
public class WebTools extends WebView {

    public WebTools(Context context) {
        super(context);
        init();
    }

    public WebTools(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebTools(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // Wide viewport together with overview mode zooms out so that pages wider than the view
        // fit.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public void setHtmlText(String html) {
        // A null fragment gives an empty body, and the style caps each image at the screen width
        // while keeping its ratio.
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
