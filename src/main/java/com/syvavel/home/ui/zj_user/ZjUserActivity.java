/*
 * Author profile screen: a header with the author's name, avatar and HTML profile, followed by a
 * load-more list of the author's albums. The author id comes from the launching intent, and the
 * presenter reads it for every page request. Each response appends albums and calls upUi with the
 * author. A custom scroll view drives the header: the back icon, the search-bar background alpha
 * and the status-bar text mode change with the scroll offset. Resume and stop post string events
 * on the default EventBus, the stop one only when the app is no longer in the foreground.
 */
package com.syvavel.home.ui.zj_user;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.AlbumAuthor;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.StatusBarUtils;
import com.syvavel.shop.view.NoScrollWebView;
import com.syvavel.shop.tools.MyScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norroto.syvavel.R;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZjUserActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    View rl_top;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_serch)
    LinearLayout btn_serch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_head_bg)
    RoundedImageView imHeadBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.myWeb)
    NoScrollWebView myWeb;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.my_scroll)
    MyScrollView my_scroll;

    ZjUserAdapter multipleItemAdapter;
    ZjUserPresenter zjUserPresenter;
    String id;
    AlbumAuthor user;
    @BindView(R.id.ll_grop)
    LinearLayout ll_grop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.lib_home.R.layout.activity_zj_user);
        ButterKnife.bind(this);
        zjUserPresenter = new ZjUserPresenter(this);
        // Must be read before initNetData, which sends activity.id as authorId.
        id = getIntent().getStringExtra("id");
        // Pull-to-refresh is off, so paging happens only through load-more.
        refreshLayout.setEnableRefresh(false);
        // The success callback uses multipleItemAdapter, so it must be assigned before a response
        // is delivered.
        zjUserPresenter.initNetData();

        multipleItemAdapter = new ZjUserAdapter(zjUserPresenter.getData(), this);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(multipleItemAdapter);
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        recyclerView.setNestedScrollingEnabled(false);//禁止滑动
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advances the page before requesting. The presenter appends the new page to the
                // list, so earlier pages stay.
                zjUserPresenter.start++;
                zjUserPresenter.initNetData();
            }
        });

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_top.getLayoutParams(); //取控件当前的布局参数
        // Returns 0 when the reflective lookup fails, which selects the 18dp fallback.
        int statusBarHeight = getSystemStatusBarHeight();
        linearParams.height = statusBarHeight==0? DensityUtils.dip2px(this,18):statusBarHeight;// 控件的高强制设成状态栏一样高
        rl_top.setLayoutParams(linearParams);


        //滑动方案
        my_scroll.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The fade distance is the status bar height plus 25dp, recomputed on every scroll
                // event.
                int top_h = getSystemStatusBarHeight()+DensityUtils.dip2px(ZjUserActivity.this,25);
                // rl_top stays invisible in every branch. Only the back icon, the search-bar
                // background and the status-bar mode vary.
                if (scrollY<=0){
                    btnBack.setImageResource(com.syvavel.lib_home.R.mipmap.icon_back_wiht);
                    rl_top.setVisibility(View.INVISIBLE);
                    btn_serch.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    StatusBarUtils.StatusBarLightMode(ZjUserActivity.this,false);
                }else if (scrollY>0&&scrollY<=top_h){
                    btnBack.setImageResource(com.syvavel.lib_home.R.mipmap.icon_back_wiht);
                    rl_top.setVisibility(View.INVISIBLE);
                    btn_serch.setBackgroundColor(Color.argb((int) (255 * ((float) scrollY / top_h)), 0xf5, 0xf5, 0xf5));
                    StatusBarUtils.StatusBarLightMode(ZjUserActivity.this,true);
                }else {
                    rl_top.setVisibility(View.INVISIBLE);
                    btnBack.setImageResource(com.syvavel.lib_home.R.mipmap.icon_back);
                    btn_serch.setBackgroundColor(Color.rgb(0xf5, 0xf5, 0xf5));
                    StatusBarUtils.StatusBarLightMode(ZjUserActivity.this,true);
                }
            }
        });



        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Requests again with the current start page and the id read in onCreate. The result is
        // appended to what is already listed.
        zjUserPresenter.initNetData();
    }

    /**
     * Called by the presenter after each response with a non-null album list. It stores the author
     * that ZjUserAdapter reads for every row.
     */
    public void upUi(AlbumAuthor album){
        user = album;
        tvName.setText(album.getAlbumAuthorName());
        myWeb.setHtmlText(album.getAlbumAuthorProfile());
        Glide.with(this)
                .load(album.getAlbumAuthorLogo())
                .asBitmap()
                .placeholder(com.syvavel.lib_home.R.mipmap.bg_mp3_def_cent)
                .into(imHeadBg);

        // Reveals the group only after the header data has been set, 200ms later.
        ll_grop.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_grop.setVisibility(View.VISIBLE);
            }
        },200);


    }

    /**
     * Reads the platform's internal status_bar_height resource id by reflection. Any exception,
     * such as the class or field being unavailable, yields 0.
     */
    public int getSystemStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimens = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(dimens).toString());
            return getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e1) {
            e1.printStackTrace();
            return 0;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post("openWindow");//开启弹窗
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isAppOnForeground()) {//判断应用是否在后台
            EventBus.getDefault().post("closeWindow");//关闭弹窗
        }
    }

    //判断应用是否在前台
    public boolean isAppOnForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        // A null process list counts as not in the foreground.
        List < ActivityManager.RunningAppProcessInfo > appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        // True only if a process named like this package has IMPORTANCE_FOREGROUND.
        for (ActivityManager.RunningAppProcessInfo appProcess: appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
