/*
 * Shows a text screen whose content comes from a presenter. After the layout is inflated and views
 * are bound in onCreate, initView creates a LoginPersenter with this activity as its view and asks
 * it for the about-us data. The presenter answers through onSuccess or onFailure.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.AboutUsView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.AboutUsBean;
import com.norroto.syvavel.persenter.LoginPersenter;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.view.OnDialog;

public class AboutUsActivity extends BaseActivity implements AboutUsView {

    @BindView(R.id.tv_aboutus)
    TextView tvAboutus;
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    private LoginPersenter loginPersenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        loginPersenter = new LoginPersenter(mActivity, this);
        loginPersenter.aboutUs();
    }

    @Override
    protected void viewClick() {

    }


    @Override
    public void onSuccess(AboutUsBean bean) {
        // The response's data string goes straight into the text view; a null value leaves the
        // view empty.
        tvAboutus.setText(bean.getData());
    }

    @Override
    public void onFailure(String messger, String code) {
        // The message appears in a dialog, and dismissing that dialog also calls
        // dismissRevolveDialog. The code argument is not used.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

}
