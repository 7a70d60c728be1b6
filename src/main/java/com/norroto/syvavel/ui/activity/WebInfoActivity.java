/*
 * Shows web content in an in-app WebView, which can be a remote link, an HTML string or a bundled
 * asset. onBindVu reads the type, title and source from the launching Intent and may add an appuid
 * query parameter. It then attaches the JavaScript bridge, the download listener and a
 * WebViewClient before loading the page. When the Intent gives no title, the page can supply one
 * through refresh. The back key walks the WebView history before closing the screen, and activity
 * results are passed on to the share SDK.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.socialize.UMShareAPI;
import com.norroto.syvavel.tool.util.LogUtil;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.view.ProgressWebView;
import com.norroto.syvavel.ui.vu.WebInfoVu;
import com.norroto.syvavel.util.http.AppRequest;

public class WebInfoActivity extends BasePresenterActivity<WebInfoVu> implements DownloadListener, ProgressWebView.RefreshInfo {

    /**
     * Intent extra keys read in onBindVu. TOP is also compared against its own value: the extra
     * must literally be "top" to turn on the appuid suffix.
     */
    public static final String TYPE = "type";
    public static final String URL = "url";
    public static final String ASSETS_RES_NAME = "assetsResName";
    public static final String RICH_TEXT = "richText";
    public static final String TITLE = "title";
    public static final String TOP = "top";

    /**
     * Values for the TYPE extra. A missing extra falls back to TYPE_LINK.
     */
    public static final int TYPE_LINK = 0;
    public static final int TYPE_RICH_TEXT = 1;
    public static final int TYPE_ASSETS = 2;

    public static final String APPID = "";

    public static final String ASSETS = "file:///android_asset/";

    private String title;
    private int type;
    private String url;
    private String assetsResName;
    private String richText;
    /**
     * The WebViewClient sets this false when it takes over a link and true again on every page
     * start.
     */
    private boolean finishFlag = true;
    /**
     * The default "t" never equals TOP, so appuid is only added when the Intent carries TOP =
     * "top".
     */
    String top = "t";

    @Override
    protected Class<WebInfoVu> getVuClass() {
        return WebInfoVu.class;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onBindVu() {
        // The refresh callback is registered before any load, so a page title can arrive while the
        // Intent title is still empty.
        vu.getProgressWebView().setRefreshInfo(this);
        if (getIntent() != null) {
            title = getIntent().getStringExtra(TITLE);
            vu.setTitle(title);
            type = getIntent().getIntExtra(TYPE, TYPE_LINK);
            if (getIntent().getStringExtra(TOP) != null){
                top = getIntent().getStringExtra(TOP);
            }
            url = getIntent().getStringExtra(URL);
            Log.e("------top", "---" + top);
            // With the suffix on, "page?x=1" becomes "page?x=1&appuid=<extra>" and "page" becomes
            // "page?appuid=<extra>". The value is the extra keyed by APPID, and the base is
            // re-read from the URL extra.
            if (top.equals(TOP) && url != null) {
                Log.e("----top", "if");
                if (url.indexOf("?") != -1) {
                    url = getIntent().getStringExtra(URL) + "&appuid=" + getIntent().getStringExtra(APPID);
                } else {
                    url = getIntent().getStringExtra(URL) + "?appuid=" + getIntent().getStringExtra(APPID);
                }
            }
            if (url != null)
                Log.e("--------web-url", url);
            assetsResName = getIntent().getStringExtra(ASSETS_RES_NAME);
            richText = getIntent().getStringExtra(RICH_TEXT);
        }
        JsObject obj = new JsObject();
        // Page scripts reach the JsObject methods under the global name NativeObj, for example
        // NativeObj.getVersion().
        vu.getProgressWebView().addJavascriptInterface(obj, "NativeObj");
        vu.getProgressWebView().setDownloadListener(this);
        vu.getProgressWebView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("shouldOverrideUrlLoading-->url-->" + url);
                finishFlag = false;
                // Returning false lets the WebView follow the link itself instead of handing it to
                // another app.
                return false;//使用WebView加载URL
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                finishFlag = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (finishFlag) {
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Load failures and SSL failures both go to webError, which only logs.
                webError();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时由默认实现取消加载
                super.onReceivedSslError(view, handler, error);
                webError();
            }
        });
        // An unknown type loads nothing and leaves the WebView blank.
        switch (type) {
            case TYPE_LINK:
                // A null or empty URL skips loading but is still logged below.
                if (!TextUtils.isEmpty(url))
                    vu.getProgressWebView().loadUrl(url);
                LogUtil.d("url-->"+url);
                break;
            case TYPE_RICH_TEXT:
                // These settings fit the HTML fragment to the screen width.
                vu.getProgressWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                vu.getProgressWebView().getSettings().setUseWideViewPort(true);
                vu.getProgressWebView().getSettings().setLoadWithOverviewMode(true);
                // AppRequest.httpclient is the base URL, so relative links and images in the HTML
                // resolve against it.
                vu.getProgressWebView().loadDataWithBaseURL(AppRequest.httpclient, richText, "text/html", "utf-8", null);
                break;
            case TYPE_ASSETS:
                vu.getProgressWebView().loadUrl(ASSETS + assetsResName);
                LogUtil.d("url-->"+ASSETS + assetsResName);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        String jumpUrl = url;
        if (!jumpUrl.startsWith("http://") && !jumpUrl.startsWith("https://"))
            jumpUrl = "http://" + url;
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(jumpUrl);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("打开内置浏览器失败");
        }
    }

    @Override
    public void refresh(String title) {
        // Only an empty Intent title is replaced. After the first non-empty page title is stored,
        // later calls change nothing.
        if (TextUtils.isEmpty(this.title)) {
            this.title = title;
            vu.setTitle(title);
        }
    }

    class JsObject {
        @JavascriptInterface
        public void showErrorMsg(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                LogUtil.d("showErrorMsg-->" + msg.toString());
                Util.showToast(WebInfoActivity.this, msg);
            }
        }

        @JavascriptInterface
        public String getVersion() {
            LogUtil.d("getVersion");
            // Returns the app version to the calling script.
            return Util.getAppVersion();
        }

        @JavascriptInterface
        public int getVersionCode() {
            LogUtil.d("getVersionCode");
            return Util.getAppVersionCode();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the UMeng share flow started from this screen gets its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private void webError() {
        LogUtil.e("webError");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. With no history left, the default handling
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && vu.getProgressWebView().canGoBack()) {
            vu.getProgressWebView().goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
    }
}
