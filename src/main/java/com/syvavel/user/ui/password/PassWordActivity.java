/*
 * Runs the password-reset screen. The send button checks the phone number, opens a CodeDialog for
 * a 4-character picture code, starts the countdown and asks the presenter for an SMS. The
 * presenter uses the mainland path when the area code shown in et_code is 86 and the area-code
 * path otherwise. sendType remembers which path was used so the submit button calls the matching
 * presenter method. An area code picked in SelectNumActivity comes back as an EventBus event, and
 * the screen is registered on the bus from onCreate until onDestroy.
 */
package com.syvavel.user.ui.password;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.EventWx;
import com.syvavel.user.tools.AppManager;
import com.syvavel.home.tools.UserTools;
import com.syvavel.user.ui.dialog.CodeDialog;
import com.syvavel.user.ui.login.SelectNumActivity;
import com.syvavel.user.view.TimeButton;
import com.norroto.syvavel.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PassWordActivity extends BaseActivity {

    @BindView(R.mipmap.bg_splash)
    TimeButton btnSend;
    @BindView(R.mipmap.boy_170_60)
    EditText etPhone;
    @BindView(com.calnodor.mlyy2.R.mipmap.boy_170_55)
    EditText etPass;
    @BindView(R.mipmap.boy_170_65)
    EditText etSms;
    @BindView(R.mipmap.boy_160_65)
    TextView et_code;

    PassWordPresenter presenter;
    /**
     * True when the last SMS went through the mainland path. It starts true, so submitting before
     * any send goes to userUp, which refuses because no message id exists yet.
     */
    boolean sendType = true;

    /**
     * Holds the area code without its "+". It changes only when a picture code is accepted, and it
     * is what userUp2 later sends.
     */
    String areaCode = "86";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_pass_word);
        ButterKnife.bind(this);

        presenter = new PassWordPresenter(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Dispatches on the tapped view's id: send, submit, back, or either area-code field.
     */
    public void click(View view) {

        if (view.getId() == com.syvavel.user.R.id.btn_send) {
            String phone = etPhone.getText().toString();
            if (!UserTools.isPhone(phone)) {
                showMessage("请输入手机号!");
                return;
            }

            final CodeDialog codeDialog = new CodeDialog(this, com.syvavel.user.R.style.DialogThemeActivity);
            codeDialog.setPhone(phone);
            codeDialog.setOnClickBottomListener(new CodeDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick(String value) {
                    // A picture code that is not exactly 4 characters leaves the dialog open, so
                    // the user can type again.
                    if (value.length() != 4) {
                        showMessage("验证码错误!");
                        return;
                    }

                    // The countdown starts before the request is sent. The presenter resets it
                    // when the send fails.
                    btnSend.start();

                    // For example "+852" becomes "852" and goes through sendSms2, while "+86"
                    // becomes "86" and goes through sendSms.
                    areaCode = et_code.getText().toString().replace("+", "");
                    if (areaCode.equals("86")) {
                        sendType = true;
                        presenter.sendSms(value);
                    } else {
                        sendType = false;
                        presenter.sendSms2(value, areaCode);
                    }

                    codeDialog.dismiss();
                }
            });
            codeDialog.show();
        } else if (view.getId() == com.syvavel.user.R.id.btn_reggis) {
            // The route follows the last send, not the current et_code text. Changing the area
            // code after sending still submits through the earlier route.
            if (sendType) {
                presenter.userUp();
            } else {
                presenter.userUp2(areaCode);
            }
        } else if (view.getId() == com.syvavel.user.R.id.btn_back) {
            finish();
        }else if(view.getId() == com.syvavel.user.R.id.et_code || view.getId() == com.syvavel.user.R.id.et_code2){
            AppManager.getInstance().toActivity(this, SelectNumActivity.class);
        }
    }

    /**
     * Type 2 events carry a picked area code. It is shown with a leading "+", which the send
     * handler strips again.
     */
    @Subscribe
    public void onEventServiceThread(EventWx eventWx) {
        if(eventWx.getType() ==2){
            et_code.setText("+"+eventWx.getContent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a closed screen no longer receives area-code
        // events.
        EventBus.getDefault().unregister(this);
    }
}
