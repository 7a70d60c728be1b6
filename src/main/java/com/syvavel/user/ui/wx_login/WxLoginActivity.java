/*
 * Lets a user who signed in with WeChat bind a phone number. The WeChat profile arrives as the
 * "data" extra. The user requests an SMS code after passing a 4-character code dialog, then
 * submits the 6-character SMS code. The presenter keeps msg_id and isPwd from the send step, and
 * this screen reads them to choose between logging in at once and opening WxLoginSetPassActivity.
 * The area-code label is set by EventWx events from EventBus, and its value picks the domestic or
 * the international request pair.
 */
package com.syvavel.user.ui.wx_login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.EventWx;
import com.syvavel.user.been.WXBeenB;
import com.syvavel.user.tools.AppManager;
import com.syvavel.home.tools.UserTools;
import com.syvavel.user.ui.dialog.CodeDialog;
import com.syvavel.user.ui.login.SelectNumActivity;
import com.syvavel.user.view.TimeButton;
import com.norroto.syvavel.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WxLoginActivity extends BaseActivity {
    @BindView(R.mipmap.boy_170_60)
    EditText etPhone;
    @BindView(R.mipmap.boy_170_65)
    EditText etSms;
    @BindView(R.mipmap.bg_splash)
    TimeButton btnSend;
    WxLoginPresenter presenter;
    WXBeenB wxBeenB;
    /**
     * Passed along to the presenter's success path; true sends the user to the main screen after
     * all activities close.
     */
    boolean isPush = false;
    @BindView(R.mipmap.boy_160_65)
    TextView et_code;
    /**
     * True when the last code was sent with area code 86. It selects sendSms/userUp over
     * sendSms2/userUp2 and decides whether msg_id is required.
     */
    boolean sendType = true;
    /**
     * Holds digits only; the leading "+" shown in et_code is stripped before use.
     */
    String areaCode = "86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_wx_login);
        ButterKnife.bind(this);
        presenter = new WxLoginPresenter(this);
        isPush = getIntent().getBooleanExtra("isPush", false);
        wxBeenB = (WXBeenB) getIntent().getSerializableExtra("data");
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void click(View v) {
        if (v.getId() == com.syvavel.user.R.id.btn_send) {
            String phone = etPhone.getText().toString();
            if (!UserTools.isPhone(phone)) {
                showMessage("请输入手机号!");
                return;
            }

            CodeDialog codeDialog = new CodeDialog(this, com.syvavel.user.R.style.DialogThemeActivity);
            codeDialog.setPhone(phone);
            codeDialog.setOnClickBottomListener(new CodeDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick(String code) {
                    // The dialog code must be exactly 4 characters. The btnSend countdown starts
                    // only then, and the presenter resets it if sending fails.
                    if(code.length() != 4){
                        showMessage("验证码错误!");
                    }else {
                        btnSend.start();
                        // Example: a label of "+852" gives "852", so sendType becomes false and
                        // sendSms2 gets "852"; "+86" gives "86" and the sendSms path.
                        areaCode = et_code.getText().toString().replace("+","");
                        if(areaCode.equals("86")){
                            sendType = true;
                            presenter.sendSms(code);
                        }else {
                            sendType = false;
                            presenter.sendSms2(code,areaCode);
                        }
                        codeDialog.dismiss();
                    }
                }
            });
            codeDialog.show();

        } else if (v.getId() == com.syvavel.user.R.id.btn_reggis) {
            String phone = etPhone.getText().toString();
            String code = etSms.getText().toString();
            if (!UserTools.isPhone(phone)) {
                showMessage("请输入手机号!");
                return;
            }
            if (code.length() != 6) {
                showMessage("验证码错误!");
                return;
            }

            // Only a successful sendSms sets isPwd. sendSms2 never touches it, so after an
            // international send it keeps its earlier value, -1 if no domestic send happened, and
            // the password screen is opened.
            if (presenter.isPwd == 1) {
                if(sendType){
                    // The domestic flow needs the msg_id returned by sendSms; the international
                    // flow sends areaCode instead.
                    if (presenter.msg_id.equals("")) {
                        showMessage("请发送验证码!");
                        return;
                    }
                    presenter.userUp(wxBeenB);
                }else {
                    presenter.userUp2(wxBeenB,areaCode);
                }

            } else {
                Intent intent = new Intent(this, WxLoginSetPassActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("code", code);
                intent.putExtra("isPush", isPush);
                intent.putExtra("data", wxBeenB);
                // Only one of msg_id and areaCode goes into the intent, matching sendType, so the
                // next screen reads null for the other.
                if(sendType){
                    if (presenter.msg_id.equals("")) {
                        showMessage("请发送验证码!");
                        return;
                    }
                    intent.putExtra("msg_id", presenter.msg_id);
                }else {
                    intent.putExtra("areaCode",areaCode);
                }
                intent.putExtra("sendType",sendType);
                startActivity(intent);
            }
        } else if (v.getId() == com.syvavel.user.R.id.btn_back) {
            finish();
        } else if (v.getId() == com.syvavel.user.R.id.et_code  || v.getId() == com.syvavel.user.R.id.et_code2) {
            AppManager.getInstance().toActivity(this, SelectNumActivity.class);
        }
    }

    @Subscribe
    public void onEventServiceThread(EventWx eventWx) {
        int type = eventWx.getType();
        // Only type 2 events carry an area code for the label; other types are ignored here.
        if (type == 2) {
            String code = eventWx.getContent();
            et_code.setText("+" + code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
