/*
 * Lists articles from a URL passed in the intent, under a title also taken from the intent, in a
 * RecyclerView inside a SmartRefreshLayout. onCreate builds YSHWPresenter and a YSHWAdapter over
 * the presenter's list, then requests the first page. Later pages are requested from the scroll
 * listener while start times limit is below the total count stored by the presenter. Item clicks
 * and the search button send logged-out users to login first. onResume and onStop post window
 * events on EventBus, the stop event only once the app has left the foreground.
 */
package com.syvavel.home.ui.yshw;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.ArticleList;
import com.syvavel.home.tools.AppManager;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
import com.syvavel.user.ui.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YSHWActivity extends BaseActivity {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
     SmartRefreshLayout refreshLayout;
    @BindView(R2.id.tv_titel)
    TextView tv_titel;
    /**
     * Request URL taken from the intent; YSHWPresenter posts to it.
     */
    String  url;
    YSHWAdapter multipleItemAdapter;
    YSHWPresenter presenter;
     boolean isLoadMore=false;
     /**
      * Set when scrolling requests a next page and cleared by the presenter once that request
      * finishes, so scrolling starts only one page load at a time.
      */
     boolean isLoadingMore=false;
     /**
      * Set in onDestroy so the scroll listener stops pausing and resuming Glide for this activity.
      */
     boolean finish=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yshw);
        ButterKnife.bind(this);
        String titel=getIntent().getStringExtra("titel");
         url=getIntent().getStringExtra("url");
        tv_titel.setText(titel);

        presenter = new YSHWPresenter(this);
        // Adapter and presenter share the list from getData: the presenter appends to it and then
        // tells the adapter which range was inserted.
        multipleItemAdapter = new YSHWAdapter(presenter.getData(), this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(multipleItemAdapter);
        recyclerView.setHasFixedSize(true);
        // Pull refresh and load-more are turned off and pure scroll mode on, which leaves only the
        // overscroll bounce; paging comes from the scroll listener below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnablePureScrollMode(true);//开始纯滚动模式
        refreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (SPUtil.getInstance().getUser() == null) {
                    AppManager.getInstance().toActivity(YSHWActivity.this, LoginActivity.class);
                    return;
                }
                // position indexes the same list the adapter shows, so it selects the article that
                // was clicked.
                ArticleList articleList = presenter.getData().get(position);
                AppManager.getInstance().goYSHWDetailActivity(YSHWActivity.this,articleList.getId());
            }
        });
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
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
                presenter.start++;
                presenter.initNetData();
            }
        });
        presenter.initNetData();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: limit 10, articleCount 25. At start 2, 20 < 25, so start becomes 3 and
                // page 3 is requested; after that 30 < 25 fails and no more pages are asked for. A
                // newState above 0 means dragging or settling.
                if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount()-1 &&///注意 此处一定是>= 数量 因为 数量涨了之后 最后那一个位置 就永远 也等于不到 (数量-1)
                        newState > 0//0是不动
                        && !isLoadingMore && presenter.start * presenter.limit < presenter.articleCount) {
                    isLoadingMore = true;
                    presenter.start++;
                    presenter.initNetData();
                }
                if (!finish) {
                    if (newState == 0) {
                        Glide.with(YSHWActivity.this).resumeRequests();//判断界面停止滑动
                    } else {
                        Glide.with(YSHWActivity.this).pauseRequests();//这里进行停止 和重新显示 加载
                    }
                }


            }
        });
    }

    /**
     * Setting every item animation duration to zero and turning off change animations makes
     * inserts and updates redraw at once; the cast needs the list's item animator to be a
     * SimpleItemAnimator.
     */
    public void closeDefaultAnimator(RecyclerView mListGoods) {
        if (mListGoods == null) {
            return;
        }
        mListGoods.getItemAnimator().setAddDuration(0);
        mListGoods.getItemAnimator().setChangeDuration(0);
        mListGoods.getItemAnimator().setMoveDuration(0);
        mListGoods.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mListGoods.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @OnClick({R2.id.btn_back, R2.id.im_serch})
    public void click(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.im_serch) {
            // Search also needs a logged-in user and is opened for the article category.
            if (SPUtil.getInstance().getUser() == null) {
                AppManager.getInstance().toActivity(YSHWActivity.this, LoginActivity.class);
                return;
            }
            AppManager.getInstance().goSerchHomeActivity(YSHWActivity.this, "article");
        }
    }
      @Override
    protected void onDestroy(){
        super.onDestroy();
         finish=true;
      }
    @Override
    protected void onResume() {
        super.onResume();
        // Posted each time the screen becomes visible; onStop posts the matching closeWindow.
        EventBus.getDefault().post("openWindow");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When another screen of this app comes up, the app stays in the foreground, so
        // closeWindow is posted only when the whole app has gone to the background.
        if (!isAppOnForeground()) {
            EventBus.getDefault().post("closeWindow");
        }
    }
    /**
     * Scans the running processes for one with this package's name and foreground importance; a
     * null process list counts as not in the foreground.
     */
    public boolean  isAppOnForeground() {
        ActivityManager activityManager;
        String packageName;
        activityManager = (ActivityManager) getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    };
}
