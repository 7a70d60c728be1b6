/*
 * Phone login screen with two modes switched by btn_call. Password login is handed entirely to
 * LoginPresenter2; SMS login opens a CodeDialog that collects a four-character code before the SMS
 * request is sent. The area code shown in et_code decides which send method is used. et_code and
 * et_code2 open SelectNumActivity, and the label is rewritten when an EventWx of type 2 arrives;
 * type 1 events carry a WeChat result to the presenter. The agreement checkbox gates both modes
 * through isChecked.
 */
package com.syvavel.user.ui.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.EventWx;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.home.tools.WxTools;
import com.syvavel.user.ui.dialog.CodeDialog;
import com.syvavel.user.ui.password.PassWordActivity;
import com.norroto.syvavel.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity2 extends BaseActivity {
    @BindView(R.mipmap.boy_170_60)
    EditText etPhone;
    @BindView(com.calnodor.mlyy2.R.mipmap.boy_170_55)
    EditText etPass;
    @BindView(R.mipmap.chaoshidi)
    RelativeLayout rl_pass;
    @BindView(R.mipmap.bg_null_err_home)
    TextView btn_call;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_51)
    TextView tv_titel;
    @BindView(R.mipmap.boy_160_65)
    TextView et_code;
    @BindView(R.mipmap.boy_160_70)
    ImageView et_code2;
    @BindView(com.syvavel.shop.R.mipmap.bg_shop_ysk)
    TextView btn_rpass;
    @BindView(R.mipmap.bg_shop_deti)
    TextView btn_reggis;
    CodeDialog codeDialog;
    LoginPresenter2 presenter;
    boolean isPush = false;
    /**
     * True means password mode, which is the starting mode; btn_call flips it together with the
     * visible views.
     */
    boolean isPassLogin = true;
    @BindView(R.mipmap.bg_yindao)
    CheckBox checkBox;
    boolean isChecked = false;
    WxTools wxTools;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_login2);
        ButterKnife.bind(this);
        EventBus.getDefault().post("closeWindow");
        isPush =getIntent().getBooleanExtra("isPush",false);
        presenter=new LoginPresenter2(this);
        wxTools=new WxTools(this);
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        SPUtil.getInstance().put("islogin", true);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LoginActivity2.this.isChecked=isChecked;
            }
        });
    }

    public void click(View v){
        if(v.getId()==com.syvavel.user.R.id.btn_login){//登录
            if(!isChecked){
                showMessage("请先同意用户服务协议!");
                return;
            }
            // Password mode goes straight to the presenter, with no input checks here.
            if(isPassLogin){
                presenter.userLogin();
                return;
            }
            final String phone= etPhone.getText().toString();
            // Only an empty number is rejected; its format is not checked here.
            if(phone.equals("")){
                showMessage("手机号错误！");
                return;
            }
            codeDialog=new CodeDialog(this, com.syvavel.user.R.style.DialogThemeActivity);
            codeDialog.setPhone(phone);
            codeDialog.setOnClickBottomListener(new CodeDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick(String code) {
                    // The dialog's code must be exactly 4 characters; otherwise nothing is sent
                    // and the user only gets a warning.
                    if(code.length()!=4){
                        showMessage("验证码错误!");
                    }else {
                        // The area code is the label text without the plus. For example, "+86"
                        // becomes "86" and selects sendMsg, while "+852" becomes "852" and goes to
                        // sendMsg2 with that code.
                        areaCode = et_code.getText().toString().replace("+","");
                        if(areaCode.equals("86")){
                            sendType=true;
                        }else {
                            sendType=false;
                        }
                        if(sendType){
                            presenter.sendMsg(phone,code);
                        }else {
                            presenter.sendMsg2(phone,code,areaCode);
                        }

                    }
                }
            });
            codeDialog.show();
        }else if(v.getId()==com.syvavel.user.R.id.btn_reggis){
            AppManager.getInstance().toRegisterActivityy(this,isPush);
        }else if(v.getId()==com.syvavel.user.R.id.btn_call){
            // Switching to SMS mode hides the password row and the reset-password and register
            // links and shows the area-code views; the other branch brings the hidden views back.
            // btn_call's text names the mode it would switch to, and tv_titel names the current
            // one.
            if(isPassLogin){
                btn_call.setText("密码登录");
                tv_titel.setText("短信登录");
                isPassLogin=false;
                rl_pass.setVisibility(View.INVISIBLE);
                btn_rpass.setVisibility(View.INVISIBLE);
                btn_reggis.setVisibility(View.INVISIBLE);
                et_code.setVisibility(View.VISIBLE);
                et_code2.setVisibility(View.VISIBLE);
            }else {
                et_code.setVisibility(View.VISIBLE);
                et_code2.setVisibility(View.VISIBLE);
                btn_call.setText("短信登录");
                tv_titel.setText("密码登录");
                rl_pass.setVisibility(View.VISIBLE);
                btn_rpass.setVisibility(View.VISIBLE);
                btn_reggis.setVisibility(View.VISIBLE);
                isPassLogin=true;
            }

        }else if(v.getId()==com.syvavel.user.R.id.btn_rpass){
            AppManager.getInstance().toActivity(this, PassWordActivity.class);
        } else if(v.getId()==com.syvavel.user.R.id.btn_back){
            // The on-screen back button only finishes this activity, unlike the hardware back key,
            // which goes through presenter.back().
            finish();
        }else if(v.getId()==com.syvavel.user.R.id.btn_open){
            AppManager.getInstance().toWebTextActivity(this,"userAgreement");
        }else if(v.getId()==com.syvavel.user.R.id.btn_open2){
            AppManager.getInstance().toWebTextActivity(this,"userPrivacyProtocol");
        }else if(v.getId()==com.syvavel.user.R.id.et_code||v.getId()==com.syvavel.user.R.id.et_code2){
            AppManager.getInstance().toActivity(LoginActivity2.this,SelectNumActivity.class);
        }
    }
    /**
     * Both fields are recomputed from et_code before each send, so their starting values are only
     * defaults.
     */
    boolean sendType=true;
    String areaCode="86";
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is always consumed, and it leaves through the presenter only while the presenter's
        // isShow flag is false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(!presenter.isShow)
                presenter.back();
            return true;
        }
         return super.dispatchKeyEvent(event);
    }
    //接收的.

    @Subscribe
    public void onEventServiceThread(EventWx eventBean) {
        switch (eventBean.getType()){
            case 1:
                presenter.addNetVWToken(eventBean.getContent());
                break;
            case 2:
                // Type 2 content is an area code without the plus. It is shown with one, and click
                // strips it again before sending.
                et_code.setText("+"+eventBean.getContent());
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
