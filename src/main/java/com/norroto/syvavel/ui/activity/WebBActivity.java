/*
 * Shows the page from the intent's "url" extra in a WebView with a progress bar, filling the top
 * bar's title from the loaded page. A non-empty address goes to WebInit. The Back key steps back
 * through the WebView history before it closes the screen.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class WebBActivity extends BaseActivity {

    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.web_progressbar)
    ProgressBar webProgressbar;

    private String htmlurl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setLiteLayout("", R.drawable.img_back_2);

        htmlurl = getIntent().getStringExtra("url");
        // A missing or empty extra skips loading and leaves the WebView blank, but the chrome
        // client below is still attached.
        if (htmlurl != null && htmlurl.length() > 0) {
            // 初始化WebView
            WebInit.initView(web, htmlurl);
        }
        // 设置WebChromeClient的对象
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webProgressbar.setProgress(newProgress);
                if (newProgress == 100) {
                    // The title is taken from the WebView once loading reaches 100; it can be null
                    // or empty for a page that sets none.
                    myTitleView.setTitleText(web.getTitle());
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
            // Back is consumed whether it navigated the history or closed the screen; other keys
            // return false without calling super.
            rtn = true;
        }
        return rtn;
    }

}
