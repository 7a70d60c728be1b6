/*
 * Shows the installed version name and handles three buttons: back, a version check, and opening
 * the privacy-protocol web page through AppManager. The version check starts Bugly's upgrade
 * check, shows a waiting message, and after a 2000 ms delay posts a request to the app-version
 * endpoint with os 0 and the current version name. If the server answers recode 0 with isUpdate 1,
 * the raw data JSON is broadcast on EventBus under the tag "UpgradeActivity2" for another
 * component to handle. Otherwise a toast reports that the version is current.
 */
package com.syvavel.user.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.EventAdminHome;
import com.syvavel.user.been.UpApp;
import com.syvavel.user.tools.APKVersionCodeUtils;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;
import com.tencent.bugly.beta.Beta;
import com.norroto.syvavel.R;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AboutMeActivity extends BaseActivity {
    @BindView(R.mipmap.green__gif_block_20)
    TextView tvBbNum;

    /**
     * Posted through tvBbNum's message queue rather than run directly, so the delayed server check
     * can be cancelled by reference in onDestroy.
     */
    private final Runnable upAppTask = new Runnable() {
        @Override
        public void run() {
            getUpAPP();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_about_me);
        ButterKnife.bind(this);
        String verName = APKVersionCodeUtils.getVerName(this);
        tvBbNum.setText(verName);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending check so getUpAPP cannot run after the activity is gone, for example
        // when back is pressed within two seconds of tapping the version button.
        tvBbNum.removeCallbacks(upAppTask);
        super.onDestroy();
    }
    @OnClick({com.syvavel.user.R.id.btn_back,com.syvavel.user.R.id.btn_version,com.syvavel.user.R.id.btn_xy})
    public void click(View view) {
        if (view.getId() == com.syvavel.user.R.id.btn_back) {
            finish();
        } else if (view.getId() == com.syvavel.user.R.id.btn_version) {
            Beta.checkUpgrade(false,false);
            showMessage("正在检测，请稍后...");
            // Each tap posts another task, so two quick taps send two requests and can show two
            // results.
            tvBbNum.postDelayed(upAppTask,2000);

        }else if (view.getId() == com.syvavel.user.R.id.btn_xy) {
            AppManager.getInstance().toWebTextActivity(this,"userPrivacyProtocol");
        }
    }
    /**
     * Builds the version request from the same version name shown in tvBbNum and handles the reply
     * on the callback. Only recode 0 produces visible feedback; any other recode, and a transport
     * error (which only logs), leave the user with just the earlier waiting message.
     */
    public void getUpAPP(){
        RequestParams params=new RequestParams(Api.getAppVersion);
        params.addParameter("os",0);
        params.addParameter("version", APKVersionCodeUtils.getVerName(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject json= JSON.parseObject(result);
                int recode=json.getIntValue("recode");
                if(recode==0) {
                    UpApp upApp=JSON.parseObject(json.getString("data"),UpApp.class);
                    // An isUpdate of 1 means an upgrade is offered; any other value, including 0,
                    // falls to the up-to-date toast.
                    int setIsUpdate=upApp.getIsUpdate();
                    if(setIsUpdate==1){
                        // The event carries the data field as its raw JSON string, not the parsed
                        // UpApp, so the receiver parses it again.
                        EventBus.getDefault().post(new EventAdminHome("UpgradeActivity2",json.getString("data")));
                    }else {
                        PromptDialog.showToast("当前版本为最新版本!", AboutMeActivity.this);
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result","result333");
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }
}
