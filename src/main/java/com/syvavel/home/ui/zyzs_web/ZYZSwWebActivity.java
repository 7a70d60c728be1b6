/*
 * Screen that shows one medicine article as HTML inside a WebTools view. onCreate reads the "id"
 * extra and asks ZYZSWeblPresenter to load it, with a loading GIF shown meanwhile. The presenter
 * calls back upView with the bean, or showMessage with an error. The web view stays hidden until
 * its page reports full progress. onResume and onStop post the strings "openWindow" and
 * "closeWindow" on the default EventBus for whatever subscriber listens for them.
 */
package com.syvavel.home.ui.zyzs_web;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.ChineseMedicine;
import com.syvavel.shop.ui.web.WebTools;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class ZYZSwWebActivity extends BaseActivity {
    ZYZSWeblPresenter presenter;
    @BindView(R2.id.my_web)
    WebTools myWeb;
    @BindView(R2.id.tv_titel)
    TextView tvTitel;
    @BindView(R2.id.iv_loaing)
    GifImageView ivLoaing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zyzsw_web);
        // Binding must happen before the presenter runs, because upView writes to the bound views.
        ButterKnife.bind(this);
        String id=getIntent().getStringExtra("id");

        presenter=new ZYZSWeblPresenter(this);
        presenter.initNetData(id);

        ivLoaing.setVisibility(View.VISIBLE);
    }

    @OnClick({R2.id.btn_back})
    public void click(View view){
        if (view.getId()==R.id.btn_back){
            finish();
        }
    }

    public void upView(ChineseMedicine been){
        tvTitel.setText(been.getChineseMedicineTitle());
        ivLoaing.setVisibility(View.GONE);
        // The view stays hidden while the HTML renders; the chrome client below shows it once
        // progress reaches 100.
        myWeb.setVisibility(View.GONE);
        myWeb.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress==100){
                    myWeb.setVisibility(View.VISIBLE);
                    ivLoaing.setVisibility(View.GONE);
                }
            }
        });
        myWeb.setHtmlText(been.getChineseMedicineContent());
    }
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post("openWindow");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // "closeWindow" is sent only when the whole app has left the foreground, not when another
        // activity of the same app covers this one.
        if (!isAppOnForeground()){
            EventBus.getDefault().post("closeWindow");

        }
    }

    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // A null list leaves nothing to check and counts as background.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        // Foreground means a process with this app's package name at IMPORTANCE_FOREGROUND. Any
        // other importance, such as visible or service, counts as background.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
