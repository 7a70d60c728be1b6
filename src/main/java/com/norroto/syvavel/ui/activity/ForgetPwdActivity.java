/*
 * Drives a password-reset screen that takes a phone number, a verification code and a new password
 * entered twice. Tapping the code area shows a loading indicator and passes the phone field to
 * GetCodePeesenter. A positive onCodeSuccess starts a 60-second resend countdown, which myHandler
 * advances once a second, with the shared time field holding the remaining seconds. Tapping the
 * next button passes all four fields to LoginPersenter, whose callbacks either close the screen or
 * show the error. viewClick depends on initView having already created both presenters and
 * myHandler.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.norroto.syvavel.View.ForgetPwdView;
import com.norroto.syvavel.View.GetCodeView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.ForgetPwdBean;
import com.norroto.syvavel.bean.GetCodeBean;
import com.norroto.syvavel.persenter.GetCodePeesenter;
import com.norroto.syvavel.persenter.LoginPersenter;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.MyHandler;
import com.norroto.syvavel.util.view.OnDialog;
import com.norroto.syvavel.util.view.StatusBarUtil;

public class ForgetPwdActivity extends BaseActivity implements ForgetPwdView, GetCodeView {

    @BindView(R.id.edit_shoujihao_mima)
    EditText editPhone;
    @BindView(R.id.edit_yanzhengma_mima)
    EditText editCode;
    @BindView(R.id.edit_mima_mima)
    EditText editPwd;
    @BindView(R.id.edit_chongfumima_mima)
    EditText editPwdB;
    @BindView(R.id.btn_zhuce_mima)
    Button btnNext;
    @BindView(R.id.text_zcyzm_mima)
    TextView tvGetcode;
    @BindView(R.id.rela_zcyzm_mima)
    RelativeLayout rela_yanzhengma;
    @BindView(R.id.text_login_denglu_mima)
    TextView textView_login;
    /**
     * Both presenters receive this activity as their view, so their results come back through the
     * four callbacks below.
     */
    private LoginPersenter loginPersenter;
    private GetCodePeesenter getCodePeesenter;
    /**
     * Seconds left on the resend countdown. It is shared by onCodeSuccess and the handler
     * callback, and is put back to 60 when the countdown ends.
     */
    private int time = 60;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//删去标题栏
        setContentView(R.layout.activity_forgetpwd_1);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//window对象获取到一个标志，这个标记的意思是“透明状态栏”
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//界面布局延伸到状态栏下方，状态栏使用深色图标
        ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();//获取顶层的视图容器
        View statusBarView = new View(window.getContext());//这个函数用来创建状态栏的矩形框，作为状态栏的颜色填充框，颜色须与标题栏颜色保持一致
        int statusBarHeight = StatusBarUtil.getStatusBarHeights(window.getContext());//getStatusBarHeights()是个方法，用来计算手机顶部默认状态栏的高度，使新创建的状态栏矩形框不会覆盖掉原有状态栏
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        //包含大小及位置的两大类参数
        params.gravity = Gravity.TOP;//位置为顶部
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(Color.WHITE);//颜色为白色
        decorViewGroup.addView(statusBarView);//把矩形框添加到window的decorview中
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view and do not exist before the layout is set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        loginPersenter = new LoginPersenter(mActivity, this);
        getCodePeesenter = new GetCodePeesenter(mActivity, this);
        // myHandler is created here; viewClick only installs the callback on it.
        myHandler = new MyHandler(mActivity);
    }

    @Override
    protected void viewClick() {
        // Each message runs one countdown tick, and msg.what is not checked. With time at 59, the
        // label reads "(59)" and time becomes 58. The tick that shows "(1)" brings time to 0,
        // which restores the code area, resets time to 60 and queues no further tick.
        myHandler.setHandleMessage(new MyHandler.OnHandlerMessageActivity() {
            @Override
            public void onMessage(Message msg, Activity mActivity) {
                // The code area is made unclickable again on every tick, so no new code request
                // can start mid-countdown.
                rela_yanzhengma.setClickable(false);
                tvGetcode.setText("重新发送" + "(" + time + ")");
                tvGetcode.setTextColor(Color.WHITE);
                time--;
                if (time == 0) {
                    rela_yanzhengma.setClickable(true);
                    tvGetcode.setText("获取验证码");
                    tvGetcode.setTextColor(Color.BLACK);
                    time = 60;
                } else {
                    Message message = myHandler.obtainMessage(1);
                    myHandler.sendMessageDelayed(message, 1000);
                }
            }
        });
        rela_yanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtil.isFastClick flags are dropped, and the loading indicator is
                // not shown for them.
                if (!ClickUtil.isFastClick()) {
                    showLoading();
                    // The EditText itself is passed, so the presenter reads the phone number when
                    // it builds the request.
                    getCodePeesenter.getCode("2", editPhone);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    showLoading();
                    // Checking the four fields is left to the presenter, and any error comes back
                    // through onFailure.
                    loginPersenter.ForgetPwd(editPhone, editCode, editPwd, editPwdB);
                }
            }
        });
        textView_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick())
                    setStartActivity(LoginBActivity.class);
            }
        });
    }

    @Override
    public void onSuccess(ForgetPwdBean bean) {
        hideLoading();
        // When isData is false, the loading indicator is hidden and the screen stays open with no
        // message.
        if (bean.isData()) {
            showToast("修改密码成功");
            finshActivity();
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        hideLoading();
        // The dialog's dismiss callback also calls dismissRevolveDialog.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

    @Override
    public void onCodeSuccess(String json) {
        hideLoading();
        // The presenter returns raw JSON, which is parsed here into GetCodeBean to read isData and
        // getMessage.
        GetCodeBean bean = new Gson().fromJson(json, GetCodeBean.class);
        if (bean.isData()) {
            // The first tick is drawn directly: the label shows "(60)" and time drops to 59.
            // Message 1, sent a second later, continues the countdown from the handler callback.
            rela_yanzhengma.setClickable(false);
            tvGetcode.setText("重新发送" + "(" + time + ")");
            time--;
            LogUtil.i("aaaaaaaaaaaaaaaaaa");
            Message message = myHandler.obtainMessage(1);
            myHandler.sendMessageDelayed(message, 1000);
        } else {
            LogUtil.i("bbbbbbbbbbb");
            // On a refused request, the same message is shown both as a dialog and as a toast, and
            // no countdown starts.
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
}
