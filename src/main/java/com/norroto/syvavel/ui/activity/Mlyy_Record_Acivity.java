/*
 * Shows a local HTML page from the web_mlyy assets folder, chosen by the "url" extra, in a WebView
 * with JavaScript and DOM storage on. A Mlyy_Util object is exposed to page scripts as
 * "webviewUtils". The toggle button is hidden at start but is still wired to switch the page
 * between modes '1' and '0' through the page's changeType function. The view fields are assigned
 * only in initView, and onCreate uses them right after setContentView, so they must already be set
 * by then.
 */
package com.norroto.syvavel.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.util.view.mlyy.Mlyy_Util;

/**
 * 美丽优药
 */

public class Mlyy_Record_Acivity extends BaseActivity{

    WebView webView_show;
    LinearLayout linear_back;  //返回按钮的布局
    TextView textView;
    /**
     * True means the next press sends '1'. Each press flips it, so presses alternate '1', '0',
     * '1'.
     */
    boolean typeFlag = true;
    Button button;

    @Override
    protected void initView() {
        webView_show = findViewById(R.id.webview_mlyy_record);
        textView = findViewById(R.id.text_mlyy_head);
        linear_back = findViewById(R.id.linear_back_mlyy);
        button = findViewById(R.id.btn_record_qiehuan);
        textView.setText("打卡记录");
    }

    @Override
    protected void viewClick() {
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Mlyy_Record_Acivity.this.finish();
            }
        });
    }


    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mlyy_record);
        //接收头页面传来的参数
        String url = getIntent().getStringExtra("url");
        button.setVisibility(View.GONE);
        int type = getIntent().getIntExtra("type", 1);
        //拿到WebSettings对象
        WebSettings setting = webView_show.getSettings();
        //允许使用Js
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");
        // The extra is appended to the asset path as given, so its value names a file inside
        // web_mlyy.
        webView_show.loadUrl("file:///android_asset/web_mlyy/"+url);
        //注入其他公用方法
        webView_show.addJavascriptInterface(new Mlyy_Util(this),"webviewUtils");
        // Without a WebChromeClient the WebView ignores JavaScript dialogs such as alert.
        webView_show.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView_show.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                },1000);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read before it is flipped, so the first press sends '1'.
                if (typeFlag){
                    webView_show.loadUrl("javascript:changeType('1')");
                    typeFlag =false;
                }else{
                    webView_show.loadUrl("javascript:changeType('0')");
                    typeFlag =true;
                }
            }
        });
    }
}
