/*
 * Shows one category as a list of HistoryClass items inside a pull-to-refresh container with
 * automatic load-more, under a title bar, plus a no-data view. The caller sets the title, attaches
 * a refresh listener, passes in data and toggles the no-data view. It ends each refresh or load
 * through finishRefreshAndLoad. inflateLayout must run first, because it binds the views and
 * creates the adapter.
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
import com.norroto.syvavel.binddata.adapter.FolkPrescriptionAdapter;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoDataView;

import java.util.List;

/**
 * 民间偏方分类Vu
 */

public class FolkPrescriptionCategoryVu implements Vu {
    private View view;
    private Context context;
    private int curIndex = 0;

    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    @BindView(R.id.noDataView)
    NoDataView noDataView;
    @BindView(R.id.folkPrescriptionView)
    RecyclerView folkPrescriptionView;

    private FolkPrescriptionAdapter adapter;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_folk_prescription_category, container, false);
        // The binding is not stored, so the bound fields are never cleared through an unbinder.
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

    @Override
    public void registerClickListener(View.OnClickListener clickListener) {

    }

    private  void initWidget() {
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        // Load-more stays enabled here, and it triggers automatically when the list reaches its
        // end.
        fomRefreshLayout.setAutoLoadMore(true);

        folkPrescriptionView.setItemAnimator(new DefaultItemAnimator());
        // A LinearLayoutManager without orientation arguments lays items out vertically.
        folkPrescriptionView.setLayoutManager(new LinearLayoutManager(folkPrescriptionView.getContext()));
        adapter = new FolkPrescriptionAdapter(folkPrescriptionView.getContext());
        folkPrescriptionView.setAdapter(adapter);
    }

    public void setTitle(String title) {
        titleBarLayout.setTitle(title);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListenerAdapter) {
        fomRefreshLayout.setOnRefreshListener(refreshListenerAdapter);
    }

    /**
     * true stops the load-more indicator, false stops the pull-down refresh.
     */
    public void finishRefreshAndLoad(boolean isLoadMore) {
        if (isLoadMore) {
            fomRefreshLayout.finishLoadmore();
        } else {
            fomRefreshLayout.finishRefreshing();
        }

    }

    public void showNoDataView(boolean isShow) {
        // GONE removes the view from layout, so it takes no space when hidden.
        noDataView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces what the adapter shows; this needs inflateLayout to have created the adapter.
     */
    public void setData(List<HistoryClass> data){
        adapter.setData(data);
    }


}
