/*
 * Shows a two-column grid of courses for one typeId from the launching intent, titled by the
 * "titel" extra. The presenter owns the course list and the paging counters. The adapter is built
 * on that list, and the item decoration reads it back through this activity. typeId must be set
 * before the first request, since both the request and the adapter's clicks read it from here. The
 * refresh layout drives loading of more pages, and pull-to-refresh is turned off.
 */
package com.syvavel.home.ui.jingpin;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.BaseActivity;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norroto.syvavel.R;

//精品包头
public class JinPinActivity extends BaseActivity {

    @BindView(R.mipmap.girl_160_70)
    SmartRefreshLayout refreshLayout;
    @BindView(R.mipmap.girl_160_60)
    RecyclerView recyclerView;
    CourseFrimentPresenter presenter;
    CourseAdapter muAdapter;
    @BindView(R.mipmap.bg_null_err_home)
    ImageView btnBack;
    @BindView(R.mipmap.handslipping_54)
    TextView tvTitel;

    /**
     * Read from the intent in onCreate; null if the extra is missing.
     */
    String typeId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.lib_home.R.layout.activity_mzbt);

        ButterKnife.bind(this);
        String titel = getIntent().getStringExtra("titel");
        typeId = getIntent().getStringExtra("typeId");

        tvTitel.setText(titel);

        presenter = new CourseFrimentPresenter(this);
        // The adapter gets the presenter's own list, so pages appended by the presenter appear
        // once it calls notifyDataSetChanged.
        muAdapter = new CourseAdapter(presenter.getData(), this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(muAdapter);
        // The decoration casts the RecyclerView's context back to this activity to reach the
        // presenter's list.
        recyclerView.addItemDecoration(new JinPinItemDecoration());

        refreshLayout.setEnableRefresh(false);//设置是否启用下拉刷新功能
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page counter moves forward before the request; the presenter steps it back
                // if the request fails.
                presenter.start++;
                presenter.initNetData();//初始化数据
            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with an emptied list. After 2 seconds, whether or not
                // the reply has come, the spinner closes and the no-more-data flag is cleared so
                // paging can go on.
                presenter.start = 1;
                presenter.courseLists.clear();
                presenter.initNetData();//初始化数据
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();//设置不是最后一页，是否触发加载更多事件
                    }
                }, 2000);
            }
        });
        // The first page loads with start still at 1.
        presenter.initNetData();//初始化数据
    }

    @OnClick(2131492921)
    public void click(View view) {
        // Only the back button finishes the screen; other views routed here do nothing.
        if (view.getId() == com.syvavel.lib_home.R.id.btn_back) {
            finish();
        }

    }

    @Override
    public void setStatusBar() {
        // Tints the status bar grey, passing 20 as the alpha.
        StatusBarUtil.setColor(this, Color.parseColor("#969696"), 20);
    }
}
