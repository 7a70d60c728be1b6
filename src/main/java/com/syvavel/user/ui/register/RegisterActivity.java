/*
 * Runs the registration screen. It uses the same send and submit flow as the password screen: a
 * picture-code dialog, a countdown, and a mainland or area-code path chosen from et_code and
 * remembered in sendType. Unlike that screen, both send and submit are blocked until the agreement
 * checkbox is ticked. Two buttons open the agreement and privacy texts. In onCreate, the top
 * spacer is sized to the status bar height. Area codes picked in SelectNumActivity arrive through
 * EventBus while the screen is alive.
 */
package com.syvavel.user.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.EventWx;
import com.syvavel.user.tools.AppManager;
import com.syvavel.user.tools.DensityUtils;
import com.syvavel.user.tools.StatusBarUtils;
import com.syvavel.home.tools.UserTools;
import com.syvavel.user.ui.dialog.CodeDialog;
import com.syvavel.user.ui.login.SelectNumActivity;
import com.syvavel.user.view.TimeButton;
import com.norroto.syvavel.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;

public class RegisterActivity extends BaseActivity {

    /**
     * A spacer whose height onCreate sets to the status bar height.
     */
    @BindView(R.mipmap.default_girl)
    View rl_top;

    @BindView(R.mipmap.bg_splash)
    TimeButton btnSend;
    @BindView(R.mipmap.boy_170_60)
    EditText etPhone;
    @BindView(com.calnodor.mlyy2.R.mipmap.boy_170_55)
    EditText etPass;
    @BindView(R.mipmap.boy_170_65)
    EditText etSms;
    @BindView(R.mipmap.bg_shop_deti)
    Button btnReggis;

    @BindView(R.mipmap.bg_yindao)
    CheckBox checkBox;

    @BindView(R.mipmap.boy_160_65)
    TextView et_code;

    RegisterPresenter presenter;
    /**
     * Mirrors the checkbox through the listener set in onCreate. It starts false, so send and
     * submit are refused until the box is ticked.
     */
    boolean isChecked = false;
    boolean isPush = false;
    /**
     * True after a mainland send. It decides whether submit calls userReg or userReg2 with the
     * stored areaCode.
     */
    boolean sendType = true;

    String areaCode = "86";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_register);
        ButterKnife.bind(this);

        isPush = getIntent().getBooleanExtra("isPush", false);

        // The cast requires rl_top's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) rl_top.getLayoutParams(); //取控件rl_top当前的布局参数
        linearParams.height = getSystemStatusBarHeight()==0?DensityUtils.dip2px(this,18):getSystemStatusBarHeight();// 高度设为状态栏高度，取不到时用18dp
        rl_top.setLayoutParams(linearParams);


        presenter = new RegisterPresenter(this);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                isChecked = checked;
            }
        });
        StatusBarUtils.StatusBarLightMode(this,false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }





    public void click(View view) {
        // The phone is read before the branch, but only the send branch uses it.
        String phone = etPhone.getText().toString();
        if (view.getId() == com.syvavel.user.R.id.btn_send) {
            // The agreement is checked before the number, so an unticked box reports the agreement
            // message even for an invalid phone.
            if (!isChecked) {
                showMessage("请先同意用户服务协议!");
                return;
            }
            if (!UserTools.isPhone(phone)) {
                showMessage("请输入手机号!");
                return;
            }



            final CodeDialog codeDialog = new CodeDialog(this, com.syvavel.user.R.style.DialogThemeActivity);
            codeDialog.setPhone(phone);
            codeDialog.setOnClickBottomListener(new CodeDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick(String value) {
                    // The picture code must be 4 characters. Otherwise the dialog stays open.
                    if (value.length() != 4) {
                        showMessage("验证码错误!");
                        return;
                    }

                    btnSend.start();

                    // For example "+852" becomes "852" and goes through sendSms2, while "+86" goes
                    // through sendSms.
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
            // Submit is also gated, so unticking the box after sending blocks registration.
            if (!isChecked) {
                showMessage("请先同意用户服务协议!");
                return;
            }

            if (sendType) {
                presenter.userReg();
            } else {
                presenter.userReg2(areaCode);
            }
        } else if (view.getId() == com.syvavel.user.R.id.btn_back) {
            finish();
        } else if (view.getId() == com.syvavel.user.R.id.btn_open) {
            // The key selects which text the web text screen shows. "userPrivacyProtocol" is used
            // for the second button.
            AppManager.getInstance().toWebTextActivity(this, "userAgreement");
        } else if (view.getId() == com.syvavel.user.R.id.btn_open2) {
            AppManager.getInstance().toWebTextActivity(this, "userPrivacyProtocol");
        } else if(view.getId() == com.syvavel.user.R.id.et_code || view.getId() == com.syvavel.user.R.id.et_code2){
            AppManager.getInstance().toActivity(this, SelectNumActivity.class);
        }


    }

    //获取状态栏高度
    public int getSystemStatusBarHeight() {
        // Looks up the internal dimen class by reflection, reads the resource id stored in
        // status_bar_height, and converts it to pixels. Any exception, such as a missing class or
        // field, returns 0, which onCreate replaces with 18dp.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimens = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field value comes back as an Object. It goes through its string form to become
            // the int resource id.
            int heightId = Integer.parseInt(field.get(dimens).toString());
            return getResources().getDimensionPixelSize(heightId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Type 2 events carry the picked area code. It is shown with a "+", which the send handler
     * strips.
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
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
