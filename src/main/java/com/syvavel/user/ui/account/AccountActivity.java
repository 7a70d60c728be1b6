/*
 * Account settings screen that reloads the stored user on every resume and fills three rows: the
 * password action label, the open-id binding state, and the phone number. If no user is stored, it
 * closes every activity and opens the login screen. Taps go back, open the password change screen,
 * or open the logoff pre-check screen. The presenter is created here and reads the user field when
 * it posts a logoff request.
 */
package com.syvavel.user.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.User;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.ui.dialog.OutLoginLoadingActivity;
import com.syvavel.user.ui.login.LoginActivity;
import com.syvavel.user.ui.uppassword.UpPassActivity;
import com.calnodor.mlyy2.R;

import me.leefeng.promptlibrary.PromptDialog;

public class AccountActivity extends BaseActivity {

    AccountPresenter presenter;
    PromptDialog promptDialog;
    @BindView(R.mipmap.handsli_pping_h_20)
    TextView tvInfoPhoneNum;
    @BindView(com.norroto.syvavel.R.mipmap.handsli_pping_h_22)
    TextView tvInfoWxNum;
    @BindView(R.mipmap.handsli_pping_h_31)
    TextView tv_pass;
    /**
     * Set in onResume and read by AccountPresenter, so it is only valid after the first resume.
     */
    User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_account);
        ButterKnife.bind(this);
        promptDialog=new PromptDialog(this);
        presenter=new AccountPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate, so the labels pick up changes made in
        // the password screen after returning here.
        user= SPUtil.getInstance().getUser();
        if(user==null){
            finish();
            // Clearing the whole stack before opening login leaves no account screen to return to
            // with back.
            AppManager.getInstance().finishAllActivity();
            AppManager.getInstance().toActivity(AccountActivity.this, LoginActivity.class);
        }else{
            user.getPassword();
            // An empty stored password selects the set-password label and any other value the
            // change-password label; an empty open id shows the unbound label, and an empty phone
            // shows a placeholder instead of the number.
            tv_pass.setText(user.getPassword().equals("")?"设置密码":"修改密码");
            tvInfoWxNum.setText(user.getUserOpenId().equals("")?"未绑定":"已绑定");
            tvInfoPhoneNum.setText(user.getUserTel().equals("")?"未填写":user.getUserTel());
        }
    }

    @OnClick({com.syvavel.user.R.id.btn_back,com.syvavel.user.R.id.rl_info_wx,com.syvavel.user.R.id.rl_info_phone,com.syvavel.user.R.id.rl_info_pass,com.syvavel.user.R.id.btn_login})
    public void click(View view) {
        if (view.getId() == com.syvavel.user.R.id.btn_back) {
            finish();
        } else if (view.getId() == com.syvavel.user.R.id.rl_info_wx||view.getId() == com.syvavel.user.R.id.rl_info_phone) {
        }else if (view.getId() == com.syvavel.user.R.id.rl_info_pass) {
            AppManager.getInstance().toActivity(this, UpPassActivity.class);
        }else if (view.getId() == com.syvavel.user.R.id.btn_login) {
            // The logoff button does not log off directly; it opens OutLoginLoadingActivity, which
            // first checks for open orders and returns.
            AppManager.getInstance().toActivity(this,OutLoginLoadingActivity.class);

        }
    }
}
