/*
 * Promotional popup activity for a PopList item. It shows the item's image and can force a
 * countdown before the close icon appears. A tap on the image goes to login, or to a destination
 * chosen by popupType. Closing and tapping both record the popup in SPUtil: as the home record
 * when the type extra is 0, otherwise as the shop record. When popupMode is 1 they also post a
 * ShopEvent; other modes mark the item finished first. The back key is consumed, so it never
 * closes the popup.
 */
package com.syvavel.shop.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvavel.shop.been.PopList;
import com.syvavel.shop.been.ShopEvent;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.tools.WxTools;
import com.syvavel.shop.ui.miao_sha.MiaoShaListActivity;
import com.syvavel.user.ui.login.LoginActivity;
import com.norroto.syvavel.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MsDialogActivity extends Activity {

    @BindView(R.mipmap.girl_170_65)
    ImageView imMs;
    @BindView(com.syvavel.user.R.mipmap.icon_right_js2)
    TextView tvMsg;
    @BindView(R.mipmap.girl_160_55)
    ImageView imDel;

    /**
     * Main-thread handler that drives the once-per-second countdown. onDestroy removes the pending
     * runnable so it does not fire after the activity is gone.
     */
    Handler hm = new Handler();

    /**
     * Each run decrements time, updates the label and reschedules itself one second later. Once
     * time is 0 it hides the label and shows imDel. Example: starting at 3, the label reads 3s,
     * 2s, 1s, then 0s, and the next tick reveals the close icon about four seconds after onCreate.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time > 0){
                time--;
                tvMsg.setText(time +"s后可关闭");
                hm.postDelayed(this,1000);
            }else {
                tvMsg.setVisibility(View.GONE);
                imDel.setVisibility(View.VISIBLE);
                hm.removeCallbacks(this);
            }
        }
    };

    /**
     * Remaining forced-view seconds. onCreate overwrites it with the popup's value before any
     * countdown starts.
     */
    int time = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_ms_dialog);
        ButterKnife.bind(this);
        // The data extra is required, because every later step dereferences it.
        PopList data = (PopList) getIntent().getSerializableExtra("data");
        int type = getIntent().getIntExtra("type",0); //type=0是首页弹窗 type=1店铺内部弹窗
        // The image height is set to 95% of the display width while its width fills the parent.
        // For example, on a 1080-pixel-wide display the height becomes (int)(1080 × 0.95) = 1026.
        int width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.95);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imMs.getLayoutParams();
        linearParams.height = width;
        linearParams.width= LinearLayout.LayoutParams.MATCH_PARENT;
        imMs.setLayoutParams(linearParams);
        // The image URL is the popup's file base URL joined directly to its image path. SOURCE
        // caching keeps the original download on disk.
        Glide.with(this).load(data.getFileUrl() + data.getPopupShowImg())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imMs);
        time = data.getPopupForceBrowsingTime();//强制停留时间
        // A time of 0 skips the countdown and shows the close icon at once. Removing callbacks
        // before posting keeps at most one countdown pending.
        if (time != 0){
            tvMsg.setText(time +"s后可关闭");
            hm.removeCallbacks(runnable);
            hm.postDelayed(runnable,1000);
        }else {
            tvMsg.setVisibility(View.GONE);
            imDel.setVisibility(View.VISIBLE);
        }

        imDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type extra picks which record is saved: home for 0, shop otherwise. Mode 1
                // posts the matching ShopEvent and then saves. Other modes set the finished flag
                // before saving.
                if (type==0){
                    if (data.getPopupMode()==1 ){
                        EventBus.getDefault().post(new ShopEvent(ShopEvent.EVEN_MS_XU_HOME,data));
                        SPUtil.getInstance().putMIAOSHAIDHOME(data);
                    }else {
                        data.setFinsh(true);
                        SPUtil.getInstance().putMIAOSHAIDHOME(data);
                    }
                }else {
                    if (data.getPopupMode()==1 ){
                        EventBus.getDefault().post(new ShopEvent(ShopEvent.EVEN_MS_XU_SHOP,data));
                        SPUtil.getInstance().putMIAOSHAIDSHOP(data);
                    }else {
                        data.setFinsh(true);
                        SPUtil.getInstance().putMIAOSHAIDSHOP(data);
                    }
                }
                finish();
            }
        });
        imMs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a logged-in user the tap only opens LoginActivity and returns. The popup
                // stays open and nothing is recorded.
                int popupType = data.getPopupType();
                if (SPUtil.getInstance().getUser() == null){
                    AppManager.getInstance().toActivity(MsDialogActivity.this, LoginActivity.class);
                    return;
                }else {
                    // popupType selects the destination. 0 opens MiaoShaListActivity. 1 launches
                    // the WeChat mini program when the URL contains "myShareType=app", and a web
                    // page otherwise. 2 and 3 post a "BannerUrl" map of type 9 or 10 on EventBus.
                    // 4 opens the typed shop page. Any other value navigates nowhere but still
                    // records and closes.
                    if (popupType == 0){
                        AppManager.getInstance().toActivity(MsDialogActivity.this, MiaoShaListActivity.class);
                    }else if (popupType == 1){
                        if (data.getPopupUrl().contains("myShareType=app")){
                            new WxTools(MsDialogActivity.this).initWXLaunchMiniProgram();
                        }else {
                            AppManager.getInstance().toWebActivity(MsDialogActivity.this,data.getPopupUrl(),data.getPopupName());
                        }
                    }else if(popupType == 2){
                        Map map  = new HashMap();
                        map.put("type",9);
                        map.put("url","");
                        map.put("map_type","BannerUrl");
                        EventBus.getDefault().post(map);
                    }else if (popupType == 3){
                        Map map  = new HashMap();
                        map.put("type",10);
                        map.put("url",data.getPopupUrl());
                        map.put("map_type","BannerUrl");
                        EventBus.getDefault().post(map);
                    }else if (popupType == 4){
                        AppManager.getInstance().toTypeShopActivity(MsDialogActivity.this,data.getPopupUrl(),data.getPopupName());
                    }
                }
                // Same recording as the close icon, so a tapped popup is saved just as a closed
                // one is.
                if (type==0){
                    if (data.getPopupMode()==1 ){
                        EventBus.getDefault().post(new ShopEvent(ShopEvent.EVEN_MS_XU_HOME,data));
                        SPUtil.getInstance().putMIAOSHAIDHOME(data);
                    }else {
                        data.setFinsh(true);
                        SPUtil.getInstance().putMIAOSHAIDHOME(data);
                    }
                }else {
                    if (data.getPopupMode()==1 ){
                        EventBus.getDefault().post(new ShopEvent(ShopEvent.EVEN_MS_XU_SHOP,data));
                        SPUtil.getInstance().putMIAOSHAIDSHOP(data);
                    }else {
                        data.setFinsh(true);
                        SPUtil.getInstance().putMIAOSHAIDSHOP(data);
                    }
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        hm.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
