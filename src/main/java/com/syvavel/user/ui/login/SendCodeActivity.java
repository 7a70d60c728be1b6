/*
 * Screen for entering an SMS verification code. Phone, code, areaCode, msg_id, sendType and isPush
 * arrive as intent extras. A 60-second resend countdown starts at once. When the code view is
 * full, CodePresenter checks it with userLogin, or with userLogin2 plus the area code when
 * sendType is false. Resending is only possible once the countdown stops, after a 4-character code
 * is entered in CodeDialog.
 */
package com.syvavel.user.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.ui.dialog.CodeDialog;
import com.syvavel.user.view.VerifyCodeView;
import com.norroto.syvavel.R;

import org.greenrobot.eventbus.EventBus;

public class SendCodeActivity extends BaseActivity {
    @BindView(R.mipmap.bg_splash)
    TextView btnSend;
    String phone,code;
    @BindView(R.mipmap.boy_170_60)
    TextView et_phone;
    CodePresenter presenter;
    VerifyCodeView verifyCodeView;
    /**
     * Built with the activity on the main thread, so mRum can update btnSend directly.
     */
    Handler mh=new Handler();
    boolean sendType=true;

    String areaCode="86";
    boolean isStart=false;
    int time=60;
    /**
     * Each tick lowers time and posts itself again a second later. Starting from 60, the label
     * shows 59s down to 1s. The tick after that finds time at 1, resets it to 60, shows the resend
     * label and clears isStart.
     */
    Runnable mRum=new Runnable() {
        @Override
        public void run() {
            if (time>1){
                time--;
                btnSend.setText(time+"s后重新发送");
                mh.postDelayed(mRum,1000);
                isStart=true;

            }else{
                time=60;
                mh.removeCallbacks(mRum);
                btnSend.setText("重新发送");
                isStart=false;
            }
        }
    };
boolean isPush=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_send_code);
        ButterKnife.bind(this);
        // Posts "closeWindow" on EventBus for any subscriber as this screen opens.
        EventBus.getDefault().post("closeWindow");




        isPush=getIntent().getBooleanExtra("isPush",false);
        phone=getIntent().getStringExtra("phone");
        code=getIntent().getStringExtra("code");


        // Replaces the "86" default; it becomes null if the extra is missing.
        areaCode=getIntent().getStringExtra("areaCode");

        sendType=getIntent().getBooleanExtra("sendType",true);
        et_phone.setText(phone);

        presenter=new CodePresenter(this);
        // msg_id is given to the presenter before any code can be checked.
        presenter.msg_id=getIntent().getStringExtra("msg_id");
        verifyCodeView = (VerifyCodeView)findViewById(com.syvavel.user.R.id.verify_code_view);
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {

                if (sendType){
                    presenter.userLogin(verifyCodeView.getEditContent(),phone);
                }else{
                    presenter.userLogin2(verifyCodeView.getEditContent(),phone,areaCode);

                }


            }

            @Override
            public void invalidContent() {

            }
        });

        // isStart is set before the first tick so a tap on send cannot open the dialog right away.
        isStart=true;
        mh.post(mRum);
    }

    public  void click(View v){
        switch (v.getId()){
            case com.syvavel.user.R.id.btn_send:

                if (!isStart){
                    final  CodeDialog codeDialog=new CodeDialog(this,com.syvavel.user.R.style.DialogThemeActivity);

                    codeDialog.setPhone(phone);
                    codeDialog.setOnClickBottomListener(new CodeDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick(String code) {
                            // Exactly four characters are required; "123" shows the error and the
                            // dialog stays open.
                            if (code.length()!=4){
                                showMessage("验证码错误!");

                            }else{
                                codeDialog.dismiss();
                                isStart=true;
                                SendCodeActivity.this.code=code;
                                // The first tick comes a second later here, unlike the immediate
                                // post in onCreate.
                                mh.postDelayed(mRum,1000);

                                if (sendType){
                                    presenter.sendMsg(phone,code);
                                }else{
                                    presenter.sendMsg2(phone,code,areaCode);
                                }

                            }
                        }

                    });


                    codeDialog.show();

                }





                break;


        }




    }


    /**
     * Stops the countdown early. time keeps its current value, so the next countdown continues
     * from it.
     */
    public  void  resetTime(){

        mh.removeCallbacks(mRum);
        btnSend.setText("重新发送");
        isStart=false;
    }



}
