/*
 * Logoff pre-check screen: on creation it starts the presenter's server check, and when the reply
 * arrives upView shows it as two staggered steps. At 500 ms the first icon reflects whether
 * orderCount is above zero, and at 1000 ms the second reflects returnGoodsCount; either count
 * above zero reveals its detail text and clears isok. The second step then enables the continue
 * button and picks its background from isok, so logoff can go on only when both counts are zero.
 * Continuing opens LoginOutActivity and closes this screen.
 */
package com.syvavel.user.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.BaseActivity;
import com.syvavel.user.tools.AppManager;
import com.syvavel.user.ui.login_out.LoginOutActivity;
import com.norroto.syvavel.R;

public class OutLoginLoadingActivity extends BaseActivity {
    @BindView(R.mipmap.bg_no_zp2)
    TextView btnBack;
    @BindView(com.syvavel.user.R.mipmap.bg_quan_2)
    TextView btnDisZx;
    @BindView(R.mipmap.boy_190_70)
    ImageView im1;
    @BindView(R.mipmap.boy_190_75)
    ImageView im2;
    @BindView(R.mipmap.boy_190_80)
    ImageView im3;
    @BindView(R.mipmap.boy_190_85)
    ImageView im4;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_27)
    TextView tvMsg;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_53)
    TextView tvTxDetail;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_30)
    TextView tv_order_detail;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_5)
    TextView tv_th_detail;
    @BindView(R.mipmap.handslipping_1)
    TextView tvYjDetail;

    OutDialoogPresenter presenter;
    /**
     * Starts true and is only ever cleared, never reset; the 500 ms task may clear it before the
     * 1000 ms task reads it, which relies on both tasks running in delay order on the main thread.
     */
    boolean isok=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_out_login_loading);
        ButterKnife.bind(this);
        presenter=new OutDialoogPresenter(this);
        presenter.userLogin();
    }

    @OnClick({com.syvavel.user.R.id.btn_back, com.syvavel.user.R.id.btn_dis_zx})
    public void click(View view) {
        if (view.getId() == com.syvavel.user.R.id.btn_back) {
            finish();
        } else if (view.getId() == com.syvavel.user.R.id.btn_dis_zx) {
            AppManager.getInstance().toActivity(this,LoginOutActivity.class);
            finish();

        }
    }

    /**
     * Example: orderCount 2 and returnGoodsCount 0 give the cross icon and visible detail text on
     * the first row, isok false, the normal icon on the second row, and a disabled button with the
     * btn_jx_zx_2 background. jsonObject is captured by the anonymous Runnables, so it has to stay
     * effectively final.
     */
    public void upView(JSONObject jsonObject){
        im1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Counts are compared as doubles, so any positive value, even 0.5, marks the step
                // as blocked.
                if (jsonObject.getDouble("orderCount") > 0) {
                    im1.setImageResource(com.syvavel.user.R.mipmap.icon_x_lout);
                    isok = false;
                    tv_order_detail.setVisibility(View.VISIBLE);
                }else {
                    im1.setImageResource(com.syvavel.user.R.mipmap.icon_x_lout_3);

                }
            }
        },500);
        // The button state is set only in this later task, so it changes after both rows have been
        // shown.
        im2.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(jsonObject.getDouble("returnGoodsCount")>0){
                    isok = false;
                    tv_th_detail.setVisibility(View.VISIBLE);
                    im2.setImageResource(com.syvavel.user.R.mipmap.icon_x_lout);


                }else {
                    im2.setImageResource(com.syvavel.user.R.mipmap.icon_x_lout_3);

                }
                // Logoff is only allowed when no open orders or returns remain
                btnDisZx.setEnabled(isok);
                if(isok){
                    btnDisZx.setBackgroundResource(com.syvavel.user.R.mipmap.btn_jx_zx_1);
                }else {
                    btnDisZx.setBackgroundResource(com.syvavel.user.R.mipmap.btn_jx_zx_2);
                }
            }
        },1000);
    }
}
