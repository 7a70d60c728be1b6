/*
 * Shows a one-column list of albums loaded page by page from the URL passed in the intent, under
 * the title from the intent. The presenter owns the list the adapter shows. It reads this
 * activity's url, isLoadMore, refreshLayout and multipleItemAdapter fields directly, so they must
 * be set before it is asked for data. A cached page is shown first, then the network request
 * replaces it. onResume and onStop post plain "openWindow" and "closeWindow" strings on EventBus.
 */
package com.syvavel.home.ui.zykc;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.BaseActivity;
import com.syvavel.home.tools.AppManager;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZYKCActivity extends BaseActivity  {
    @BindView(R2.id.tv_titel)
    TextView tv_titel;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ZYKCPresenter presenter;
    ZYKCAdapter multipleItemAdapter;
    /**
     * Read by the presenter on every request and null if the intent has no "url" extra.
     */
    String url;


    /**
     * Tells the presenter's callback whether a reply is appended to the list (true) or replaces it
     * (false).
     */
    boolean isLoadMore=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zykc);
        ButterKnife.bind(this);
        String titel = getIntent().getStringExtra("titel");
        url=getIntent().getStringExtra("url");
        tv_titel.setText(titel);
        presenter=new ZYKCPresenter(this);
        // The adapter is built on presenter.getData(), the list the presenter later clears and
        // fills before calling notifyDataSetChanged.
        multipleItemAdapter= new ZYKCAdapter(presenter.getData(),this);
        // A span count of 1 makes the grid behave as a vertical list.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setAdapter(multipleItemAdapter);

        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp( 0));
        // Pull-to-refresh is off, so in practice only onLoadMore fires from the layout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.start=1;
                isLoadMore=false;
                presenter.initNetData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isLoadMore=true;
                // The page index moves forward before the request, so the first load-more asks for
                // start 2 with limit 10.
                presenter.start=presenter.start+1;
                presenter.initNetData();
            }
        });
        // initData needs multipleItemAdapter already set, because it calls notifyDataSetChanged on
        // it; the cached list shows until the network reply arrives.
        presenter.initData();
        presenter.initNetData();
    }
    @OnClick({R2.id.btn_back,R2.id.im_serch})
    public void click(View v) {
        if(v.getId()==R.id.btn_back){
            finish();
        }else if(v.getId()==R.id.im_serch){
            isOpenActivity=true;
            AppManager.getInstance().goSerchHomeActivity(this,"album");
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post("openWindow");
    }


    @Override
    protected void onStop() {
        super.onStop();
        // "closeWindow" is only posted when the app's process is no longer in the foreground, so
        // moving to another screen of this app does not post it.
        if(!(isAppOnForeground())){
            EventBus.getDefault().post("closeWindow");
        }
    }
    boolean isOpenActivity=false;
    /**
     * 程序是否在前台运行
     */
    public boolean isAppOnForeground() {
        //Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        // A null process list counts as not in the foreground.
        if (appProcesses == null)

            return false;
        // Only a process whose name equals the package name and whose importance is
        // IMPORTANCE_FOREGROUND counts; processes with any other name are ignored.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {


            // The name of the process that this object is associated with.

            if (appProcess.processName.equals(packageName)&&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND )

            {

                return true;

            }

        }


        return false;

    }
}
