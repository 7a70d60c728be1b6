/*
 * Runs a checkout screen for one order: it shows the amount, lets the user pick one of two payment
 * methods, counts down the time left to pay and leaves when payment resolves or time runs out.
 * Tapping btn_save sets ispay and isNet and asks PayCashierPresenter for the order detail, and
 * this screen listens for ShopPayEvent posts whose payment results go through pyIntent. The
 * countdown is a Runnable on mhandler that lowers endtime once a second, and PAY_TIME_EVENT posts
 * can overwrite endtime. A type 0 screen starts its own 15-minute countdown and hands off to
 * goPayActivity on expiry or result; other types show the intent's time string and just finish.
 */
package com.syvavel.shop.ui.pay_cashier;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.been.ShopPayEvent;
import com.syvavel.shop.tools.AppInfo;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.tools.WxTools;
import com.syvavel.shop.ui.order_list.OrderListActivity;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayCashierActivity extends BaseActivity {

    /**
     * Drives the countdown runnable; removeCallbacks runs before the first post and in onDestroy
     * so no stray ticks remain.
     */
    Handler mhandler = new Handler();
    /**
     * Seconds left to pay, lowered by runnable and overwritten by PAY_TIME_EVENT.
     */
    long endtime = 0;
    int type = 0;//0创建订单来的1直接来的
    String money = "";
    String goodsList;
    PayCashierPresenter presenter;
    WxTools wxTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_cashier);
        ButterKnife.bind(this);
        wxTools = new WxTools(this);

        // Checked first because EventBus throws when the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        promptDialog = new PromptDialog(this);

        type = getIntent().getIntExtra("type",0);
        presenter = new PayCashierPresenter(this);
        // A disabled icon marks the selected method, matching the click handlers; iswxPay starts
        // true, so this icon starts disabled.
        imPayWxpay.setEnabled(false);

        id_2 = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        goodsList = getIntent().getStringExtra("goodsList");
        String time = getIntent().getStringExtra("time");

        tvMoney.setText(""+money);
        btn_save.setText("支付¥"+money);
        // Only type 0 runs a local countdown: endtime starts at 900 seconds and the label shows
        // 15分00秒 at once, with the first tick a second later. Other types never start the
        // runnable.
        if(type == 0){
            mhandler.removeCallbacks(runnable);
            mhandler.postDelayed(runnable,1000);
            endtime = 60*15;
            String timer = change(endtime);
            tv_time.setText("剩余时间 : "+timer);
        }else{
            tv_time.setText("剩余时间 : "+time);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rlTop.getLayoutParams();
        // Top bar height follows the status bar height, or 18 dp when that reports 0.
        layoutParams.height =  AppInfo.getSystemStatusBarHeight(this)==0?DensityUtils.dip2px(this, 18) : AppInfo.getSystemStatusBarHeight(this);
        rlTop.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.btn_back, R.id.btn_wxpay,R.id.btn_alipay,R.id.btn_save})
    public void click(View view) {

        if (view.getId() == R.id.btn_back) {
            shouDialog();
        }else if(view.getId() == R.id.btn_alipay){
            iswxPay = false;
            imPayAlpay.setEnabled(false);
            imPayWxpay.setEnabled(true);
        }else if(view.getId() == R.id.btn_wxpay){
            iswxPay = true;
            imPayAlpay.setEnabled(true);
            imPayWxpay.setEnabled(false);
        }else if(view.getId() == R.id.btn_save){
            // The WeChat install check runs only when WeChat is the selected method.
            if(iswxPay && !wxTools.isWeixinAvilible()){
                showMessage("请您安装微信!");
                return;
            }
            // isNet stops repeat taps from sending another request; ispay set here is what lets
            // pyIntent act on later payment events.
            if(!isNet){
                ispay = true;
                isNet = true;
                promptDialog.showLoading("付款中");
                presenter.initGetOrderDetail(id_2);
            }

        }
    }

    boolean isNet = false;
    boolean iswxPay = true;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // At 0 the runnable stops rescheduling and leaves: type 0 opens goPayActivity with
            // state 0 and finishes 200 ms later, others finish at once.
            if(endtime == 0){
                showMessage("订单已取消!");
                mhandler.removeCallbacks(runnable);
                if(type == 0){
                    AppManager.getInstance().goPayActivity(PayCashierActivity.this, id_2, 0, money, 0);
                    overridePendingTransition(R.anim.anim_no_from, R.anim.anim_no_from);
                    imPayWxpay.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            overridePendingTransition(R.anim.anim_no_from, R.anim.anim_no_from);
                        }
                    },200);
                }else{
                    finish();
                    overridePendingTransition(R.anim.anim_no_from, R.anim.anim_no_from);
                }

            }else{
                // The next tick is scheduled before the decrement, so from 900 the label steps
                // 14分59秒, 14分58秒 and on, one second apart.
                mhandler.postDelayed(this,1000);
                endtime--;
            }
            // The label is refreshed on both branches, so at expiry it shows 00分00秒.
            String timer = change(endtime);
            tv_time.setText("剩余时间 : "+timer);
        }
    };
    @BindView(com.norroto.syvavel.R.mipmap.bg_yhj_1) TextView btn_save;
    @BindView(com.syvavel.user.R.mipmap.icon_grow_dian_2)View rlTop;
    @BindView(com.norroto.syvavel.R.mipmap.girl_170_85) ImageView imPayWxpay;
    @BindView(com.norroto.syvavel.R.mipmap.girl_170_80) ImageView imPayAlpay;
    @BindView(com.norroto.syvavel.R.mipmap.icon_right_card) TextView tvMoney;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_18) TextView tv_time;
    PromptDialog promptDialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the leave dialog. Every other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                shouDialog();
                return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    boolean ispay = false;
    @Subscribe
    public void onEventMainAdmin(ShopPayEvent event) {
        // PAY_EVENT carries a payment result. Only states 200, 300 and 400 are forwarded; others are
        // ignored.
        switch (event.getType()){
            case ShopPayEvent.PAY_EVENT:
                switch (event.getPayState()){
                    case ShopPayEvent.PAY_SCCCESS:
                        pyIntent(event.getPayState());
                        break;
                    case ShopPayEvent.PAY_Warn:
                        pyIntent(event.getPayState());
                        break;
                    case ShopPayEvent.PAY_ERROR:
                        pyIntent(event.getPayState());
                        break;
                }
                break;
            // PAY_TIME_EVENT overrides the local countdown. A value of 0 or below leaves the screen the
            // same way as expiry.
            case ShopPayEvent.PAY_TIME_EVENT:
                // A positive value also feeds the running countdown, since runnable reads endtime
                // on each tick. Example: 125 shows 02分05秒.
                endtime  = event.getTime();
                if(endtime > 0){
                    String timer = change(endtime);
                    tv_time.setText("剩余时间 : "+timer);
                }else if(endtime <= 0){
                    mhandler.removeCallbacks(runnable);
                    String timer = change(endtime);
                    tv_time.setText("剩余时间 : "+timer);
                    if(type == 0){
                        AppManager.getInstance().goPayActivity(PayCashierActivity.this, id_2, 0, money, 0);
                        overridePendingTransition(R.anim.anim_no_from, R.anim.anim_no_from);
                        imPayWxpay.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                overridePendingTransition(R.anim.anim_no_from, R.anim.anim_no_from);
                            }
                        },200);
                    }else{
                        finish();
                        overridePendingTransition(R.anim.anim_no_from, R.anim.anim_no_from);
                    }
                }

                break;
        }
    }

    String id_2;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from touching views after destruction; unregister pairs with the
        // guarded register in onCreate.
        mhandler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Integer division and remainder by 60 split the seconds, and each part below 10 gets a
     * leading zero. Example: 905 gives 15 and 5, returned as 15分05秒.
     */
    public String change(long time){
        long fen = time/60;
        long miao = time%60;
        if(miao == 60){
            miao = 0;
        }
        String minuteText = fen+"";
        String secondText = miao+"";
        if(fen < 10){
            minuteText = "0"+fen;
        }
        if(miao < 10){
            secondText = "0"+miao;
        }
        return minuteText+"分"+secondText+"秒";
    }

    public void shouDialog(){
        // With 30 seconds or less left no dialog is shown: a type 0 screen opens OrderListActivity
        // first, then the screen finishes.
        if(endtime <= 30){
            if(type == 0){
                AppManager.getInstance().toActivity(this, OrderListActivity.class);
            }
            finish();
            return;
        }
        final Dialog dialog = new Dialog(this,R.style.DialogThemeActivity);
        View pay_back = View.inflate(this,R.layout.dialog_pay_back,null);

        TextView back = pay_back.findViewById(R.id.btn_back);
        TextView pay = pay_back.findViewById(R.id.btn_pay);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // For type 0, OrderListActivity is opened only when getPayTypeValvoZa returns
                // false; every path finishes the screen.
                if(type == 0){
                    //点击离开时判断是XiaoE再来的还是shopOrder来的
                    if(!SPUtil.getInstance().getPayTypeValvoZa()){
                        AppManager.getInstance().toActivity(PayCashierActivity.this, OrderListActivity.class);
                    }
                    finish();
                }else{
                    finish();
                }
            }
        });

        // This button only closes the dialog, so the countdown keeps running.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(pay_back);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void pyIntent(int payState){
        // Payment events before btn_save set ispay are ignored. For type 0 the state is passed on
        // to goPayActivity before finishing; other types just finish.
        if(!ispay)return;
        if(type == 0){
            AppManager.getInstance().goPayActivity(PayCashierActivity.this, id_2, 0, money, payState);
            overridePendingTransition(R.anim.anim_no_from, R.anim.anim_no_from);
        }
        finish();
        overridePendingTransition(R.anim.anim_no_from, R.anim.anim_no_from);
    }

    @Override
    public void finish() {
        super.finish();

    }
}
