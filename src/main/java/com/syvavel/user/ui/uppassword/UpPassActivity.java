/*
 * Collects the old, new and repeated passwords, checks them locally and hands submission to
 * UpPassPresenter. onCreate sends the user to login when no user is stored. When the intent
 * carries a "code", onCreate locks the old-password field and pre-fills it with that value. On
 * submit, the field values are copied into the activity's fields before the presenter is called,
 * because the presenter reads them from there.
 */
package com.syvavel.user.ui.uppassword;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.shop.R;
import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.User;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.ui.login.LoginActivity;

/**
 * Screen for setting or changing the password. The presenter reads oldPassword, newPassword,
 * repeatPassword, user and code from this object directly.
 */
public class UpPassActivity extends BaseActivity {

    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_25)
    EditText tvLodePass;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_29)
    EditText tvNewPass;
    @BindView(R.mipmap.chaoshi)
    RelativeLayout rl_load;
    @BindView(com.norroto.syvavel.R.mipmap.handsli_pping_h_3)
    EditText tvNewPass2;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_51)
    TextView tv_titel;

    UpPassPresenter passPresenter;

    User user;
    String oldPassword = "";
    String newPassword = "";
    String repeatPassword = "";
    /**
     * This is read from the intent. After a successful change with a non-null code, the presenter
     * uses it to choose between opening the main screen and posting "admin".
     */
    boolean isPush = false;

    /**
     * This is null when the intent has no "code" extra. When set, it fills the locked old-password
     * field, so it is sent as oldPassword, and it also changes where the presenter navigates after
     * success.
     */
    String code="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_up_pass);
        ButterKnife.bind(this);
        user = SPUtil.getInstance().getUser();
        if (user == null) {
            // The stack is cleared and login opened. The return below stops onCreate so that
            // user.getPassword() is never called on a null user.
            finish();
            AppManager.getInstance().finishAllActivity();
            AppManager.getInstance().toActivity(UpPassActivity.this, LoginActivity.class);
            return;
        }
        // An empty stored password means none is set yet. The title says "set", and the
        // old-password row is hidden so oldPassword stays "".
        tv_titel.setText(user.getPassword().equals("") ? "设置密码" : "修改密码");
        isPush = getIntent().getBooleanExtra("isPush", false);
        code=getIntent().getStringExtra("code");
        passPresenter = new UpPassPresenter(UpPassActivity.this);
        if (user.getPassword().equals("")) {
            rl_load.setVisibility(View.GONE);
        }
        // Locking the field keeps the intent's code unchanged until it is submitted.
        if(code!=null){
            passPresenter.editTextable(tvLodePass,false);
            tvLodePass.setText(code);
        }else {
            passPresenter.editTextable(tvLodePass,true);
        }
    }


    @OnClick({com.syvavel.user.R.id.btn_back, com.syvavel.user.R.id.btn_login})
    public void click(View v) {
        if (v.getId() == com.syvavel.user.R.id.btn_back) {
            finish();
        } else if (v.getId() == com.syvavel.user.R.id.btn_login) {
            // These are copied before validation because addNetUP_Pass reads oldPassword and
            // newPassword from these fields, not from the views.
            oldPassword = tvLodePass.getText().toString();
            newPassword = tvNewPass.getText().toString();
            repeatPassword = tvNewPass2.getText().toString();
            // The checks run in order: the "111111" rejection, then mismatch, then length. For
            // example, "111111" twice is refused as risky even though it is 6 long. "1234" twice
            // passes the first two checks and fails the length check.
            if (newPassword.equals("111111")) {
                showMessage("密码存在风险，请修改!");
            } else if (!newPassword.equals(repeatPassword)) {
                showMessage("两次密码不一致!");
            } else if (newPassword.length() < 5) {
                showMessage("密码长度不能小于5位!");
            } else {
                passPresenter.addNetUP_Pass();
            }
        }
    }


}
