/*
 * Shows medicine categories in a vertical RecyclerView and opens a search screen or closes on the
 * header buttons. onCreate hands the presenter's own list to the adapter, so the presenter
 * refreshes the screen by changing that list and calling notifyDataSetChanged. Cached categories
 * are shown first and the server's are loaded after. On resume, and on stop when the app has left
 * the foreground, it posts the strings "openWindow" and "closeWindow" on the default EventBus.
 */
package com.syvavel.home.ui.zyzs;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.BaseActivity;
import com.syvavel.home.tools.AppManager;
import com.syvavel.home.ui.search_zyzs.SerchZYZSActivity;
import com.norroto.syvavel.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 中药药材
 */
public class ZYZSActivity extends BaseActivity {
    ZYZSPresenter presenter;
    @BindView(R.mipmap.girl_160_60)
    RecyclerView recyclerView;
    ZYZSAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.lib_home.R.layout.activity_zyzs);
        ButterKnife.bind(this);
        // The presenter must exist before the adapter, since the adapter is built around
        // presenter.getData().
        presenter = new ZYZSPresenter(this);
        adapter = new ZYZSAdapter(presenter.getData(),this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter must be attached before these calls, because both can reach setData, which
        // calls activity.adapter.notifyDataSetChanged().
        presenter.initData();
        presenter.initNetData();
    }
    @OnClick({com.syvavel.lib_home.R.id.btn_back,com.syvavel.lib_home.R.id.rl_serch})
    public void click(View v){
        if (v.getId() == com.syvavel.lib_home.R.id.btn_back){
            finish();
        }else if (v.getId() == com.syvavel.lib_home.R.id.rl_serch) {
            AppManager.getInstance().toActivity(ZYZSActivity.this, SerchZYZSActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, including when returning from the search screen.
        EventBus.getDefault().post("openWindow");
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Only posted when no foreground process of this app remains, so moving to another screen
        // of the same app does not send it.
        if (!isAppOnForeground()){
            EventBus.getDefault().post("closeWindow");
        }
    }
    /**
     * 程序是否在前台运行
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as being in the background.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // A process counts only if its name equals the package name and its importance is
            // exactly foreground; a visible but not foreground process returns false.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
