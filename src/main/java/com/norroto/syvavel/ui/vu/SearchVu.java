/*
 * Builds the main search screen view and switches between two states: a top section of hot
 * searches and search history, and a result section with a count line, a refreshable class list
 * and an empty-data message. inflateLayout inflates the layout, binds the fields through
 * ButterKnife and wires the three lists and the refresh layout, so it has to run before the other
 * methods. Pressing the keyboard's search action posts a SearchEvent on the default EventBus,
 * while the search and clear buttons go to the listener given to registerClickListener. The owner
 * feeds lists in through the set methods and picks a state with showSearchData, showNoDataLayout
 * or showTopInfoLayout.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.adapter.HotSearchAdapter;
import com.norroto.syvavel.binddata.adapter.MoreClassAdapter;
import com.norroto.syvavel.binddata.adapter.SearchRecordAdapter;
import com.norroto.syvavel.mode.entity.HotSearch;
import com.norroto.syvavel.mode.event.SearchEvent;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchVu implements Vu {
    private Context context;
    private View view;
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
    @BindView(R.id.resultInfo)
    TextView resultInfo;
    @BindView(R.id.searchResultInfoLayout)
    LinearLayout searchResultInfoLayout;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.classView)
    RecyclerView classView;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    @BindView(R.id.hotSearchView)
    RecyclerView hotSearchView;
    @BindView(R.id.recordView)
    RecyclerView recordView;
    @BindView(R.id.topInfoLayout)
    NestedScrollView topInfoLayout;
    @BindView(R.id.searchResultLayout)
    LinearLayout searchResultLayout;

    /**
     * Adapter for the result list in classView; setData hands it both the rows and the query text.
     */
    private MoreClassAdapter adapter;
    private HotSearchAdapter hotSearchAdapter;
    private SearchRecordAdapter searchRecordAdapter;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_search, container, false);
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
    public void registerClickListener(View.OnClickListener listener) {
        search.setOnClickListener(listener);
        clear.setOnClickListener(listener);
    }

    private void initWidget() {
        // With auto load-more on, reaching the end of the list starts a load-more on the listener
        // given to setOnRefreshListener, which the owner ends with finishRefreshAndLoad(true).
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        fomRefreshLayout.setAutoLoadMore(true);

        hotSearchView.setItemAnimator(new DefaultItemAnimator());
        // Row-direction flexbox lays the hot-search items left to right and wraps them onto
        // further lines instead of one long row.
        FlexboxLayoutManager hotSearchLayoutManager = new FlexboxLayoutManager(hotSearchView.getContext());
        hotSearchLayoutManager.setFlexDirection(FlexDirection.ROW);
        hotSearchView.setLayoutManager(hotSearchLayoutManager);
        hotSearchAdapter = new HotSearchAdapter(hotSearchView.getContext());
        hotSearchView.setAdapter(hotSearchAdapter);
        // Disabling nested scrolling stops this list from sending nested scroll events to a
        // scrolling parent.
        hotSearchView.setNestedScrollingEnabled(false);

        recordView.setItemAnimator(new DefaultItemAnimator());
        FlexboxLayoutManager recordLayoutManager = new FlexboxLayoutManager(recordView.getContext());
        recordLayoutManager.setFlexDirection(FlexDirection.ROW);
        recordView.setLayoutManager(recordLayoutManager);
        searchRecordAdapter = new SearchRecordAdapter(recordView.getContext());
        recordView.setAdapter(searchRecordAdapter);

        // Same setting as for hotSearchView, for the history list.
        recordView.setNestedScrollingEnabled(false);

        classView.setItemAnimator(new DefaultItemAnimator());
        classView.setLayoutManager(new LinearLayoutManager(classView.getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MoreClassAdapter(classView.getContext());
        classView.setAdapter(adapter);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves them
                // to default handling. An empty box shows a hint toast and posts nothing, and true
                // is returned either way to consume the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchEdit.getText())) {
                        Util.showToast(MyApplication.getContext().getString(R.string.input_keyword_hint));
                    } else {
                        // The event carries the text as typed, without the trim that getSearchInfo
                        // applies, so a box holding only spaces still posts an event.
                        EventBus.getDefault().post(new SearchEvent(searchEdit.getText().toString()));
                    }
                    return true;
                }
                return false;
            }
        });
    }


    public void setOnRefreshListener(RefreshListenerAdapter adapter) {
        fomRefreshLayout.setOnRefreshListener(adapter);
    }

    /**
     * The flag has to match the operation that is running: true ends a load-more, false ends a
     * pull-to-refresh.
     */
    public void finishRefreshAndLoad(boolean isLoadMore) {
        if (isLoadMore) {
            fomRefreshLayout.finishLoadmore();
        } else {
            fomRefreshLayout.finishRefreshing();
        }
    }

    public void hideSoftInput() {
        InputMethodManager im = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    public void clearSearchEdit() {
        searchEdit.setText("");
    }

    public void setSearchInfo(String info) {
        searchEdit.setText(info);
    }

    public String getSearchInfo() {
        // Empty string for an empty box, otherwise the trimmed text, as in SearchGroupVu.
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : searchEdit.getText().toString().trim();
    }

    public void setHotSearchData(List<HotSearch> dataList) {
        hotSearchAdapter.setData(dataList);
    }

    public void setHistoryRecordData(List<String> dataList) {
        searchRecordAdapter.setData(dataList);
    }

    public void setData(List<HistoryClass> dataList, String searchInfo) {
        adapter.setData(dataList, searchInfo);
    }

    /**
     * With groupNum 0 or below, the no-result string is formatted with 0 and videoNum is ignored;
     * otherwise (3, 12) fills the result string with 3 and 12. The formatted text is parsed as
     * HTML before it is shown.
     */
    public void setResultNum(int groupNum, int videoNum) {
        if (groupNum <= 0) {
            resultInfo.setText(Html.fromHtml(String.format(Helper.getStr(R.string.search_no_result), 0)));
        } else {
            resultInfo.setText(Html.fromHtml(String.format(Helper.getStr(R.string.search_result), groupNum, videoNum)));
        }

    }

    /**
     * The three show methods differ only in which of four containers are visible: this one shows
     * the count line and result section and hides the empty message.
     */
    public void showSearchData() {
        searchResultInfoLayout.setVisibility(View.VISIBLE);
        topInfoLayout.setVisibility(View.GONE);

        searchResultLayout.setVisibility(View.VISIBLE);

        noDataLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps the result section and count line visible next to the empty message, so the zero count
     * from setResultNum still shows.
     */
    public void showNoDataLayout() {
        searchResultInfoLayout.setVisibility(View.VISIBLE);
        topInfoLayout.setVisibility(View.GONE);

        searchResultLayout.setVisibility(View.VISIBLE);

        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Back to hot searches and history, with all three result containers hidden.
     */
    public void showTopInfoLayout() {
        searchResultInfoLayout.setVisibility(View.GONE);
        topInfoLayout.setVisibility(View.VISIBLE);

        searchResultLayout.setVisibility(View.GONE);

        noDataLayout.setVisibility(View.GONE);

    }
}
