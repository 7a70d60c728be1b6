/*
 * Login screen that sends each tapped control to a matching action: password login and back
 * through LoginPresenter3, registration, password reset, a phone dialer, or WeChat login through
 * WxTools. A WeChat login completes when an EventWx of type 1 arrives on EventBus and its
 * authorization code is passed to the presenter. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy, so codes are only received while it exists.
 */
package com.syvavel.user.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.EventWx;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.tools.StatusBarUtils;
import com.syvavel.home.tools.WxTools;
import com.syvavel.user.ui.password.PassWordActivity;
import com.calnodor.mlyy2.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity3 extends BaseActivity {

    @BindView(com.norroto.syvavel.R.mipmap.boy_170_60)
    EditText etPhone;

    @BindView(R.mipmap.boy_170_55)
    EditText etPass;

    LoginPresenter3 presenter;
    /**
     * Read from the "isPush" intent extra (false when absent) and passed to the registration
     * screen.
     */
    boolean isPush = false;

    WxTools wxTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_login3);
        ButterKnife.bind(this);
        // Posted before this activity registers below, so only other subscribers see this
        // "closeWindow" event.
        EventBus.getDefault().post("closeWindow");
        isPush = getIntent().getBooleanExtra("isPush", false);
        presenter = new LoginPresenter3(this);
        wxTools = new WxTools(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtils.StatusBarLightMode(this, false);
        // The "islogin" preference is set to true every time this screen is created, before any
        // login has happened.
        SPUtil.getInstance().put("islogin", true);
    }

    /**
     * Dispatches on the tapped view's id; an id matching no branch is ignored.
     */
    public void click(View view) {
        if (view.getId() == com.syvavel.user.R.id.btn_login) {
            presenter.userLogin();
        } else if (view.getId() == com.syvavel.user.R.id.btn_reggis) {
            AppManager.getInstance().toRegisterActivityy(this, isPush);
        } else if(view.getId() == com.syvavel.user.R.id.rl_bd_wx){
            wxTools.wxLogin();
        } else if(view.getId() == com.syvavel.user.R.id.btn_call){
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000")));
        } else if(view.getId() == com.syvavel.user.R.id.btn_rpass) {
            AppManager.getInstance().toActivity(LoginActivity3.this, PassWordActivity.class);
        } else if(view.getId() == com.syvavel.user.R.id.btn_back) {
            presenter.back();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is always consumed, so the system never closes the screen by itself; while
        // the presenter's isShow is true the press does nothing at all.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!presenter.isShow) {
                presenter.back();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Subscribe
    public void onEventServiceThread(EventWx eventWx) {
        // Only type 1 events are handled, and their content is the WeChat authorization code.
        if (eventWx.getType() == 1) {
            String code = eventWx.getContent();
            presenter.addNetVWToken(code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
