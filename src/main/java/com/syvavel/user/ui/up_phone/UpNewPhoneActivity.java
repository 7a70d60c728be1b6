/*
 * Lets the user enter a new phone number and confirm it with an SMS code. The send button first
 * opens a CodeDialog for a 4-character picture code. It then starts the countdown and asks
 * UpNewPhonePresenter to send the SMS. The area code decides which pair of endpoints is used. The
 * area code comes from SelectNumActivity, which answers with an EventWx of type 2 that updates
 * et_code.
 */
package com.syvavel.user.ui.up_phone;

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

public class UpNewPhoneActivity extends BaseActivity {

    @BindView(R.mipmap.bg_splash)
    TimeButton btnSend;

    @BindView(R.mipmap.boy_170_65)
    EditText etSms;

    /**
     * Shows the chosen area code with a leading "+", e.g. "+86"; the dialog strips the "+" before
     * use.
     */
    @BindView(R.mipmap.boy_160_65)
    TextView et_code;

    @BindView(R.mipmap.boy_170_60)
    EditText etPhone;

    UpNewPhonePresenter presenter;
    /**
     * Set when an SMS is sent: true for the domestic endpoints, false for the area-code ones.
     * Submitting later follows the branch chosen at the last send.
     */
    boolean sendType = true;
    String areaCode="86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_up_new_phone);
        ButterKnife.bind(this);
        presenter = new UpNewPhonePresenter(this);
        // The check avoids registering twice; onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }


    public void click(View view) {
        if (view.getId() == com.syvavel.user.R.id.btn_send) {
            String phone = etPhone.getText().toString();
            if (!UserTools.isPhone(phone)) {
                showMessage("请输入新手机号!");
                return;
            }
            final CodeDialog codeDialog=new CodeDialog(this,com.syvavel.user.R.style.DialogThemeActivity);
            codeDialog.setPhone(phone);
            codeDialog.setOnClickBottomListener(new CodeDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick(String code) {
                    // Returning here skips dismiss, so the dialog stays open for another try.
                    if(code.length()!=4){
                        showMessage("验证码错误!");
                        return;
                    }
                    // The countdown starts before the request; the presenter calls btnSend.reset()
                    // if sending fails.
                    btnSend.start();
                    // Example: "+852" becomes "852", which takes the sendSms2 branch.
                    areaCode=et_code.getText().toString().replace("+", "");
                    // domestic numbers use the plain SMS endpoint, others pass the area code
                    if(areaCode.equals("86")){
                        sendType=true;
                        presenter.sendSms(code);
                    }else{
                        sendType=false;
                        presenter.sendSms2(code,areaCode);
                    }

                    codeDialog.dismiss();
                }
            });
            codeDialog.show();
        } else if (view.getId() == com.syvavel.user.R.id.btn_reggis) {
            // Submits through the same branch used for the last SMS, so the code is checked by the
            // matching endpoint.
            if(sendType){
                presenter.userUp();
            }else{
                presenter.userUp2(areaCode);
            }
        }else
        if (view.getId() == com.syvavel.user.R.id.btn_back) {
            finish();
        }else
        if (view.getId() == com.syvavel.user.R.id.et_code||view.getId() == com.syvavel.user.R.id.et_code2) {
            // Either area-code view opens the selector; the choice comes back through
            // onEventServiceThread.
            AppManager.getInstance().toActivity(this,SelectNumActivity.class);
        }
    }



    @Subscribe
    public void onEventServiceThread(EventWx wx){
        if (wx.getType()==2) {
            et_code.setText("+"+wx.getContent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
