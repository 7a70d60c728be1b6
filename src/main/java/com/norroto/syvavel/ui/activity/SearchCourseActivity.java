/*
 * Searches courses by a typed keyword and shows the matches in a list that pages with
 * pull-to-refresh and load-more. Tapping search stores the trimmed text and calls search(), which
 * resets the paging cursor, while load-more keeps the cursor and asks for the next page. Each
 * request goes through the presenter, which answers through onSuccess or onFailure. The refresh
 * flag ties a reply to its request: it decides whether the collected list is cleared before the
 * new page is added, and onSuccess resets it once the reply is handled.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.HistoryClassCatView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.bean.HistoryClassCateBean;
import com.norroto.syvavel.persenter.CouresePersenter;
import com.norroto.syvavel.ui.adapter.HistoryClassItemAdapter;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.ui_view.NoDataView;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * description:
 * 搜索课程
 */

public class SearchCourseActivity extends BaseActivity implements HistoryClassCatView {

    @BindView(R.id.edit_course)
    EditText editCourse;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.classView)
    RecyclerView classView;
    @BindView(R.id.noDataView)
    NoDataView noDataView;
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.linear_search)
    LinearLayout linear_search;

    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;


    private CouresePersenter couresePersenter;
    private List<HistoryClass> historyClassList;
    private HistoryClassItemAdapter adapter;
    /**
     * True while the pending reply is for a first page, so onSuccess clears the old results before
     * adding the new ones; onSuccess sets it back to false.
     */
    private boolean refresh;
    /**
     * Trimmed query, set only by an accepted tap on the search button, so it stays null until the
     * first search and is then reused by every refresh and load-more.
     */
    private String curSearchInfo;
    /**
     * Cleared when a page comes back empty and set again by search().
     */
    private boolean hasMore = true;
    /**
     * Together with lastOnlineTime this forms the paging cursor: both are copied from the last
     * item of each non-empty page, and search() resets both to empty strings.
     */
    private String lastId = "";
    private String lastOnlineTime = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_course_old);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        myTitleView.setTitleText("搜索");

        classView.setItemAnimator(new DefaultItemAnimator());
        classView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new HistoryClassItemAdapter(this);
        classView.setAdapter(adapter);
        // The results area stays hidden until the search button is tapped.
        linear_search.setVisibility(View.GONE);

        couresePersenter = new CouresePersenter(this, this);

        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        fomRefreshLayout.setAutoLoadMore(true);
        fomRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh reloads the first page through search(), which resets the cursor
                // and refresh flag.
                search();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Keeps the cursor and marks the reply as a later page, so onSuccess appends to
                // the list instead of clearing it.
                refresh = false;
                getScanHistory();
            }
        });


    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too quickly after the previous one are ignored.
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });

        noDataView.setOnRefreshData(new NoDataView.OnRefreshData() {
            @Override
            public void onRefreshData() {
                // Goes through the refresh listener, which reloads the first page with the current
                // query.
                fomRefreshLayout.startRefresh();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The results area is shown even when the input is rejected below.
                linear_search.setVisibility(View.VISIBLE);
                // Empty and whitespace-only input are rejected here.
                if (TextUtils.isEmpty(editCourse.getText().toString().trim())) {
                    Utils.showToast("请输入要搜索课程的相关名字");
                    return;
                }
                curSearchInfo = editCourse.getText().toString().trim();
                search();
            }
        });
    }


    /**
     * Creates the list on the first reply and keeps it afterwards; it is cleared only for a
     * first-page reply. For example, a search that returns 10 items followed by a load-more that
     * returns 10 more gives 20 items, and a new search starts again from 0.
     */
    private void initRecordList(boolean refresh) {
        if (historyClassList == null) {
            historyClassList = new ArrayList<>();
        } else if (refresh) {
            historyClassList.clear();
        }
    }

    /**
     * Both indicators are stopped because the same code path serves refresh and load-more.
     */
    private void finishRefreshAndLoad() {
        fomRefreshLayout.finishRefreshing();
        fomRefreshLayout.finishLoadmore();
    }

    private void search() {
        // The resets must come before getScanHistory(), which reads lastId and lastOnlineTime to
        // build the request.
        refresh = true;
        hasMore = true;
        lastId = "";
        lastOnlineTime = "";
        getScanHistory();
    }

    private void getScanHistory() {
        // Without a network no request is sent; the view shows state 1 and the spinners stop.
        if (!Utils.checkNet()) {
            noDataView.show(1);
            finishRefreshAndLoad();
            return;
        }
        if (!hasMore) {
            finishRefreshAndLoad();
            Utils.showToast("没有更多了");
        }
        // The first argument is always empty here; the cursor and the query come from the fields.
        couresePersenter.getHistoryClassByType("", lastId, lastOnlineTime, curSearchInfo);
    }


    @Override
    public void onSuccess(HistoryClassCateBean bean, int type) {
        finishRefreshAndLoad();
        initRecordList(refresh);
        if (bean != null && bean.getData() != null) {
            List<HistoryClass> list = bean.getData().getDataList();
            if (list != null && !list.isEmpty()) {
                // For a page of items a, b, c, the cursor becomes c's id and c's online time, and
                // the next load-more sends these two values.
                lastId = list.get(list.size() - 1).getId();
                lastOnlineTime = list.get(list.size() - 1).getOnlineTime();
                historyClassList.addAll(list);
            } else {
                // An empty page ends paging. The toast is shown only for load-more, because an
                // empty first page is shown through noDataView instead.
                hasMore = false;
                if (!refresh) {
                    Utils.showToast("没有更多了");
                }
            }

        }

        refresh = false;

        // Shows state 0 when nothing has been collected; otherwise the placeholder is hidden.
        if (historyClassList == null || historyClassList.isEmpty()) {
            noDataView.show(0);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        // The adapter gets the same list instance on every reply.
        adapter.setData(historyClassList);
    }

    @Override
    public void onFailure(String messger, String code) {
        finishRefreshAndLoad();
        // Uses a fixed fallback text when the message is empty.
        Utils.showToast(TextUtils.isEmpty(messger) ? "操作失败，请稍后再试" : messger);
        // Results that are already on screen stay visible; the failure view appears only when
        // nothing has been loaded.
        if (historyClassList == null || historyClassList.isEmpty()) {
            noDataView.show(1);
        }
    }
}
