package com.syvavel.shop.ui.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows an HTML fragment from the server (goods parameters, agreements, the shop's
 * about text) with its pictures fitted to the view's width.
 */
public class WebTools extends WebView {

    public WebTools(Context context) {
        super(context);
    }

    public WebTools(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebTools(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtmlText(String html) {
        loadDataWithBaseURL(null, getHtmlData(html), "text/html", "utf-8", null);
    }

    static String getHtmlData(String body) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;} body{margin:0;word-wrap:break-word;}</style></head>";
        return "<html>" + head + "<body>" + (body == null ? "" : body) + "</body></html>";
    }
}
