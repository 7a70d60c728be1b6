/*
 * Second step of the WeChat phone binding, opened when the account still needs a password.
 * onCreate unpacks the WeChat profile, phone, code, msg_id or areaCode, sendType and isPush from
 * the intent. On submit, click calls the presenter's domestic or international login according to
 * sendType. etPass is bound for the password entry.
 */
package com.syvavel.user.ui.wx_login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.WXBeenB;
import com.calnodor.mlyy2.R;

public class WxLoginSetPassActivity extends BaseActivity {
    WxLoginSetPassPresenter presenter;
    WXBeenB wxBeenB;
    boolean isPush = false;
    @BindView(R.mipmap.boy_170_55)
    EditText etPass;
    String phone = "";
    String code = "";
    String msg_id = "";
    boolean sendType = true;
    String areaCode = "86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_wx_login_setpass);
        ButterKnife.bind(this);
        presenter = new WxLoginSetPassPresenter(this);
        isPush = getIntent().getBooleanExtra("isPush", false);
        wxBeenB = (WXBeenB) getIntent().getSerializableExtra("data");
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        msg_id = getIntent().getStringExtra("msg_id");
        // WxLoginActivity puts only one of msg_id and areaCode, so the other reads null here; the
        // "86" default is overwritten even when the extra is absent.
        areaCode = getIntent().getStringExtra("areaCode");
        // Falls back to true, the domestic flow, when the extra is missing.
        sendType = getIntent().getBooleanExtra("sendType",true);
    }

    public void click(View v) {
        if (v.getId() == com.syvavel.user.R.id.btn_reggis) {
            if(sendType){
                presenter.userUp(wxBeenB);
            }else {
                presenter.userUp2(wxBeenB,areaCode);
            }
        } else if (v.getId() == com.syvavel.user.R.id.btn_back) {
            finish();
        }
    }
}
