/*
 * Drives the sign-up screen: a verification-code request that starts a 60-second resend countdown,
 * and a register request. The code click calls GetCodePeesenter, and on success onCodeSuccess
 * posts a delayed message whose handler callback re-posts itself once a second. The countdown
 * state lives in the time field. The register click builds a nickname from tomorrow's month-day
 * and four random letters and passes it, with the form fields, to LoginPersenter. Each presenter
 * reports back through the GetCodeView and RegisterView callbacks, which hide the loading
 * indicator and then either continue or show the error in a dialog.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.GetCodeView;
import com.norroto.syvavel.View.RegisterView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.GetCodeBean;
import com.norroto.syvavel.bean.RegisterBean;
import com.norroto.syvavel.persenter.GetCodePeesenter;
import com.norroto.syvavel.persenter.LoginPersenter;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.MyHandler;
import com.norroto.syvavel.util.view.OnDialog;
import com.norroto.syvavel.util.view.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class RegisterActivity extends BaseActivity implements GetCodeView, RegisterView {

    //手机号码
    @BindView(R.id.edit_shoujihao)
    EditText shoujihao;
    //验证码
    @BindView(R.id.edit_yanzhengma)
    EditText yanzhengma;
    //密码
    @BindView(R.id.edit_mima)
    EditText mima;
    //重复密码
    @BindView(R.id.edit_chongfumima)
    EditText chongfumima;
    //注册
    @BindView(R.id.btn_zhuce)
    Button btnNext;
    //登录
    @BindView(R.id.text_login_denglu)
    TextView tvLogin;
    @BindView(R.id.rela_zcyzm)
    RelativeLayout rela_zcyzm;
    @BindView(R.id.text_zcyzm)
    TextView textView_yanzheng;
    @BindView(R.id.edit_flock_num_a)
    EditText editFlockNum;
    //倒计时时间
    private int time = 60;

    GetCodePeesenter getCodePeesenter;
    LoginPersenter loginPersenter;
    /**
     * Scratch state for the register click: randomSuffix is rebuilt from empty on every click from
     * letters picked out of chars.
     */
    char randomChar;
    String randomSuffix = "";
    String chars = "abcdefghijklmnopqrstuvwxyz";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws when
        // the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register_a);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The layout extends under the translucent status bar, so a white view of status-bar
        // height is laid over the top of the decor view to sit behind the dark (light-status-bar)
        // icons.
        ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
        View statusBarView = new View(window.getContext());
        int statusBarHeight = StatusBarUtil.getStatusBarHeights(window.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        layoutParams.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(Color.WHITE);
        decorViewGroup.addView(statusBarView);
        // Binding must follow setContentView so the ids resolve against the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The handler is created here and given its callback in viewClick, so this must run first
        // or setHandleMessage would hit a null handler.
        myHandler = new MyHandler(mActivity);
        getCodePeesenter = new GetCodePeesenter(mActivity,this);
        loginPersenter = new LoginPersenter(mActivity,this);
    }

    @Override
    protected void viewClick() {
        rela_zcyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()){
                    showLoading();
                    //获取验证码
                    getCodePeesenter.getCode("1",shoujihao);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    showLoading();
                    randomSuffix = "";
                    for (int i = 0; i < 4; i++) {
                        // Math.random() is in [0,1), so times 26 and truncated gives an index
                        // 0..25; for example 0.5 gives 13, which is 'n'.
                        randomChar = chars.charAt((int) (Math.random() * 26));
                        randomSuffix += randomChar;
                    }
                    // The nickname is "用户", then riqi(), then the four letters; for example, if
                    // riqi() returns "0316" and the letters are "kqzd", the nickname is
                    // "用户0316kqzd".
                    loginPersenter.register(shoujihao.getText().toString().trim(),
                            yanzhengma.getText().toString().trim(),
                            "用户"+riqi()+randomSuffix,
                            mima.getText().toString().trim(),shoujihao,yanzhengma,mima,chongfumima,editFlockNum);
                    Log.e("------",riqi());
                }
        }

        });
        myHandler.setHandleMessage(new MyHandler.OnHandlerMessageActivity() {
            @Override
            public void onMessage(Message msg, Activity mActivity) {
                // One tick per message: it shows the current value and then decrements. With time
                // at 59 after onCodeSuccess, the ticks show 59, 58 … 2. On the tick that shows 1,
                // time drops to 0 and the text is replaced at once by "获取验证码".
                rela_zcyzm.setClickable(false);
                textView_yanzheng.setText("重新发送("+time+")");
                textView_yanzheng.setTextColor(Color.WHITE);
                time--;
                // At zero the chain stops, because no new message is sent, and the button is
                // re-enabled with time reset for the next request.
                if(time == 0){
                    rela_zcyzm.setClickable(true);
                    textView_yanzheng.setText("获取验证码");
                    textView_yanzheng.setTextColor(Color.BLACK);
                    time = 60;
                }else {
                    // Each tick schedules the next one 1000 ms later, and that is what keeps the
                    // countdown running.
                    Message message = myHandler.obtainMessage(1);
                    myHandler.sendMessageDelayed(message,1000);
                }
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()){
                    setStartActivity(LoginBActivity.class);
                }
            }
        });
    }

    //获取日期
    public String riqi(){
        // Returns tomorrow's date, not today's, as a four-digit month-day string: one day is added
        // before formatting with "MMdd".
        Date date = new Date();
        Calendar c = new GregorianCalendar();
        c.setTime(date);
        c.add(Calendar.DATE,1);
        date = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("MMdd");
        return format.format(date);
    }


    @Override
    public void onCodeSuccess(String json) {
        hideLoading();
        //获取验证码
        GetCodeBean bean = new Gson().fromJson(json, GetCodeBean.class);
        // time is decremented before the first tick, so the first delayed message, one second
        // later, shows 59 rather than 60.
        if(bean.isData()){
            time--;
            LogUtil.i("aaaaaaaaaaaaaaaaaa");
            Message message = myHandler.obtainMessage(1);
            myHandler.sendMessageDelayed(message,1000);
        }else {
            LogUtil.i("bbbbbbbbbbb");
            //出现错误打开提示框继续下一步
             showDialog(bean.getMessage(), new OnDialog() {
                 @Override
                 public void onDialogDismiss() {
                        dismissRevolveDialog();
                     }
             });
            showToast(mActivity, bean.getMessage());
        }
    }

    @Override
    public void onCodeFailure(String messger, String code) {
        hideLoading();
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

    @Override
    public void onSuccess(RegisterBean bean) {
        hideLoading();
        // The screen closes only when the bean's data flag is true; otherwise it stays open with
        // just the loading indicator hidden.
        if(bean.isData()){
             showToast("注册成功");
             finshActivity();
        }

    }

    @Override
    public void onFailure(String messger, String code) {
        hideLoading();
        //出现错误接着输入信息
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });

    }

}
