/*
 * Shows the article browsing history as a paged RecyclerView inside a SmartRefreshLayout. initView
 * creates the ArticleFrimentPresenter, gives the adapter the presenter's list and starts the first
 * fetch. The presenter then writes back into this fragment's views (refreshLayout, iv_loaing,
 * im_bg_null and muAdapter), which is why they are package-visible rather than private.
 * Pull-to-refresh is turned off, so new pages arrive through load-more.
 */
package com.syvavel.home.ui.history.article;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syvavel.home.BaseFragment;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ArticleFrament extends BaseFragment {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.iv_loaing)
    ImageView iv_loaing;
    @BindView(R2.id.im_bg_null)
    ImageView im_bg_null;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ArticleAdapter muAdapter;
    ArticleFrimentPresenter presenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.frament_history;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View view) {
       presenter = new ArticleFrimentPresenter(this);
        // The adapter gets the list returned by getData, the presenter's courseLists, which the
        // presenter fills before calling notifyDataSetChanged.
        muAdapter = new ArticleAdapter(presenter.getData(),this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(muAdapter);
        // With refresh disabled, a pull gesture does not reach onRefresh, so load-more is the only
        // paging path.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page cursor moves forward before the fetch, and the presenter steps it back
                // if the request fails.
                presenter.start++;
                presenter.initNetData();
            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Refresh finishes after a fixed 2000 ms whether or not the fetch has answered by
                // then, and it clears the no-more-data state so load-more works again.
                presenter.start = 1;
                presenter.courseLists.clear();
                presenter.initNetData();
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();
                    }
                }, 2000);
            }
        });
        // The loading animation stays visible until the presenter hides it, either in onFinished
        // or when no stored history exists.
        Glide.with(getActivity()).load(R.mipmap.loding_del_image).into(iv_loaing);
        // The first fetch runs with start at 0, the value the presenter treats as the first page
        // when deciding to show the empty image.
        presenter.initNetData();
    }

    @Override
    protected void initData() {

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
     * Reloads from the first page. The list is emptied before the fetch so old rows are not kept.
     */
    public void initUpData() {
        presenter.start = 0;
        presenter.courseLists.clear();
        muAdapter.notifyDataSetChanged();
        presenter.initNetData();
    }
}
