/*
 * Shows five text size options; tapping one only shows a success toast, and no size is stored or
 * applied here. The back button and each option ignore taps that ClickUtil.isFastClick reports as
 * too quick.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;

/**
 * 设置字体大小
 */
public class SetTextSizeActivity extends BaseActivity {

    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.tv_d)
    TextView tvD;
    @BindView(R.id.tv_f)
    TextView tvF;

    /**
     * The fields used in initView and viewClick are filled only after ButterKnife.bind.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_textsize);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        myTitleView.setTitleText("设置文字大小");
        // Empty left text with the back arrow; viewClick gives that layout its finish action.
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filters rapid repeat taps so the screen is finished only once.
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });
        // From tvA to tvF, the toasts name smaller, normal, larger, largest and extra large in
        // that order.
        tvA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same fast-click guard as the back button keeps repeat taps from stacking
                // toasts.
                if (!ClickUtil.isFastClick()) {
                    showToast("设置较小字体成功");
                }
            }
        });
        tvB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    showToast("设置正常字体成功");
                }
            }
        });
        tvC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    showToast("设置较大字体成功");
                }
            }
        });
        tvD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    showToast("设置最大字体成功");
                }
            }
        });
        tvF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    showToast("设置超大字体成功");
                }
            }
        });
    }
}
