package com.syvavel.shop.ui.shopdetail;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * When the goods detail page has loaded, each of its pictures gets a click handler that calls
 * the "imagelistener" interface (MJavascriptInterface.openImage) with the picture's address.
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<objs.length;i++){"
                + "objs[i].onclick=function(){window.imagelistener.openImage(this.src);};"
                + "}})()");
    }
}
