/*
 * Runs the account-closing screen: the user checks the stored phone, picks an area code, ticks the
 * agreement, requests an SMS code and confirms closure. Taps arrive through click, which validates
 * input and hands network work to LoginOutPresenter, and the presenter reads etPhone, etSms and
 * btnSend back from this activity and writes msg_id, which the confirmation step checks. The area
 * code reaches et_code through an EventWx of type 2 posted by the code picker. sendType records
 * whether the last SMS went through the 86 path, so closing later uses the matching request.
 */
package com.syvavel.user.ui.login_out;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.EventWx;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.home.tools.UserTools;
import com.syvavel.user.ui.dialog.CodeDialog;
import com.syvavel.user.view.TimeButton;
import com.norroto.syvavel.R;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginOutActivity extends BaseActivity {

    PromptDialog promptDialog;
    LoginOutPresenter presenter;

    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.btn_send)
    TimeButton btnSend;
    @BindView(R.id.btn_cheak)
    ImageView btn_cheak;
    /**
     * Toggled by the checkBox view; both sending a code and closing refuse to proceed while it is
     * false.
     */
    boolean ischeak = false;
    @BindView(R.id.et_code)
    TextView et_code;
    /**
     * True when the last code was requested with area code 86; it starts true, so closing without
     * sending a code first runs into the msg_id check.
     */
    boolean sendType = true;
    /**
     * Area code without its '+', refreshed from et_code each time a code is sent and passed to the
     * non-86 closing request.
     */
    String areaCode = "86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_login_out);
        ButterKnife.bind(this);
        presenter = new LoginOutPresenter(this);
        promptDialog = new PromptDialog(this);

        etPhone.setText(SPUtil.getInstance().getUser().getUserTel() + "");
        // EventBus throws when an object registers twice, so registration is guarded; onDestroy
        // undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        et_code.setText("+" + SPUtil.getInstance().getUser().getUserName());
    }

    /**
     * Dispatches on the tapped view's id, and each branch stops with a message at the first failed
     * check.
     */
    public void click(View view) {

        if (view.getId() == com.syvavel.user.R.id.btn_send) {
            final String phone = etPhone.getText().toString();
            if (!UserTools.isPhone(phone)) {
                showMessage("请输入手机号!");
                return;
            }

            if (!ischeak) {
                showMessage("请先同意好郎中注销协议!");
                return;
            }

            // The dialog collects a picture code for the given phone; the SMS request is made only
            // once that code is entered.
            final CodeDialog codeDialog = new CodeDialog(this, com.syvavel.user.R.style.DialogThemeActivity);

            codeDialog.setPhone(phone);
            codeDialog.setOnClickBottomListener(new CodeDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick(String code) {
                    // The picture code must be exactly 4 characters; otherwise the dialog stays
                    // open and nothing is sent.
                    if (code.length() != 4) {
                        showMessage("验证码错误!");
                        return;
                    }
                    // The countdown starts before the request; the presenter resets it when the
                    // server reports a failure or the call fails.
                    btnSend.start();
                    // e.g. "+852" becomes "852", which is not "86", so sendSms2 is used with that
                    // area code.
                    areaCode = et_code.getText().toString().replace("+", "");
                    if (areaCode.equals("86")) {
                        sendType = true;
                        presenter.sendSms(code);
                    } else {
                        sendType = false;
                        presenter.sendSms2(code, areaCode);
                    }
                    codeDialog.dismiss();
                }
            });
            codeDialog.show();

        } else if (view.getId() == com.syvavel.user.R.id.btn_reggis) {
            final String phone = etPhone.getText().toString();
            if (!UserTools.isPhone(phone)) {
                showMessage("请输入手机号!");
                return;
            }

            // The SMS code must be 6 characters, unlike the 4-character picture code.
            if (etSms.getText().toString().length() != 6) {
                showMessage("验证码错误!");
                return;
            }

            if (!ischeak) {
                showMessage("请先同意好郎中注销协议!");
                return;
            }
            promptDialog.showWarnAlert("确定注销此账户吗", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    // The request follows how the code was sent: the 86 path needs the msg_id that
                    // sendSms stored, while the other path sends area code and phone instead.
                    if (sendType) {
                        // msg_id stays empty until sendSms receives one, since the presenter turns
                        // a missing id back into an empty string.
                        if (presenter.msg_id.equals("")) {
                            showMessage("请发送验证码!");
                            return;
                        }
                        presenter.addNetLOG_OFF();
                    } else {
                        presenter.addNetLOG_OFF2(areaCode, phone);
                    }
                }
            }), false);
        } else if (view.getId() == com.syvavel.user.R.id.btn_back) {
            finish();
        } else if (view.getId() == com.syvavel.user.R.id.checkBox) {
            if (ischeak) {
                ischeak = false;
                btn_cheak.setImageResource(com.syvavel.user.R.mipmap.icon_fp_cheak2);
            } else {
                ischeak = true;
                btn_cheak.setImageResource(com.syvavel.user.R.mipmap.icon_fp_cheak1);
            }
        } else if (view.getId() == com.syvavel.user.R.id.btn_open) {
            AppManager.getInstance().toWebTextActivity(LoginOutActivity.this, "cancellationAgreement");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread, which for the
     * picker's row click is the UI thread.
     */
    @Subscribe
    public void onEventServiceThread(EventWx wx) {
        if (wx.getType() == 2) {
            et_code.setText("+" + wx.getContent());
        }
    }
}
