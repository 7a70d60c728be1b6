/*
 * Displays the page named by the intent's URL extra in a WebView under a top bar with a back
 * button. initView passes a non-empty address to WebInit and attaches a chrome client that drives
 * the progress bar. The Back key walks the WebView history before it closes the screen.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.WebInit;

public class WebActivity extends BaseActivity {

    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.web_progressbar)
    ProgressBar webProgressbar;

    private String htmlUrl = "";
    /**
     * Intent extra key that callers use to pass the page address; a missing or empty value leaves
     * the WebView unloaded.
     */
    public static final String URL = "url";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        htmlUrl = getIntent().getStringExtra(URL);
        if (!TextUtils.isEmpty(htmlUrl)) {
            // 初始化WebView
            WebInit.initView(web, htmlUrl);
        }
        // 设置WebChromeClient的对象
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, which matches the bar's default maximum.
                webProgressbar.setProgress(newProgress);
                // The bar is hidden at 100 and shown again while a later page loads.
                if (newProgress == 100) {
                    webProgressbar.setVisibility(View.GONE);
                } else {
                    webProgressbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isFastClick reports as too quick is ignored; any other tap closes the
                // screen.
                if (!ClickUtil.isFastClick())
                    finshActivity();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rtn = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 先判断web是否可以后退
            if (web.canGoBack()) {
                // 直接后退到上一次的html页面
                web.goBack();
            } else {
                // 关闭当前的Activity
                finshActivity();
            }
            // Back is consumed whether it stepped through the history or closed the screen; other
            // keys return false without calling super.
            rtn = true;
        }
        return rtn;
    }

}
