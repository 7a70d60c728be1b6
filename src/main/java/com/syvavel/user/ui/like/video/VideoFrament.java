/*
 * Shows the current user's liked videos in a vertical list with load-more paging. initView creates
 * the presenter, gives its list to a VideoAdapter, wires the refresh layout and fetches page 1.
 * The presenter then fills that shared list and sets the adapter, empty image, loading image and
 * load-more state through this fragment's package-visible fields. initUpData starts over from page
 * 1.
 */
package com.syvavel.user.ui.like.video;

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

public class VideoFrament extends BaseFragment {


    /**
     * The presenter reads these four views directly, so they must stay package-visible.
     */
    @BindView(R.mipmap.btn_tijiao_1)
    RecyclerView recyclerView;
    @BindView(R.mipmap.btn_tijiao_2)
    SmartRefreshLayout refreshLayout;
    @BindView(R.mipmap.boy_190_95)
     ImageView im_bg_null;
    @BindView(com.syvavel.user.R.mipmap.btn_dis_zx)
    ImageView iv_loaing;

    VideoAdapter muAdapter;
    VideoFrimentPresenter presenter;

    @Override
    protected int setLayoutResourceID() {
        return com.syvavel.user.R.layout.frment_link;
    }

    @Override
    protected void initData() {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View view) {
        presenter=new VideoFrimentPresenter(this);
        // The adapter shares the presenter's list, so the presenter's addAll and clear change its
        // rows once notified.
        muAdapter=new VideoAdapter(presenter.getData(),this);


        LinearLayoutManager ma=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(ma);
        recyclerView.setAdapter(muAdapter);

        // Pull-to-refresh is turned off, so a pull does not fire the onRefresh handler below.
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp((float) 0));//设置 Header 起始位置偏移量
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raises the page number before fetching: after page 1, start becomes 2 and page 2
                // is requested.
                presenter.start++;
                presenter.initNetData();
            }
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Restarts at page 1 with an empty list. The spinner and the no-more-data state
                // are reset after a fixed 2000 ms, not when the response arrives.
                presenter.start=1;
                presenter.videoLists.clear();;
                presenter.initNetData();
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();//恢复上拉状态
                    }
                }, 2000);
            }
        });
        // The loading image stays until the presenter's onFinished hides it.
        Glide.with(getActivity()).load(com.syvavel.user.R.mipmap.loding_del_image).into(iv_loaing);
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
     * The adapter is notified right after the clear so it holds no positions for removed rows.
     * resetNoMoreData lets load-more work again after an earlier finishLoadMoreWithNoMoreData.
     */
    public void initUpData() {
        presenter.start=1;
        presenter.videoLists.clear();
        muAdapter.notifyDataSetChanged();
        refreshLayout.resetNoMoreData();
        presenter.initNetData();
    }

}
