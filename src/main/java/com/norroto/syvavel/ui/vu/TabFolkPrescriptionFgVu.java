/*
 * Builds and drives a folk-prescription tab: a search bar, a row-based category list and a
 * vertical item list, inside one pull-to-refresh container. inflateLayout inflates the layout,
 * binds the widget fields and sets up layout managers and adapters, so it must run before any
 * other widget method. The caller supplies click, editor-action and refresh listeners, pushes
 * categories through setCategoryData and items through setData, and can jump the list to an item
 * with moveToPosition; unBind releases the bindings.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.adapter.FolkPrescriptionAdapter;
import com.norroto.syvavel.binddata.adapter.FolkPrescriptionCategoryAdapter;
import com.norroto.syvavel.mode.entity.CategoryInfo;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui_view.NoDataView;

import java.util.List;

public class TabFolkPrescriptionFgVu implements Vu {

    public View view;
    private Unbinder unbinder;

    @BindView(R.id.searchIcon)
    ImageView searchIcon;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.search)
    TextView search;

    /**
     * Wraps the category list; setCategoryData hides it whenever there are no categories.
     */
    @BindView(R.id.categoryLayout)
    LinearLayout categoryLayout;
    @BindView(R.id.categoryView)
    RecyclerView categoryView;
    @BindView(R.id.folkPrescriptionView)
    RecyclerView folkPrescriptionView;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    @BindView(R.id.noDataView)
    NoDataView noDataView;
    private Context context;

    private FolkPrescriptionCategoryAdapter categoryAdapter;
    private FolkPrescriptionAdapter folkPrescriptionAdapter;

    /**
     * 初始化布局填充器
     *
     * @param inflater   布局填充器
     * @param parentView 父布局
     */
    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup parentView) {
        view = inflater.inflate(R.layout.fragment_tab_folk_prescription, parentView, false);
        // Binding must come before initWidget, which uses every bound widget field.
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
        // Search and clear share one listener, which has to tell them apart by the clicked view.
        search.setOnClickListener(listener);
        clear.setOnClickListener(listener);
    }

    private void initWidget() {
        //设置刷新样式
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        // Pull-down refresh and automatic load-more are both enabled here.
        fomRefreshLayout.setAutoLoadMore(true);

        categoryView.setItemAnimator(new DefaultItemAnimator());
        FlexboxLayoutManager categoryLayoutManager = new FlexboxLayoutManager(categoryView.getContext());
        // ROW places category items left to right along a line.
        categoryLayoutManager.setFlexDirection(FlexDirection.ROW);
        categoryView.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new FolkPrescriptionCategoryAdapter(categoryView.getContext());
        categoryView.setAdapter(categoryAdapter);
        categoryView.setNestedScrollingEnabled(false);

        folkPrescriptionView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.LayoutManager folkPrescriptionLayoutManager = new LinearLayoutManager(folkPrescriptionView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        folkPrescriptionView.setLayoutManager(folkPrescriptionLayoutManager);
        folkPrescriptionAdapter = new FolkPrescriptionAdapter(folkPrescriptionView.getContext());
        folkPrescriptionView.setAdapter(folkPrescriptionAdapter);
        folkPrescriptionView.setNestedScrollingEnabled(false);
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
        // Only one container here, so just the action that was started is finished.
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
        // "" is returned for empty text without calling toString; otherwise the text is trimmed,
        // so " x " becomes "x".
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : searchEdit.getText().toString().trim();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // The null check skips hiding when the service is missing; searchEdit's window token picks
        // the window whose keyboard is closed.
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    public void showNoDataView(boolean isShow) {
        noDataView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setCategoryData(List<CategoryInfo> list) {
        // Null or an empty list hides the whole category block; the adapter still receives the
        // list as given, null included.
        categoryLayout.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
        categoryAdapter.setData(list);
    }

    public void setData(List<HistoryClass> list) {
        folkPrescriptionAdapter.setData(list);
    }

    /**
     * 滚动到指定位置，目标可见时将其移到顶部
     */
    public void moveToPosition(int position) {
        // The cast holds because initWidget gives this list a LinearLayoutManager.
        int firstItem = ((LinearLayoutManager) folkPrescriptionView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) folkPrescriptionView.getLayoutManager()).findLastVisibleItemPosition();
        // A target at or above the first visible item, or below the last, is handled by
        // scrollToPosition, which brings it into view.
        if (position <= firstItem) {
            folkPrescriptionView.scrollToPosition(position);
        } else if (position <= lastItem) {
            // For a visible target, children are indexed from the first visible item, so the child
            // sits at position - firstItem and scrolling by its top lifts it to the top edge.
            // Example: firstItem 3, lastItem 8, position 5 picks child 2; if its top is 400 px,
            // this calls scrollBy(0, 400).
            int top = folkPrescriptionView.getChildAt(position - firstItem).getTop();
            folkPrescriptionView.scrollBy(0, top);
        } else {
            folkPrescriptionView.scrollToPosition(position);
        }
    }

    public void unBind() {
        // Guards a call before inflateLayout; a second call after binding reaches unbind, which
        // then throws IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
