/*
 * Shows the comment message list. It builds the presenter and an adapter over the presenter's
 * list, wires load-more to fetch the next page, and starts the first load with a loading image
 * that stays visible until the request finishes. Pull-down refresh is switched off, and initUpData
 * restarts the list from page 1. The presenter and adapter read this fragment's package-private
 * view fields directly.
 */
package com.syvavel.message.ui.message.commission;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syvavel.message.BaseFragment;
import com.syvavel.message.R;
import com.syvavel.message.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class CommssionFrament extends BaseFragment {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.im_bg_null)
    ImageView im_bg_null;
    @BindView(R2.id.iv_loaing)
    ImageView iv_loaing;
    CommsionFrimentPresenter presenter;
    CommissionAdapter muAdapter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.frament_system_msg;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View view) {
        // The presenter is created first because the adapter is built over its list.
        presenter=new CommsionFrimentPresenter(this);
        muAdapter=new CommissionAdapter(presenter.getData(),this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(muAdapter);
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Steps to the next page before fetching; the presenter's error path steps it
                // back.
                presenter.start++;
                presenter.initNetData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.start = 1;
                presenter.comments.clear();
                presenter.initNetData();
                // Ends the refresh after a fixed 2000 ms, whether or not the response has arrived,
                // then clears the no-more-data state so load-more works again.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();
                    }
                }, 2000);
            }
        });
        // Loading animation that stays up until the presenter's onFinished hides it.
        Glide.with(getActivity()).load(R.mipmap.loding_del_image).into(iv_loaing);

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
     * Reloads from the first page. Notifying after the clear removes the old rows at once, and
     * resetNoMoreData undoes the footer state that an earlier empty page set.
     */
    public void initUpData() {
        presenter.start=1;
        presenter.comments.clear();
        muAdapter.notifyDataSetChanged();
        refreshLayout.resetNoMoreData();
        presenter.initNetData();
    }

}
