/*
 * Builds and drives a health tab: a search bar above one vertical list inside a pull-to-refresh
 * container with automatic load-more. inflateLayout inflates the layout, binds the widget fields
 * and wires the list to a HealthClassAdapter, so it must run before any other widget method; after
 * unBind the fields are null again. The caller supplies click, editor-action and refresh listeners
 * and pushes items through setData.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.adapter.HealthClassAdapter;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui_view.NoDataView;

import java.util.List;

public class TabHealthFgVu implements Vu {

    public View view;
    /**
     * Kept from ButterKnife.bind so unBind can release the widget fields.
     */
    private Unbinder unbinder;

    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.searchIcon)
    ImageView searchIcon;
    @BindView(R.id.classView)
    RecyclerView classView;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    @BindView(R.id.noDataView)
    NoDataView noDataView;
    private Context context;

    private HealthClassAdapter adapter;

    /**
     * 初始化布局填充器
     *
     * @param inflater   布局填充器
     * @param parentView 父布局
     */
    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup parentView) {
        view = inflater.inflate(R.layout.fragment_tab_health, parentView, false);
        // Binding precedes initWidget, which uses the bound fields.
        unbinder = ButterKnife.bind(this, view);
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
        // Search and clear share one listener, which must tell them apart by the clicked view.
        search.setOnClickListener(listener);
        clear.setOnClickListener(listener);
    }

    private void initWidget() {
        //设置刷新样式
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        // Pull-down refresh with automatic load-more; the refresh listener comes from
        // setOnRefreshListener.
        fomRefreshLayout.setAutoLoadMore(true);

        classView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(classView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        classView.setLayoutManager(linearLayoutManager);
        // The only adapter here; setData hands its lists to it.
        adapter = new HealthClassAdapter(classView.getContext());
        classView.setAdapter(adapter);
    }

    /**
     * 下拉刷新监听
     *
     * @param refreshListen 刷新监听
     */
    public void setOnRefreshListener(RefreshListenerAdapter refreshListen) {
        fomRefreshLayout.setOnRefreshListener(refreshListen);
    }


    /**
     * 结束加载/刷新
     *
     * @param isLoadMore true 结束加载更多，false 结束刷新
     */
    public void finishRefreshAndLoad(boolean isLoadMore) {
        // One container, so only the action that was started is finished.
        if (isLoadMore) {
            fomRefreshLayout.finishLoadmore();
        } else {
            fomRefreshLayout.finishRefreshing();
        }
    }

    /**
     * 点击软键盘搜索
     *
     * @param searchListener 软键盘动作监听
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener searchListener) {
        searchEdit.setOnEditorActionListener(searchListener);
    }


    /**
     * 清空搜索框
     */
    public void clearSearchEdit() {
        searchEdit.setText("");
    }

    /**
     * 获取搜索框输入内容
     *
     * @return 去除首尾空白后的输入内容，为空时返回空字符串
     */
    public String getSearchInfo() {
        // Empty text yields "" without toString; otherwise it is trimmed, so "  tea " becomes
        // "tea".
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : searchEdit.getText().toString().trim();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips hiding if the service is missing; searchEdit's window token picks the window whose
        // keyboard is closed.
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    public void showNoDataView(boolean isShow) {
        // GONE rather than INVISIBLE, so the placeholder frees its space when hidden.
        noDataView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setData(List<HistoryClass> list) {
        adapter.setData(list);
    }

    public void unBind() {
        // Guards a call before inflateLayout; a second call after binding reaches unbind, which
        // then throws IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
