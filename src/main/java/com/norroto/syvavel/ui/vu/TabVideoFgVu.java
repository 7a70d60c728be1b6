/*
 * Builds the video tab: a search bar above a pull-to-refresh RecyclerView whose DelegateAdapter
 * holds a two-column grid of video categories followed by a linear list of videos, plus a no-data
 * placeholder. inflateLayout must run before any other method, since it binds the fields and
 * creates both sub-adapters. The data setters only forward lists to those adapters. Reading the
 * search text, hiding the keyboard and routing clicks of the search and clear buttons are left to
 * the caller.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.adapter.VideoItemAdapter;
import com.norroto.syvavel.binddata.adapter.VideoTypeItemAdapter;
import com.norroto.syvavel.mode.entity.CategoryInfo;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui_view.NoDataView;

import java.util.List;

public class TabVideoFgVu implements Vu {
    public View view;
    private Context context;
    private Unbinder unbinder;

    @BindView(R.id.searchIcon)
    ImageView searchIcon;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.videoView)
    RecyclerView videoView;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    @BindView(R.id.noDataView)
    NoDataView noDataView;

    private DelegateAdapter adapter;
    private VideoTypeItemAdapter videoTypeAdapter;
    private VideoItemAdapter videoItemAdapter;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_tab_video, container, false);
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
        // Only these two views get the listener, so the caller can tell them apart by view.
        search.setOnClickListener(listener);
        clear.setOnClickListener(listener);
    }

    private void initWidget() {
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        fomRefreshLayout.setAutoLoadMore(true);

        videoView.setItemAnimator(new DefaultItemAnimator());

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(videoView.getContext());
        videoView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        videoView.setRecycledViewPool(viewPool);
        // This list's own pool keeps up to 10 recycled views of view type 10.
        viewPool.setMaxRecycledViews(10, 10);

        adapter = new DelegateAdapter(layoutManager, false);
        videoView.setAdapter(adapter);

        // Two columns; added before the video list so categories always appear above the videos.
        videoTypeAdapter = new VideoTypeItemAdapter(videoView.getContext(), new GridLayoutHelper(2));
        adapter.addAdapter(videoTypeAdapter);

        videoItemAdapter = new VideoItemAdapter(videoView.getContext(), new LinearLayoutHelper());
        adapter.addAdapter(videoItemAdapter);
    }

    public void setOnRefreshListener(RefreshListenerAdapter adapter) {
        fomRefreshLayout.setOnRefreshListener(adapter);
    }

    public void finishRefreshAndLoad(boolean isLoadMore) {
        if (isLoadMore) {
            fomRefreshLayout.finishLoadmore();
        } else {
            fomRefreshLayout.finishRefreshing();
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        searchEdit.setOnEditorActionListener(onEditorActionListener);
    }

    public void clearSearchEdit() {
        // Only empties the text; it neither hides the keyboard nor triggers a search.
        searchEdit.setText("");
    }

    public String getSearchInfo() {
        // Null or empty text gives "", otherwise the trimmed text, so "  tea " gives "tea" and "
        // " gives "".
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : searchEdit.getText().toString().trim();
    }

    public void hideSoftInput() {
        // The keyboard is hidden for the window holding searchEdit, with no flags; if the service
        // is unavailable nothing happens.
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    public void showNoDataView(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden placeholder takes no space.
        noDataView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setVideoTypeData(List<CategoryInfo> dataList) {
        videoTypeAdapter.setData(dataList);
    }

    public void setData(List<HistoryClass> dataList) {
        videoItemAdapter.setData(dataList);
    }

    /**
     * Guards against a view that was never inflated; a second call makes the binding's unbind
     * throw.
     */
    public void unBind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
