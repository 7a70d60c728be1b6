/*
 * Builds and drives a tab screen with a search bar, two pull-to-refresh containers and three
 * lists. inflateLayout inflates the layout, binds the widget fields and sets up the refresh
 * headers, layout managers and adapters. Every other widget method depends on it, since the fields
 * are null before binding and again after unBind. The caller wires click, editor-action and
 * refresh listeners, then pushes data through setData, setClassicData and setKnowData, each
 * feeding its own adapter.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.norroto.syvavel.bean.HistoryClassCategory;
import com.norroto.syvavel.binddata.adapter.ChineseMedicineClassAdapter;
import com.norroto.syvavel.binddata.adapter.ClassicListenItemAdapter;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui_view.NoDataView;

import java.util.List;

public class TabChineseMedicineStoryFgVu implements Vu {

    /**
     * Root of the inflated layout; null until inflateLayout runs, and handed out as-is by getView.
     */
    public View view;
    private Unbinder unbinder;

    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.searchIcon)
    ImageView searchIcon;
    @BindView(R.id.classicView)
    RecyclerView classicView;
    @BindView(R.id.knowView)
    RecyclerView knowView;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    @BindView(R.id.classView)
    RecyclerView classView;
    @BindView(R.id.classRefreshLayout)
    TwinklingRefreshLayout classRefreshLayout;
    @BindView(R.id.noDataView)
    NoDataView noDataView;
    @BindView(R.id.searchLayout)
    FrameLayout searchLayout;
    private Context context;


    /**
     * Each is created once in initWidget: medicineClassAdapter backs knowView via setKnowData,
     * classAdapter backs classView via setData, and classicAdapter backs the classicView grid via
     * setClassicData.
     */
    private ChineseMedicineClassAdapter medicineClassAdapter;
    private ChineseMedicineClassAdapter classAdapter;
    private ClassicListenItemAdapter classicAdapter;

    /**
     * 初始化布局填充器
     *
     * @param inflater   布局填充器
     * @param parentView 父布局
     */
    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup parentView) {
        // attachToRoot is false, so parentView supplies only layout parameters and the caller is
        // left to add the returned view.
        view = inflater.inflate(R.layout.fragment_tab_chinese_medicine_story, parentView, false);
        // Binding has to come before initWidget, which dereferences every bound widget field.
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
        // Both widgets share one listener, so it has to tell search from clear by the clicked
        // view.
        search.setOnClickListener(listener);
        clear.setOnClickListener(listener);
    }

    private void initWidget() {
        //设置刷新样式
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        // fomRefreshLayout is set up for pull-down refresh only: load-more, auto load and the
        // bottom overscroll are all off, while classRefreshLayout below keeps automatic load-more
        // on.
        fomRefreshLayout.setEnableLoadmore(false);
        fomRefreshLayout.setAutoLoadMore(false);
        fomRefreshLayout.setOverScrollBottomShow(false);

        classRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        classRefreshLayout.setAutoLoadMore(true);

        classView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(classView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        classView.setLayoutManager(linearLayoutManager);
        classAdapter = new ChineseMedicineClassAdapter(classView.getContext(), true);
        classView.setAdapter(classAdapter);

        classicView.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(classicView.getContext(), 2);
        classicView.setLayoutManager(gridLayoutManager);
        // The lookup reads classicAdapter only at layout time, after it is assigned below. With
        // two spans, view type 1 or 3 returns 2 and fills a row; any other type returns 1, so two
        // such items share a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //类型为1或3的条目占满一行
                return (classicAdapter.getItemViewType(position) == 1 || classicAdapter.getItemViewType(position) == 3) ?
                        gridLayoutManager.getSpanCount() : 1;
            }
        });
        classicAdapter = new ClassicListenItemAdapter(classicView.getContext(), false);
        classicView.setAdapter(classicAdapter);
        classicView.setNestedScrollingEnabled(false);

        knowView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.LayoutManager knowLayoutManager = new LinearLayoutManager(knowView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        knowView.setLayoutManager(knowLayoutManager);
        medicineClassAdapter = new ChineseMedicineClassAdapter(knowView.getContext(), false);
        knowView.setAdapter(medicineClassAdapter);
        knowView.setNestedScrollingEnabled(false);
    }

    /**
     * 下拉刷新监听
     *
     * @param refreshListen 刷新监听
     */
    public void setOnRefreshListener(RefreshListenerAdapter refreshListen) {
        // Only fomRefreshLayout gets this listener; classRefreshLayout is wired separately through
        // setClassRefreshListener.
        fomRefreshLayout.setOnRefreshListener(refreshListen);
    }

    public void setClassRefreshListener(RefreshListenerAdapter refreshListen) {
        classRefreshLayout.setOnRefreshListener(refreshListen);
    }

    /**
     * 结束加载/刷新
     *
     * @param isLoadMore true 结束加载更多，false 结束刷新
     */
    public void finishRefreshAndLoad(boolean isLoadMore) {
        // Whichever container started the action, both are finished the same way: true calls
        // finishLoadmore on each, false calls finishRefreshing on each.
        if (isLoadMore) {
            fomRefreshLayout.finishLoadmore();
        } else {
            fomRefreshLayout.finishRefreshing();
        }

        if (isLoadMore) {
            classRefreshLayout.finishLoadmore();
        } else {
            classRefreshLayout.finishRefreshing();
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
        // Empty text short-circuits to "" before toString; otherwise surrounding whitespace is
        // trimmed, so "  abc " gives "abc" and text of only spaces also ends as "".
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : searchEdit.getText().toString().trim();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // The null check skips hiding when no service is returned; searchEdit's window token picks
        // the window whose keyboard is closed.
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    public void showNoDataView(boolean isShow) {
        noDataView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setData(List<HistoryClass> list) {
        classAdapter.setData(list);
    }

    public void setClassicData(HistoryClassCategory data) {
        if (data != null) {
            // A null category leaves the grid's previous content in place. The id is turned into a
            // string by concatenation, and the title passed along is always the fixed text 经典必听.
            classicAdapter.setData("" + data.getId(), "经典必听", data.getCourseInfoList());
        }
    }

    public void setKnowData(String subTypeId, List<HistoryClass> list) {
        medicineClassAdapter.setData(subTypeId, list);
    }

    public void showSearchLayout(boolean isShow) {
        // The two areas are shown mutually exclusively: true shows searchLayout and hides
        // fomRefreshLayout, false does the reverse.
        searchLayout.setVisibility(isShow?View.VISIBLE:View.GONE);
        fomRefreshLayout.setVisibility(isShow?View.GONE:View.VISIBLE);
    }

    public void unBind() {
        // The null check covers a call before inflateLayout; a second call after binding still
        // reaches unbind, which throws IllegalStateException once the bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
