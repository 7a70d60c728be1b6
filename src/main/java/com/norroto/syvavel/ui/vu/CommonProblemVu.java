/*
 * Sets up the common-questions screen: it inflates the layout, binds the views with ButterKnife
 * and prepares a pull-to-refresh list fed by CommonProblemAdapter. inflateLayout must come first,
 * because the bound views and the adapter are null before it. The caller then attaches a refresh
 * listener, passes results to setData, shows or hides the empty view, and ends each refresh or
 * load-more through finishRefreshAndLoad.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.binddata.adapter.CommonProblemAdapter;
import com.norroto.syvavel.mode.entity.CommonProblem;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoDataView;

import java.util.List;

/**
 * 常见问题
 */
public class CommonProblemVu implements Vu {
    private Context context;
    private View view;
    private CommonProblemAdapter adapter;
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.problemView)
    RecyclerView problemView;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    @BindView(R.id.noDataView)
    NoDataView noDataView;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_common_problem, container, false);
        ButterKnife.bind(this, view);
        initWidget();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * No view on this screen takes clicks, so the listener is ignored.
     */
    @Override
    public void registerClickListener(View.OnClickListener listener) {

    }

    private void initWidget() {
        // 设置下拉刷新
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        // 支持自动加载
        fomRefreshLayout.setAutoLoadMore(true);
        // 创建适配器，并且设置
        problemView.setItemAnimator(new DefaultItemAnimator());
        // The one-argument LinearLayoutManager gives a vertical, non-reversed list, the same
        // result as the explicit form used on the comment screen.
        problemView.setLayoutManager(new LinearLayoutManager(problemView.getContext()));
        adapter = new CommonProblemAdapter(problemView.getContext());
        problemView.setAdapter(adapter);
    }

    public void setOnRefreshListener(RefreshListenerAdapter adapter) {
        fomRefreshLayout.setOnRefreshListener(adapter);
    }

    public void finishRefreshAndLoad(boolean isLoadMore) {
        // true ends the load-more footer and false ends the pull-down header, matching whichever
        // callback started the work.
        if (isLoadMore) {
            fomRefreshLayout.finishLoadmore();
        } else {
            fomRefreshLayout.finishRefreshing();
        }

    }

    public void showNoDataView(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden empty view takes no space in the layout.
        noDataView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setData(List<CommonProblem> dataList) {
        adapter.setData(dataList);
    }

}
