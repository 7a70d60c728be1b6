/*
 * Handles the step where the user verifies the current phone number with an SMS code. sendType and
 * areaCode come from the launching intent. The SMS goes to the number stored for the user, not to
 * a typed one. After a 4-character picture code is entered in CodeDialog, the countdown starts.
 * UpPhonePresenter.sendSms or sendSms2 is then called, and submitting calls userUp or userUp2 on
 * the same branch.
 */
package com.syvavel.user.ui.up_phone;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.user.BaseActivity;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.home.tools.UserTools;
import com.syvavel.user.ui.dialog.CodeDialog;
import com.syvavel.user.view.TimeButton;
import com.norroto.syvavel.R;

public class UpOldPhoneActivity extends BaseActivity {
    @BindView(R.mipmap.bg_no_zp2)
    ImageView btnBack;

    @BindView(R.mipmap.bg_shop_deti)
    Button btnReggis;

    @BindView(R.mipmap.bg_splash)
    TimeButton btnSend;

    @BindView(R.mipmap.boy_170_65)
    EditText etSms;

    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_44)
    TextView tvSend;

    /**
     * Shares the UpPhonePresenter type; its sendSms, sendSms2, userUp and userUp2 are chosen by
     * sendType.
     */
    UpPhonePresenter presenter;
    boolean sendType = true;
    String areaCode = "86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_up_old_phone);
        ButterKnife.bind(this);
        presenter = new UpPhonePresenter(this);
        // The intent's "areaCode" replaces the "86" default; sendType falls back to true when the
        // extra is absent.
        areaCode = getIntent().getStringExtra("areaCode");
        sendType = getIntent().getBooleanExtra("sendType", true);
    }

    @OnClick({2131492918, 2131492950})
    public void click(View view) {
        if (view.getId() == com.syvavel.user.R.id.btn_back) {
            finish();
        } else if (view.getId() == com.syvavel.user.R.id.btn_send) {
            // Validates the stored number, because this step texts the phone the account already
            // has.
            String phone = SPUtil.getInstance().getUser().getUserTel();
            if(!UserTools.isPhone(phone)){
                showMessage("请输入手机号!");
                return;
            }
            final CodeDialog codeDialog = new CodeDialog(this, com.syvavel.user.R.style.DialogThemeActivity);
            codeDialog.setPhone(phone);
            codeDialog.setOnClickBottomListener(new CodeDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick(String code) {
                    // Returning here skips dismiss, so the dialog stays open for another try.
                    if (code.length() != 4) {
                        showMessage("验证码错误!");
                        return;
                    }
                    btnSend.start();
                    // the stored user name holds the area code
                    areaCode=SPUtil.getInstance().getUser().getUserName();
                    if (sendType) {
                        presenter.sendSms(code);
                    } else {
                        presenter.sendSms2(code,areaCode);
                    }
                    codeDialog.dismiss();
                }
            });
            codeDialog.show();
        } else if (view.getId() == com.syvavel.user.R.id.btn_reggis) {
            // Submits through the same branch that sent the SMS, so the endpoints stay paired.
            if (sendType) {
                presenter.userUp();
            } else {
                presenter.userUp2(areaCode);
            }
        }
    }


}
