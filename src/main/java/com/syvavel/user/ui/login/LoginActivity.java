/*
 * Entry login screen that offers WeChat login, a path to the phone login screen LoginActivity2, a
 * dial button and links to the agreement pages, and hands exits and WeChat results to
 * LoginPresenter. The consent checkbox is mirrored into isChecked, which gates WeChat login. A
 * WeChat result arrives later as an EventWx on the EventBus and is forwarded to the presenter.
 */
package com.syvavel.user.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.EventWx;
import com.syvavel.user.fragment.admin.AdminPresenter;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.tools.StatusBarUtils;
import com.syvavel.home.tools.WxTools;
import com.norroto.syvavel.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {

    @BindView(R.mipmap.bg_yindao)
    CheckBox checkBox;
    LoginPresenter presenter;
    /**
     * Read from the launching intent and passed on unchanged to LoginActivity2.
     */
    boolean isPush = false;
    WxTools wxTools;
    boolean isChecked = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_login);
        ButterKnife.bind(this);
        // Posted before this activity registers, so this screen does not receive its own
        // "closeWindow" event.
        EventBus.getDefault().post("closeWindow");
        isPush =getIntent().getBooleanExtra("isPush",false);
        presenter=new LoginPresenter(this);
        wxTools=new WxTools(this);
        AdminPresenter.isbind=1;
        // The isRegistered check avoids EventBus's error when the same subscriber is registered
        // twice; onDestroy undoes the registration.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        StatusBarUtils.StatusBarLightMode(this, false);
        SPUtil.getInstance().put("islogin", true);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LoginActivity.this.isChecked=isChecked;
            }
        });
    }

    public void click(View v){
        if(v.getId()==com.syvavel.user.R.id.btn_login){
            Intent intent = new Intent(this, LoginActivity2.class);
            intent.putExtra("isPush", isPush);
            startActivity(intent);
            return;
        }
        if(v.getId()==com.syvavel.user.R.id.rl_bd_wx){//微信登录
            // WeChat login is refused until the agreement box is ticked; the phone login button
            // above is not gated here.
            if(!isChecked){
                showMessage("请先同意用户服务协议!");
                return;
            }
            wxTools.wxLogin();
        }else if(v.getId()==com.syvavel.user.R.id.btn_call){
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
            startActivity(intent);
        } else if(v.getId()==com.syvavel.user.R.id.btn_back){
            presenter.back();
        }else if(v.getId()==com.syvavel.user.R.id.btn_open){
            AppManager.getInstance().toWebTextActivity(this,"userAgreement");
        }else if(v.getId()==com.syvavel.user.R.id.btn_open2){
            AppManager.getInstance().toWebTextActivity(this,"userPrivacyProtocol");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is always consumed. It leaves through the presenter only when the presenter's
        // isShow flag is false, so back presses do nothing while that flag is set.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(!presenter.isShow)
                presenter.back();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    //微信登录接收的.
    @Subscribe
    public void onEventServiceThread(EventWx eventBean) {
        // Only type 1 events are handled here; their content is passed to addNetVWToken.
        if(eventBean.getType()==1){
            presenter.addNetVWToken(eventBean.getContent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
