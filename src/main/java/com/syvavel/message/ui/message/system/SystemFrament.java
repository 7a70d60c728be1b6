/*
 * Hosts the system-message list. It builds the presenter, attaches an adapter to the presenter's
 * list and asks for the first page. Load-more raises presenter.start before each request. Refresh
 * and initUpData set start back to 1 and empty the list first. The presenter's response handler
 * then updates the adapter, the empty image, the refresh layout and the loading image that this
 * fragment exposes as fields.
 */
package com.syvavel.message.ui.message.system;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Shows system messages. The adapter displays the presenter's own messages, so when the
 * presenter clears or fills that list and calls notifyDataSetChanged, the screen changes with it.
 */
public class SystemFrament extends BaseFragment {

    @BindView(com.norroto.syvavel.R.mipmap.icon_row_m3)
     RecyclerView recyclerView;
    @BindView(R.mipmap.icon_sech_del123)
     SmartRefreshLayout refreshLayout;
    SystemAdapter muAdapter;
    SystemFrimentPresenter presenter;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_55)
    ImageView im_bg_null;
    @BindView(R.mipmap.icon_dq_music)
    ImageView iv_loaing;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.frament_system_msg;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View view) {

        // Order matters: the adapter takes presenter.getData(), so the presenter has to exist
        // first.
        presenter=new SystemFrimentPresenter(this);
        muAdapter = new SystemAdapter(presenter.getData(), this);
        LinearLayoutManager mr = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(mr);
        recyclerView.setAdapter(muAdapter);


        // Pull-to-refresh is turned off here, so paging on this screen goes through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Moves to the next page before requesting; if that request fails, the presenter's
                // onError steps start back by one.
                presenter.start++;
                presenter.initNetData();
            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Resets to page 1 and empties the shared list before requesting, so the new first
                // page is not appended after old rows.
                presenter.start=1;
                presenter.messages.clear();
                presenter.initNetData();
                // The refresh indicator closes after a fixed 2000 ms rather than when the reply
                // arrives. The no-more-data flag is also cleared so load-more works again.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();
                    }
                }, 2000);
            }
        });

        // The animated loading image stays visible until the presenter's onFinished hides it.
        Glide.with(getActivity()).load(R.mipmap.loding_del_image).into(iv_loaing);
        presenter.initNetData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {

    }






    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Restarts from page 1. Notifying the adapter right after clearing removes old rows at once.
     * Resetting the no-more-data flag lets load-more fetch again after an earlier empty page.
     */
    public void   initUpData(){
        presenter.start=1;
        presenter.messages.clear();
        muAdapter.notifyDataSetChanged();
        refreshLayout.resetNoMoreData();
        presenter.initNetData();
    }
}
