/*
 * Changes the password in two network steps. The button sends the trimmed old and new passwords
 * through LoginPersenter.amendpwd, and a true isData reply triggers loginPersenter.outlogin. A
 * true reply to that opens LoginBActivity and closes this screen. Both replies arrive as
 * overloaded onSuccess methods, told apart by bean type, because the presenter gets this activity
 * as both AmendPwdView and OutLoginView. The top bar's left area closes the screen.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.AmendPwdView;
import com.norroto.syvavel.View.OutLoginView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.AmendPwdBean;
import com.norroto.syvavel.bean.OutLoginBean;
import com.norroto.syvavel.persenter.LoginPersenter;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.view.OnDialog;

public class AmendPwdActivity extends BaseActivity implements AmendPwdView, OutLoginView {
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.edit_old_pwd)
    EditText editOldPwd;
    @BindView(R.id.edit_new_pwd)
    EditText editNewPwd;
    @BindView(R.id.edit_new_pwd_b)
    EditText editNewPwdB;
    @BindView(R.id.btn_next)
    Button btnNext;
    private LoginPersenter loginPersenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setTitleText("修改密码");
        myTitleView.setLiteLayout("  ",R.drawable.img_back_2);
        // The activity is passed twice so that both the password reply and the logout reply come
        // back here.
        loginPersenter = new LoginPersenter(mActivity,this,this);
    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Only the old and first new passwords go as strings; the confirmation field
                    // editNewPwdB is passed only as a view, alongside the other two fields.
                    loginPersenter.amendpwd(editOldPwd.getText().toString().trim(),editNewPwd.getText().toString().trim(),editOldPwd,editNewPwd,editNewPwdB);
                }
            }
        });
    }

    @Override
    public void onSuccess(AmendPwdBean bean) {
        if (bean.isData()){
            // Logout is chained here, so it runs only after the password change reply has isData
            // true.
            loginPersenter.outlogin();
        }
    }

    @Override
    public void onSuccess(OutLoginBean bean) {
        if (bean.isData()){
            // An empty string is passed to setUserId before LoginBActivity is started and this
            // screen finishes.
            setUserId("");
            showToast(mActivity,"修改成功");
            setStartActivity(LoginBActivity.class);
            finshActivity();
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        // Failures from either request arrive here, and the screen stays open with the fields as
        // typed.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {

            }
        });
    }
}
