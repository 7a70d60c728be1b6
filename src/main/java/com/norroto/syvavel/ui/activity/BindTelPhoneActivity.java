/*
 * Screen that verifies a phone number by SMS code for one of two operations, chosen by the type
 * extra: binding the phone or cancelling the account. onBindVu reads the extras and shows the
 * view. getCode requests a code and starts a 60-second countdown driven by the handler and the
 * count field. operate sends the phone and code to the endpoint for the current type. Each network
 * callback checks that the activity and view still exist before touching them, and onDestroyVu
 * removes pending countdown messages.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.BaseBean;
import com.norroto.syvavel.mode.entity.MyUserInfo;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.vu.BindTelPhoneVu;

public class BindTelPhoneActivity extends BasePresenterActivity<BindTelPhoneVu>{

    /**
     * Intent extra keys read by init. Missing extras keep the defaults: skip visible and type 3.
     */
    public static final String SHOW_SKIP = "showSkip";
    public static final String TYPE = "type";
    private int type = 3;//操作类型，3为绑定手机，9为注销账号
    private boolean showSkip = true;//是否可以跳过
    private final static int MSG_REFRESH_COUNT = 0x0a;//获取验证码倒计时messgae
    /**
     * Zero means no countdown is running. onClick checks this to block new code requests while the
     * countdown is above zero.
     */
    private int count = 0;//验证码倒计时
    /**
     * Each message decrements count, shows it and schedules the next message one second later.
     * Starting at 60, the label shows 59 down to 0 over 60 messages. The 61st message takes count
     * to -1, clamps it back to 0, re-enables the button in red and stops rescheduling.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_COUNT:
                    // If the view is gone, nothing is rescheduled, so the countdown stops
                    // silently.
                    if (vu != null) {
                        count--;
                        if (count < 0) {
                            count = 0;
                            vu.getGetCode().setEnabled(true);
                            vu.getGetCode().setText(getString(R.string.get_verify_code));//红色重新获取验证码
                            vu.getGetCode().setTextColor(ContextCompat.getColor(BindTelPhoneActivity.this, R.color.red_font_color));
                            return;
                        }
                        vu.getGetCode().setText(String.format(getString(R.string.get_code_after_time), count));//获取验证码过再次获取时间
                        sendEmptyMessageDelayed(MSG_REFRESH_COUNT, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected Class<BindTelPhoneVu> getVuClass() {
        return BindTelPhoneVu.class;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onBindVu() {
        super.onBindVu();
        init();
        if (vu != null) {
            vu.popUpKeyBoard();
        }
    }

    @Override
    protected void beforePause() {
        super.beforePause();
        if (vu != null) {
            vu.popDownKeybBoard();
        }
    }

    @Override
    protected void afterResume() {

    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
        if (handler != null) {
            // Passing null removes every pending countdown message, so none runs after the view is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()) {
            // Skip simply closes the screen and calls no endpoint.
            case R.id.skip:
                finish();
                break;
            case R.id.clear:
                vu.clearPhone();
                break;
            case R.id.getCode:
                // While a countdown is running, taps on the code button are ignored.
                if (count == 0) {//判断是否处于验证码获取倒计时
                    getCode();
                }
                break;
            case R.id.bindPhone:
                operate();
                break;
        }
    }

    /**
     * 获取类型
     */
    private void init() {
        if (getIntent() != null) {
            showSkip = getIntent().getBooleanExtra(SHOW_SKIP, true);
            type = getIntent().getIntExtra(TYPE, 3);
        }
        // The skip option is configured only in bind mode. For type 9, setInfo alone sets up the
        // view.
        if (type == 3) vu.showSkip(showSkip);
        vu.setInfo(type);
    }

    /**
     * 发送验证码
     */
    private void getCode() {
        // Nothing is sent, and no loading indicator appears, unless the network is available and
        // the view accepts the phone number.
        if (Util.checkNet() && vu.checkPhone()) {
            showLoading();
            NetHelper.getVerifyCode(type, vu.getPhone()).execute(new BeanCallback<BaseBean>(BaseBean.class) {
                @Override
                protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                    if (data != null && data.suc()) {
                        // The activity may have finished or lost its view while the request was in
                        // flight, so the result is dropped in that case.
                        if (getActivity() == null || getActivity().isFinishing() || vu == null) return;
                        // The countdown starts only after the server confirms that the code was
                        // sent.
                        count = 60;
                        vu.getGetCode().setEnabled(false);
                        vu.getGetCode().setTextColor(Color.parseColor("#CCCCCC"));
                        vu.getGetCode().setText(String.format(getString(R.string.get_code_after_time), count));//获取验证码过再次获取时间
                        handler.sendEmptyMessageDelayed(MSG_REFRESH_COUNT, 1000);
                    } else {
                        // A response that is null or not successful arrives in onSuccess too, so
                        // it is reported here as well as in onError.
                        showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(BaseBean data, Response<BaseBean> response) {
                    super.onError(data, response);
                    showToast(NetHelper.getMsg(data));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs after both success and error, so the loading indicator is
                    // always hidden here.
                    hideLoading();
                }
            });
        }
    }

    /**
     * 操作
     */
    private void operate() {
        // Only type 9 cancels the account. Every other type, including unknown ones, binds the
        // phone.
        if (type == 9) {
            cancellation();
        } else {
            bindPhone();
        }
    }

    /**
     * 绑定手机
     */
    private void bindPhone() {
        // checkInfo validates the phone and code together before the request is sent.
        if (Util.checkNet() && vu.checkInfo()) {
            showLoading();
            NetHelper.bindPhone(vu.getPhone(), vu.getCode()).execute(new BeanCallback<BaseBean>(BaseBean.class) {
                @Override
                protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                    if (data != null && data.suc()) {
                        if (getActivity() == null || getActivity().isFinishing() || vu == null) return;
                        // The locally stored profile is updated with the new number so that other
                        // screens see it without a reload.
                        MyUserInfo myUserInfo = Helper.getMyInfo();
                        if (myUserInfo != null) {
                            myUserInfo.setTelephone(vu.getPhone());
                        }
                        Helper.saveMyInfo(myUserInfo);
                        showToast(getString(R.string.bind_phone_suc));
                        finish();
                    } else {
                        showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(BaseBean data, Response<BaseBean> response) {
                    super.onError(data, response);
                    showToast(NetHelper.getMsg(data));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }
            });
        }
    }

    /**
     * 注销账号
     */
    private void cancellation() {
        if (Util.checkNet() && vu.checkInfo()) {
            showLoading();
            NetHelper.cancellation(vu.getPhone(), vu.getCode()).execute(new BeanCallback<BaseBean>(BaseBean.class) {
                @Override
                protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                    if (data != null && data.suc()) {
                        if (getActivity() == null || getActivity().isFinishing() || vu == null) return;
                        showToast(getString(R.string.cancellation_suc));
                        // Local user data is cleared before LoginBActivity opens, so the cancelled
                        // account is no longer treated as logged in.
                        Helper.clearMyInfo();
                        startActivity(new Intent(BindTelPhoneActivity.this, LoginBActivity.class));
                        finish();
                    } else {
                        showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(BaseBean data, Response<BaseBean> response) {
                    super.onError(data, response);
                    showToast(NetHelper.getMsg(data));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }
            });
        }
    }
}
