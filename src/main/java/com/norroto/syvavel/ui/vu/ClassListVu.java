/*
 * Drives a searchable, refreshable vertical list of HistoryClass items. inflateLayout() inflates
 * the layout, binds the annotated fields through ButterKnife, and sets up the refresh layout, the
 * list and its adapter. The owner then supplies click, editor-action and refresh listeners and
 * pushes data in with setData(). Small methods expose the search text, hiding the keyboard, the
 * empty-state view and ending a refresh or load-more, and the owner calls them as its requests
 * finish. Every view-touching method needs inflateLayout() to have run first, because the bound
 * fields stay null until then.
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

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.adapter.WaterfallFlowItemAdapter;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoDataView;

import java.util.List;

public class ClassListVu implements Vu {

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
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;

    /**
     * Root returned by getView(); null until inflateLayout() runs.
     */
    private View view;
    private Context context;
    /**
     * Created in initWidget() and kept so that setData() can hand lists to it.
     */
    private WaterfallFlowItemAdapter adapter;

    /**
     * Passing false for attachToRoot only borrows container's layout params, so the caller must
     * add getView() to a parent itself. Binding must come before initWidget(), which reads the
     * bound fields.
     */
    @Override
    public void inflateLayout(LayoutInflater layoutInflater, ViewGroup container) {
        // 创建一个view
        view = layoutInflater.inflate(R.layout.activity_class_list, container, false);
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
        // The search text and the clear icon share one listener, so that listener has to tell them
        // apart by view id.
        search.setOnClickListener(listener);
        clear.setOnClickListener(listener);
    }

    /**
     * 初始化控件
     */
    private void initWidget() {

        // 设置刷新组件
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        // With auto load-more on, the listener from setOnRefreshListener can receive load-more
        // calls without a pull gesture, and finishRefreshAndLoad(true) ends each one.
        fomRefreshLayout.setAutoLoadMore(true);

        classView.setItemAnimator(new DefaultItemAnimator());
        // A vertical, non-reversed, single-column list.
        classView.setLayoutManager(new LinearLayoutManager(classView.getContext(), LinearLayoutManager.VERTICAL,false));

        adapter=new WaterfallFlowItemAdapter(classView.getContext());
        classView.setAdapter(adapter);
    }

    public void setTitle(String title){
        titleBarLayout.setTitle(title);
    }
    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        fomRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * isLoad picks which indicator to stop: true ends a load-more, false ends a pull-to-refresh.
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
        // An empty box gives ""; otherwise surrounding whitespace is trimmed, so "  math " yields
        // "math" and "   " yields "".
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : searchEdit.getText().toString().trim();
    }

    public void hideSoftInput() {
        // The service is fetched from the application context. The search box's window token tells
        // the service which window's keyboard to close, and flag 0 asks for no special behavior.
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }
    public void showNoDataView(boolean show){
        // GONE rather than INVISIBLE, so the hidden empty-state view takes up no space.
        noDataView.setVisibility(show?View.VISIBLE:View.GONE);

    }

    /**
     * Hands the list straight to the adapter without checking it.
     */
    public void setData(List<HistoryClass> data){
        adapter.setData(data);
    }

}
