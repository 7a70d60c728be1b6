/*
 * Shows a pull-to-refresh list of HistoryClass items. inflateLayout binds the views and then sets
 * up the refresh layout and a vertical RecyclerView backed by a single MoreClassAdapter. The
 * caller attaches a refresh listener, pushes rows through setData and calls finishRefreshAndLoad
 * when a request completes. Every method except init and getView depends on inflateLayout having
 * run first.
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
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.adapter.MoreClassAdapter;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;

import java.util.List;

public class MoreClassVu implements Vu {

    private Context context;
    private View view;

    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.classView)
    RecyclerView classView;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;

    private MoreClassAdapter adapter;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.activity_more_class, viewGroup, false);
        ButterKnife.bind(this, view);
        // initWidget must come after bind because it uses the bound refresh layout and list.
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

    @Override
    public void registerClickListener(View.OnClickListener listener) {
    }

    private void initWidget() {
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        // Load-more fires when the list reaches its end, and the caller learns of it through the
        // listener set in setOnRefreshListener.
        fomRefreshLayout.setAutoLoadMore(true);
        classView.setItemAnimator(new DefaultItemAnimator());
        classView.setLayoutManager(new LinearLayoutManager(classView.getContext(),
                LinearLayoutManager.VERTICAL, false));
        // The adapter is created once here, and later setData calls reuse this same instance.
        adapter = new MoreClassAdapter(classView.getContext());
        classView.setAdapter(adapter);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListenerAdapter) {
        fomRefreshLayout.setOnRefreshListener(refreshListenerAdapter);
    }

    /**
     * The caller passes true when a load-more request finished and false for a pull-down refresh,
     * so the matching indicator stops.
     */
    public void finishRefreshAndLoad(boolean isLoadMore) {
        if (isLoadMore) {
            fomRefreshLayout.finishLoadmore();
        } else {
            fomRefreshLayout.finishRefreshing();
        }
    }

    public void setTitle(String title) {
        titleBarLayout.setTitle(title);
    }

    /**
     * Rows are handed straight to the adapter, so the adapter decides how null or empty lists are
     * handled.
     */
    public void setData(List<HistoryClass> dataList) {
        adapter.setData(dataList);
    }

}
