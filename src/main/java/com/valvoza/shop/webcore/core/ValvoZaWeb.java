/*
 * Builds a web view inside a new frame, optionally with a 2dp progress strip along its top, and
 * attaches the frame to the caller's parent. Setup is chained: with(), then the setters, then
 * buildWeb(), and only after that loadUrl(), sync() and the other calls that use the web view.
 * Progress from both the view client and the chrome client drives the strip. The host stored by
 * loadUrl() gates sync(). A pending file request is shared between onShowFileChooser and
 * onActivityResult, which the hosting activity must forward. onDestroy() detaches and destroys the
 * view.
 */
package com.valvoza.shop.webcore.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.valvoza.shop.webcore.core.bridge.JsBridgeListener;
import com.valvoza.shop.webcore.core.bridge.JsCallbackResponse;
import com.valvoza.shop.webcore.core.webclient.webviewclient.f;

/**
 * The web view of the live and shop pages: built into a parent view, with a thin progress line on
 * top and a file chooser for uploads. The pages call the app through the "ValvoZaJsBridge" object
 * (call(type, data)); links can be taken over by the app; sync() hands the page the user's login.
 */
public class ValvoZaWeb {
    public static final String JS_BRIDGE = "ValvoZaJsBridge";
    /**
     * The activity must pass this request code back to onActivityResult for the chooser's answer
     * to reach the page.
     */
    static final int REQUEST_FILE = 0x5a;

    private final Activity activity;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private boolean defaultUI;
    private int indicatorColor = -1;
    private boolean useIndicator;
    private WebView webView;
    private ProgressBar indicator;
    private JsBridgeListener jsBridgeListener;
    private f urlInterceptListener;
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Host of the last URL given to loadUrl(); links followed later do not change it.
     */
    private String homeHost;

    private ValvoZaWeb(Activity activity) {
        this.activity = activity;
    }

    public static ValvoZaWeb with(Activity activity) {
        return new ValvoZaWeb(activity);
    }

    public ValvoZaWeb setWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    /**
     * Lets the pages pick files (uploads) through the system chooser.
     */
    public ValvoZaWeb useDefaultUI() {
        defaultUI = true;
        return this;
    }

    public ValvoZaWeb useDefaultTopIndicator(int color) {
        useIndicator = true;
        indicatorColor = color;
        return this;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public ValvoZaWeb buildWeb() {
        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new Bridge(), JS_BRIDGE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no listener set, false lets the web view load the link itself.
                return urlInterceptListener != null && urlInterceptListener.shouldOverrideUrlLoading(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The page start and the page end both force the strip's value, so it resets to 0
                // at a new page and hides at 100 even if the chrome client's last report was
                // lower.
                showProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                showProgress(100);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showProgress(newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Without useDefaultUI(), false leaves the request to the web view's default
                // handling.
                if (!defaultUI) {
                    return false;
                }
                // A request that is still open is answered with null first so the page is not left
                // waiting; only one request is held at a time.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Only images are offered, whatever accept types the page asks for.
                intent.setType("image/*");
                activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE);
                return true;
            }
        });
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (useIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            // The clip drawable shows a share of the colour equal to the progress level, growing
            // from the start edge.
            indicator.setProgressDrawable(new ClipDrawable(new ColorDrawable(indicatorColor), Gravity.START, ClipDrawable.HORIZONTAL));
            float density = activity.getResources().getDisplayMetrics().density;
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (2 * density), Gravity.TOP));
        }
        if (parent != null) {
            // Without layout params the frame fills the parent; without a parent the frame is
            // built but not attached.
            parent.addView(frame, layoutParams != null ? layoutParams : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    private void showProgress(int progress) {
        if (indicator != null) {
            indicator.setProgress(progress);
            // The strip hides at 100 and shows again for any lower value.
            indicator.setVisibility(progress >= 100 ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    public ValvoZaWeb loadUrl(String url) {
        // Must follow buildWeb(), which creates the web view.
        homeHost = Uri.parse(url).getHost();
        webView.loadUrl(url);
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setJsBridgeListener(JsBridgeListener listener) {
        this.jsBridgeListener = listener;
    }

    public void setUrlInterceptListener(f listener) {
        this.urlInterceptListener = listener;
    }

    /**
     * Puts the login cookie on the current page's host, when it is the host the app loaded,
     * and reloads the page with it.
     */
    public void sync(XEToken token) {
        String url = webView.getUrl();
        if (url == null || token == null) {
            return;
        }
        // The host comparison ignores case; a page on another host, for example after following an
        // outside link, gets no cookie.
        if (homeHost == null || !homeHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The cookie is set as key=value for the current URL only, then flushed to storage before
        // the reload reads it.
        cookieManager.setCookie(url, token.getTokenKey() + "=" + token.getTokenValue());
        cookieManager.flush();
        webView.reload();
    }

    /**
     * Back inside the page history first; true when the key was used.
     */
    public boolean handlerKeyEvent(int keyCode, KeyEvent event) {
        // Back is consumed only when the page has history; otherwise the activity handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE || filePathCallback == null) {
            return;
        }
        // A cancelled pick, or one with no data URI, gives the page null; a successful pick gives
        // a one-element array.
        filePathCallback.onReceiveValue(resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                ? new Uri[]{data.getData()} : null);
        // Cleared so the next chooser request does not answer this callback again.
        filePathCallback = null;
    }

    public void onDestroy() {
        if (webView != null) {
            // The view is removed from its frame before destroy().
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    /**
     * The object the pages see as ValvoZaJsBridge; calls arrive off the main thread.
     */
    class Bridge {
        @JavascriptInterface
        public void call(final int type, final String data) {
            // Hops to the main thread so the listener can touch views; type is passed unchanged
            // and data is wrapped in a JsCallbackResponse.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsBridgeListener != null) {
                        jsBridgeListener.onJsInteract(type, new JsCallbackResponse(data));
                    }
                }
            });
        }
    }
}
