/*
 * Screen that links a phone number to the account with an SMS code. Tapping "get code" asks
 * GetCodePeesenter for a code. On success, onCodeSuccess starts a countdown that the handler
 * listener continues once per second, using the shared time field. Tapping next sends the phone
 * and code through LoginPersenter. onSuccess then starts location if permitted, stores the phone
 * through MyinfoPersenter and closes the screen. Failures from either presenter are shown in a
 * dialog.
 */
package com.norroto.syvavel.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.BindPhoneView;
import com.norroto.syvavel.View.GetCodeView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.BindPhoneBean;
import com.norroto.syvavel.bean.GetCodeBean;
import com.norroto.syvavel.db.persenter.MyinfoPersenter;
import com.norroto.syvavel.persenter.GetCodePeesenter;
import com.norroto.syvavel.persenter.LoginPersenter;
import com.norroto.syvavel.ui.service.LocationService;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.MyHandler;
import com.norroto.syvavel.util.Utils;
import com.norroto.syvavel.util.view.OnDialog;

public class BindPhoneActivity extends BaseActivity implements BindPhoneView,GetCodeView{


    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_next)
    Button btnNext;

    private GetCodePeesenter getCodePeesenter;
    /**
     * Seconds left before a code can be requested again. It is shared by onCodeSuccess and the
     * handler listener, and it is reset to 60 when the countdown ends.
     */
    private int time = 60;
    private LoginPersenter loginPersenter;
    private MyinfoPersenter persenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bandingphone);
        ButterKnife.bind(this);
    }



    @Override
    protected void initView() {
        myTitleView.setTitleText("绑定手机");
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        loginPersenter = new LoginPersenter(mActivity, this);
        getCodePeesenter = new GetCodePeesenter(mActivity, this);
        persenter = new MyinfoPersenter(getIphoneMIEI());
        // initView must run before viewClick, because viewClick attaches a listener to this
        // handler.
        myHandler = new MyHandler(mActivity);
    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });

        // Each tick shows the current value and then decrements it. Starting from 60,
        // onCodeSuccess shows 60 and leaves 59, and the ticks show 59 down to 1. On the tick
        // showing 1, time drops to 0, so the text is replaced at once by the default label and the
        // button becomes clickable again.
        myHandler.setHandleMessage(new MyHandler.OnHandlerMessageActivity() {
            @Override
            public void onMessage(Message msg, Activity mActivity) {
                tvGetcode.setClickable(false);
                tvGetcode.setText("重新发送(" + time + ")");
                time--;
                if (time == 0) {
                    tvGetcode.setClickable(true);
                    tvGetcode.setText("获取验证码");
                    time = 60;
                } else {
                    Message msg1 = myHandler.obtainMessage(1);
                    myHandler.sendMessageDelayed(msg1, 1000);
                }
            }
        });

        tvGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // The first argument is passed to the presenter unchanged as the request type
                    // for this screen.
                    getCodePeesenter.getCode("3", editPhone);
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    loginPersenter.bindphone(editPhone, editCode);

                }
            }
        });

    }

    @Override
    public void onSuccess(BindPhoneBean bean) {
        // A false data flag does nothing here: no toast, no dialog and the screen stays open.
        if (bean.isData()) {
            if(Utils.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                startService(new Intent(mActivity, LocationService.class));
            }
            showToast("手机绑定成功");
            // The screen closes only if the local save reports success. Otherwise the toast still
            // appears but the user remains here.
            boolean phoneSaved = persenter.setPhone(editPhone.getText().toString().trim());
            if(phoneSaved){
                finshActivity();
            }
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

    @Override
    public void onCodeSuccess(String json) {
        // The raw JSON is parsed here rather than by the presenter. A false data flag shows the
        // server message both as a dialog and as a toast.
        GetCodeBean bean = new Gson().fromJson(json, GetCodeBean.class);
        if (bean.isData()) {
            //开始验证码倒计时
            tvGetcode.setClickable(false);
            tvGetcode.setText("重新发送(" + time + ")");
            time--;
            Message msg = myHandler.obtainMessage(1);
            myHandler.sendMessageDelayed(msg, 1000);
        } else {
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
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }
}
