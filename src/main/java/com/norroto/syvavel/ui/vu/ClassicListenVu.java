/*
 * Drives a refreshable two-column grid of HistoryClass items with a search box. inflateLayout()
 * inflates the layout, binds fields through ButterKnife, and configures the refresh layout, the
 * grid and its adapter. The owner wires click, editor-action and refresh listeners, then drives
 * the screen through setData(), showNoDataView(), setTitle() and finishRefreshAndLoad() as its
 * requests complete. None of these methods work before inflateLayout(), because the bound fields
 * are null until then.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.adapter.ClassicListenItemAdapter;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoDataView;

import java.util.List;

/**
 * 经典收听
 */
public class ClassicListenVu implements Vu {
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.searchIcon)
    ImageView searchIcon;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.classView)
    RecyclerView classView;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;

    @BindView(R.id.noDataView)
    NoDataView noDataView;

    /**
     * Root handed out by getView(); null until inflateLayout() runs.
     */
    private View view;
    private Context context;
    /**
     * Built in initWidget() and kept so that setData() can forward lists to it.
     */
    private ClassicListenItemAdapter adapter;

    /**
     * attachToRoot is false, so the returned view is not yet in container and the caller must add
     * it. ButterKnife.bind has to run before initWidget(), which uses the bound fields.
     */
    @Override
    public void inflateLayout(LayoutInflater layoutInflater, ViewGroup container) {
        // 创建一个view
        view = layoutInflater.inflate(R.layout.activity_classic_listen, container, false);
        // 绑定控件
        ButterKnife.bind(this, view);

        // 初始化控件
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
     * 注册点击事件
     *
     * @param listener
     */
    @Override
    public void registerClickListener(View.OnClickListener listener) {
        // One listener serves both the search text and the clear icon, so it must branch on the
        // clicked view's id.
        search.setOnClickListener(listener);
        clear.setOnClickListener(listener);
    }

    /**
     * 初始化控件
     */
    private void initWidget() {

        // 设置刷新组件
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        // Auto load-more lets load-more callbacks start without a pull, and each one is ended with
        // finishRefreshAndLoad(true).
        fomRefreshLayout.setAutoLoadMore(true);


        classView.setItemAnimator(new DefaultItemAnimator());
        // Two columns filling row by row: five items give rows of 2, 2 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(classView.getContext(), 2);
        classView.setLayoutManager(gridLayoutManager);

        adapter = new ClassicListenItemAdapter(classView.getContext(), true);
        classView.setAdapter(adapter);
        // The grid stops dispatching nested scroll events to its parents.
        classView.setNestedScrollingEnabled(false);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        fomRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * true stops the load-more indicator, false stops the pull-to-refresh indicator.
     */
    public void finishRefreshAndLoad(boolean isLoad) {
        if (isLoad) {
            fomRefreshLayout.finishLoadmore();
        } else {
            fomRefreshLayout.finishRefreshing();
        }
    }

    /**
     * 设置键盘的搜索事件
     *
     * @param listener
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        searchEdit.setOnEditorActionListener(listener);
    }

    /**
     * 清空输入框
     */
    public void clearSearchEdit() {
        searchEdit.setText("");
    }

    /**
     * 获取输入框内容
     */
    public String getSearchInfo() {
        // Returns "" for an empty box, and otherwise the trimmed text, so " jazz  " becomes "jazz"
        // and "  " becomes "".
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : searchEdit.getText().toString().trim();
    }

    public void hideSoftInput() {
        // The search box's window token identifies the window whose soft keyboard is closed; flag
        // 0 adds no special behavior.
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    public void showNoDataView(boolean show) {
        // GONE removes the empty-state view from layout, so it takes no space while hidden.
        noDataView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setData(List<HistoryClass> data) {
        // Forwards the list to the adapter unchanged and unchecked.
        adapter.setData(data);
    }

    public void setTitle(String title) {
        titleBarLayout.setTitle(title);
    }
}
