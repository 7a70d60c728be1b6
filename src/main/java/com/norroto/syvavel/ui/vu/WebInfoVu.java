/*
 * Shows a screen with a title bar and a progress-showing WebView, as an implementation of the Vu
 * interface. inflateLayout inflates the layout, binds the annotated fields with ButterKnife, then
 * configures the web view. setTitle and getProgressWebView depend on that call having run, since
 * the fields stay null until binding. init only stores the context, and click listeners passed in
 * are ignored.
 */
package com.norroto.syvavel.ui.vu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.ProgressWebView;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class WebInfoVu implements Vu {

    public View view;
    private Context context;

    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.webView)
    ProgressWebView webView;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the container only supplies layout parameters. The
        // caller obtains the view through getView and adds it itself.
        view = inflater.inflate(R.layout.activity_web_info, container, false);
        ButterKnife.bind(this, view);
        initWidget();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void registerClickListener(View.OnClickListener onClickListener) {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWidget() {
        // Cache, history and form data are cleared before any settings are applied, so each
        // inflation starts the web view without earlier browsing state.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setSupportZoom(true);
        // With the wide viewport off and single-column layout, pages are laid out to the view's
        // own width rather than to a desktop-width viewport.
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Built-in zoom is enabled but its on-screen buttons are hidden, so zooming works by pinch
        // only.
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultFontSize(12);
    }

    public void setTitle(String title) {
        titleBarLayout.setTitle(title);
    }

    public ProgressWebView getProgressWebView() {
        return webView;
    }
}
