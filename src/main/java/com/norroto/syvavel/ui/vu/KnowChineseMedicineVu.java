/*
 * Presents a searchable, refreshable list of HistoryClass entries. inflateLayout binds the views
 * and immediately configures the refresh layout and a vertical RecyclerView with its adapter. The
 * owner then feeds data through setData and drives the search box, title and empty-state view.
 * Refresh and load-more callbacks go to a listener the owner installs, which must call
 * finishRefreshAndLoad afterwards to stop the matching indicator. Only the search and clear
 * buttons report clicks through registerClickListener.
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
import com.norroto.syvavel.binddata.adapter.ChineseMedicineClassAdapter;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoDataView;

import java.util.List;

public class KnowChineseMedicineVu implements Vu {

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

    private Context context;
    private View view;
    private ChineseMedicineClassAdapter adapter;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_know_chinese_medicine, container, false);
        ButterKnife.bind(this, view);
        // initWidget configures the bound refresh layout and list, so it must run after
        // ButterKnife.bind.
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
        search.setOnClickListener(listener);
        clear.setOnClickListener(listener);
    }

    private void initWidget() {
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        fomRefreshLayout.setAutoLoadMore(true);

        classView.setItemAnimator(new DefaultItemAnimator());
        classView.setLayoutManager(new LinearLayoutManager(classView.getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ChineseMedicineClassAdapter(classView.getContext(), true);
        classView.setAdapter(adapter);
        // Nested scrolling is turned off, so the list does not pass scroll deltas to a scrolling
        // parent.
        classView.setNestedScrollingEnabled(false);
    }

    public void setOnRefreshListener(RefreshListenerAdapter adapter) {
        fomRefreshLayout.setOnRefreshListener(adapter);
    }

    /**
     * isLoadMore picks which indicator to stop: true ends the load-more footer, false ends the
     * pull-to-refresh header.
     */
    public void finishRefreshAndLoad(boolean isLoadMore) {
        if (isLoadMore) {
            fomRefreshLayout.finishLoadmore();
        } else {
            fomRefreshLayout.finishRefreshing();
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        searchEdit.setOnEditorActionListener(listener);
    }

    public void clearSearchEdit() {
        searchEdit.setText("");
    }

    /**
     * Returns "" for empty input and the trimmed text otherwise; for example, "  herb " gives
     * "herb", and a field of only spaces gives "".
     */
    public String getSearchInfo() {
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : searchEdit.getText().toString().trim();
    }

    /**
     * Uses the search field's window token to close the keyboard; a null input service is skipped.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    public void showNoDataView(boolean show) {
        noDataView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setData(List<HistoryClass> dataList) {
        // The adapter is created in initWidget, so this works only after inflateLayout.
        adapter.setData(dataList);
    }

    public void setTitle(String title) {
        titleBarLayout.setTitle(title);
    }
}
