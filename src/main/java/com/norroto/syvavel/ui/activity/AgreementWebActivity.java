/*
 * Shows the agreement page by loading the file xieyi.html into a WebView through WebInit, under a
 * top bar with a title and a back icon. Tapping the left part of the bar closes the screen.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.WebInit;

public class AgreementWebActivity extends BaseActivity {
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.web)
    WebView web;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_web);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setTitleText("协议");
        // The empty string gives the left area only the back icon and no text.
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        WebInit.initViewFile(web,"xieyi.html",true);
    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters out taps that come too soon after the previous one, so a
                // double tap cannot run finshActivity twice.
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });
    }
}
