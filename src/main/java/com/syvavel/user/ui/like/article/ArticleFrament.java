/*
 * Lists the user's liked articles in a RecyclerView inside a SmartRefreshLayout, with an
 * empty-state image and a loading animation. initView creates the presenter, then an adapter over
 * the presenter's own list, wires load-more paging and sends the first request. initUpData
 * restarts from page 1 when LinkActivity receives an article event. The presenter writes straight
 * into this fragment's views and adapter, which is why those fields are package-visible.
 */
package com.syvavel.user.ui.like.article;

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

public class ArticleFrament extends BaseFragment {
    @BindView(R.mipmap.btn_tijiao_1)
    RecyclerView recyclerView;
    @BindView(R.mipmap.btn_tijiao_2)
    SmartRefreshLayout refreshLayout;
    ArticleAdapter muAdapter;
    ArticleFrimentPresenter presenter;
    @BindView(R.mipmap.boy_190_95)
    ImageView im_bg_null;
    @BindView(com.syvavel.user.R.mipmap.btn_dis_zx)
    ImageView iv_loaing;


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
        presenter = new ArticleFrimentPresenter(this);
        // The adapter wraps the presenter's list itself, so rows the presenter appends show up
        // once notifyDataSetChanged runs.
        muAdapter = new ArticleAdapter(presenter.getData(),this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(muAdapter);
        //禁用刷新
        refreshLayout.setEnableRefresh(false);
        // px2dp(0) is 0, so the header gets no start inset.
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //加载
                presenter.start++;
                // start is advanced before the request; the presenter's onError moves it back so
                // the same page can be requested again.
                presenter.initNetData();
            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                //刷新

                presenter.start = 1;
                presenter.articleLists.clear();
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
        // The loading animation plays until the presenter's onFinished hides it.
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


    public void initUpData() {
        // The list is cleared and the adapter notified before refetching, so stale rows vanish at
        // once. resetNoMoreData re-enables load-more after an earlier page came back empty.
        presenter.start = 1;
        presenter.articleLists.clear();
        muAdapter.notifyDataSetChanged();
        refreshLayout.resetNoMoreData();
        presenter.initNetData();
    }


}
