package com.norroto.syvavel.util;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页页面的 WebView 初始化：开启 JS 和本地存储，链接在本页内打开，再加载地址
 */
public class WebInit {

    public static void initView(WebView web, String url) {
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        web.loadUrl(url);
    }

    /**
     * 加载本地页面：asset 为 true 时 fileName 是 assets 下的文件名，否则是文件路径
     */
    public static void initViewFile(WebView web, String fileName, boolean asset) {
        initView(web, asset ? "file:///android_asset/" + fileName : "file://" + fileName);
    }
}
