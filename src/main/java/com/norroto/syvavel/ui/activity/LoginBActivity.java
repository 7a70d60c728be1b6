/*
 * Signs a user in with phone number and password or through WeChat authorization, then stores the
 * returned id and token and moves to HomeActivity. The WeChat path is a chain. The button sends a
 * SendAuth request, and wxLogin receives the code and calls WXLog. onSuccess(WXBeen) then passes
 * the access token and openid to WXLogB, and onSuccess(WXBeenB) keeps the openid, avatar and
 * nickname before calling WXLogin. The receiver for the "wxlog" broadcast is registered in
 * initView and unregistered in onDestroy.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.LoginView;
import com.norroto.syvavel.View.WXLogViewB;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.LoginBean;
import com.norroto.syvavel.bean.WXBeen;
import com.norroto.syvavel.bean.WXBeenB;
import com.norroto.syvavel.db.persenter.LocPersebter;
import com.norroto.syvavel.persenter.LoginPersenter;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.broadcast.WXLogReceiver;
import com.norroto.syvavel.ui.broadcast.WXLogView;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.UMShareUtil;
import com.norroto.syvavel.util.view.OnDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.jpush.android.api.JPushInterface;

/**
 * 登录（旧版）：手机号+密码登录，或微信授权登录（"wxlog" 广播带回 code）。
 * 登录成功保存用户 id 和 token 后进入首页。
 */
public class LoginBActivity extends BaseActivity implements LoginView, com.norroto.syvavel.View.WXLogView,
        WXLogViewB, WXLogView {

    private EditText editPhone;
    private EditText editPwd;
    private Button btnLogin;
    private TextView tvRegister;
    private TextView tvForget;
    private View weixinBtn;
    private LoginPersenter loginPersenter;
    private WXLogReceiver wxLogReceiver;
    //微信授权得到的用户信息
    private String openId = "", header = "", nickName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_b);
        editPhone = (EditText) findViewById(R.id.edit_phone);
        editPwd = (EditText) findViewById(R.id.edit_pwd);
        btnLogin = (Button) findViewById(R.id.btn_login);
        tvRegister = (TextView) findViewById(R.id.btn_zhuce);
        tvForget = (TextView) findViewById(R.id.btn_rpass);
        weixinBtn = findViewById(R.id.weixin_btn);
    }

    @Override
    protected void initView() {
        // The activity fills all three view parameters because it implements each of the view
        // interfaces itself.
        loginPersenter = new LoginPersenter(mActivity, this, this, this);
        wxLogReceiver = new WXLogReceiver(mActivity, this);
        // Only broadcasts with the "wxlog" action reach the receiver.
        registerReceiver(wxLogReceiver, new IntentFilter("wxlog"));
    }

    @Override
    protected void viewClick() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    login(editPhone.getText().toString(), editPwd.getText().toString());
                }
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    setStartActivity(RegisterActivity.class);
                }
            }
        });
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    setStartActivity(ForgetPwdActivity.class);
                }
            }
        });
        weixinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    IWXAPI api = WXAPIFactory.createWXAPI(mActivity, UMShareUtil.wxAppID);
                    // Without the WeChat app installed the request cannot be handled, so the user
                    // is told and nothing is sent.
                    if (!api.isWXAppInstalled()) {
                        showToast("您还未安装微信客户端");
                        return;
                    }
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo requests the scope that includes the user's profile
                    // information.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_login";
                    api.sendReq(req);
                }
            }
        });
    }

    /**
     * Reads location and the JPush registration id fresh on each attempt. The typed phone and
     * password are passed as they are.
     */
    private void login(String phone, String pwd) {
        LocPersebter loc = new LocPersebter(getIphoneMIEI());
        loginPersenter.login(phone, pwd, "", loc.getArea(), loc.getLat(), loc.getLot(),
                JPushInterface.getRegistrationID(mActivity), openId, header, nickName);
    }

    @Override
    public void onSuccess(LoginBean bean) {
        // A null bean or missing data ends here: the server message is shown if there is one,
        // otherwise the fallback text. For example, a non-null bean with null data and an empty
        // message shows the fallback.
        if (bean == null || bean.getData() == null) {
            showToast(bean == null || TextUtils.isEmpty(bean.getMessage()) ? "登录失败" : bean.getMessage());
            return;
        }
        // Appending an empty string turns the id into text, whatever its type.
        String id = bean.getData().getId() + "";
        String token = bean.getData().getToken();
        setUId(id);
        setUserId(token);
        // The id and token are stored through the activity setters and Helper before leaving, and
        // finish removes the login screen from the back stack.
        Helper.saveIdAndToken(id, token);
        setStartActivity(HomeActivity.class);
        finish();
    }

    @Override
    public void onFailure(String messger, String code) {
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

    /**
     * 微信授权回调的 code，换取 access_token
     */
    @Override
    public void wxLogin(String code) {
        loginPersenter.WXLog(code);
    }

    @Override
    public void onSuccess(WXBeen bean) {
        // Forwards the access token and openid from the code exchange to WXLogB.
        loginPersenter.WXLogB(bean.getAccess_token(), bean.getOpenid());
    }

    /**
     * 拿到微信用户信息后，用 openId 登录
     */
    @Override
    public void onSuccess(WXBeenB bean) {
        // Kept in fields so that a later phone login also carries them. Phone and password are
        // sent empty for this WeChat login.
        openId = bean.getOpenid();
        header = bean.getHeadimgurl();
        nickName = bean.getNickname();
        LocPersebter loc = new LocPersebter(getIphoneMIEI());
        loginPersenter.WXLogin("", "", "", loc.getArea(), loc.getLat(), loc.getLot(),
                JPushInterface.getRegistrationID(mActivity), openId, header, nickName);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy releases the receiver registered in initView. It
        // assumes initView ran, since unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        unregisterReceiver(wxLogReceiver);
        super.onDestroy();
    }
}
