/*
 * Hosts the browsing history list: on view creation it builds the presenter, gives the adapter the
 * presenter's list, starts an animated loading image and asks for the first page. Pull-to-refresh
 * is turned off, so paging comes from load-more, which bumps presenter.start before each request.
 * The presenter writes straight to the views bound here: the refresh layout, the loading image,
 * the empty image and the adapter. initUpData empties the list and reloads from page 0.
 */
package com.syvavel.home.ui.history.course;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syvavel.user.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norroto.syvavel.R;

public class CourseFrament extends BaseFragment {
    @BindView(R.mipmap.boy_180_75)
    ImageView im_bg_null;
    @BindView(com.syvavel.shop.R.mipmap.btn_next_pay_da)
    ImageView iv_loaing;
    @BindView(R.mipmap.girl_160_60)
    RecyclerView recyclerView;
    @BindView(R.mipmap.girl_160_70)
    SmartRefreshLayout refreshLayout;


    CourseFrimentPresenter presenter;
    /**
     * The adapter and presenter share one list object, so the list is reset by clearing
     * courseLists and notifying the adapter.
     */
    CourseAdapter muAdapter;
    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResourceID() {
        return com.syvavel.lib_home.R.layout.frament_history;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View rootView) {
        presenter = new CourseFrimentPresenter(this);
        muAdapter = new CourseAdapter(presenter.getData(),this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(muAdapter);

        refreshLayout.setEnableRefresh(false);//设置没有下啦刷新功能
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page index goes up before the request, and the presenter's onError steps it
                // back down so the same page is asked for again.
                presenter.start++;
                presenter.initNetData();
            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                presenter.start = 1;
                presenter.courseLists.clear();
                presenter.initNetData();
                // The refresh header is stopped after a fixed 2000 ms, whether or not the request
                // has returned by then.
                refreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();
                    }
                }, 2000);
            }
        });
        // The presenter hides this image in onFinished, or at once when there is nothing stored
        // for the page.
        Glide.with(getActivity()).load(com.syvavel.lib_home.R.mipmap.loding_del_image).into(iv_loaing);
        // The first load uses the presenter's initial start of 0. onRefresh sets start to 1, and
        // initUpData sets it back to 0.
        presenter.initNetData();
    }
    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 重新加载数据
     */
    public void initUpData() {
        // Like onRefresh, but it restarts at page 0 and has no timed refresh finish.
        presenter.start = 0;
        presenter.courseLists.clear();
        // Notifying before the request clears the shown rows at once instead of waiting for the
        // response.
        muAdapter.notifyDataSetChanged();
        presenter.initNetData();
    }
}
