/*
 * Backs the herbal pharmacy list screen with the same inflate-then-bind flow. inflateLayout
 * inflates the layout, binds the annotated views and sets up a pull-to-refresh container around a
 * RecyclerView fed by a ChineseMedicineAdapter. A presenter can react to the keyboard action key
 * through setOnEditorActionListener, read the query with getSearchInfo and load HistoryClass rows
 * with setData. It then toggles the empty-state view with showNoDataView and closes refresh or
 * load-more with finishRefreshAndLoad. All of these need inflateLayout to have run, since the view
 * fields are null until then.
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
import com.norroto.syvavel.binddata.adapter.ChineseMedicineAdapter;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoDataView;

import java.util.List;

/**
 * 中药房列表
 */

public class ChineseMedicineVu implements Vu {
    private Context context;
    private View view;

    private ChineseMedicineAdapter adapter;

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

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container){
        view = inflater.inflate(R.layout.activity_chinese_medicine,container,false);
        // Binding fills the view fields that initWidget reads right after it, so the two calls
        // cannot be swapped.
        ButterKnife.bind(this, view);
        initWidget();
    }

    private void initWidget() {
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        fomRefreshLayout.setAutoLoadMore(true);
        classView.setItemAnimator(new DefaultItemAnimator());
        // This constructor gives a vertical list in normal order.
        classView.setLayoutManager(new LinearLayoutManager(classView.getContext()));
        adapter = new ChineseMedicineAdapter(classView.getContext(), false);
        classView.setAdapter(adapter);
    }

    @Override
    public void init(Context context){
        this.context = context;
    }

    @Override
    public View getView(){
        return view;
    }

    @Override
    public void registerClickListener(View.OnClickListener clickListener){
        search.setOnClickListener(clickListener);
        clear.setOnClickListener(clickListener);
    }

    /**
     * 下拉刷新事件监听
     * @param adapter
     */
    public void setOnRefreshListener(RefreshListenerAdapter adapter){
        fomRefreshLayout.setOnRefreshListener(adapter);
    }

    /**
     * The caller passes true to end a load-more and false to end a pull-down refresh, matching the
     * action that the listener from setOnRefreshListener received.
     */
    public void finishRefreshAndLoad(boolean loadMore){
        if(loadMore){
            fomRefreshLayout.finishLoadmore();
        }else {
            fomRefreshLayout.finishRefreshing();
        }
    }

    /**
     * 软键盘事件监听
     * @param listener
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener){
        // The listener fires on the keyboard's action key, so a search can start there as well as
        // through the search button.
        searchEdit.setOnEditorActionListener(listener);
    }

    public void clearSearchEdit(){
        searchEdit.setText("");
    }

    public String getSearchInfo(){
        // Empty text gives "", and otherwise surrounding whitespace is trimmed. For example, "
        // ginseng " gives "ginseng", while "   " passes the empty check but trims to "". Callers
        // therefore get "" for any blank entry and never null.
        return TextUtils.isEmpty(searchEdit.getText())?"":searchEdit.getText().toString().trim();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput(){
        // The service comes from the application context, and hiding uses searchEdit's window
        // token with no flags. If the service is unavailable, the call is skipped.
        InputMethodManager inputMethodManager = (InputMethodManager)MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager != null){
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
        }
    }

    /**
     * 设置无数据
     */
    public void showNoDataView(boolean show){
        // GONE rather than INVISIBLE, so the hidden empty-state view takes no space in the layout.
        noDataView.setVisibility(show? View.VISIBLE : View.GONE);
    }

    public void setData(List<HistoryClass> data){
        adapter.setData(data);
    }

    public void setTitle(String title){
        titleBarLayout.setTitle(title);
    }
}
