package com.syvavel.home.ui.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvavel.home.BaseActivity;
import com.syvavel.lib_home.R;

/**
 * Shows a web page (a banner's link) under its title. The page reaches the app through
 * MyJavascriptInterface as "android": pictures tapped in it can be saved, and it can ask for a
 * WeChat share.
 */
public class WebActivity extends BaseActivity {

    WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_home);
        ((TextView) findViewById(R.id.tv_titel)).setText(getIntent().getStringExtra("titel"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new MyJavascriptInterface(this), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each picture of the page reports a tap with its address; pictures inlined as
                // data go to the base64 handler.
                view.loadUrl("javascript:(function(){"
                        + "var objs = document.getElementsByTagName(\"img\");"
                        + "for(var i=0;i<objs.length;i++){objs[i].onclick=function(){"
                        + "if(this.src.indexOf(\"data:\")==0){window.android.imageClickBase64(this.src);}"
                        + "else{window.android.imageClick(this.src);}};}})()");
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
