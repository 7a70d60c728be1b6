/*
 * Shows a searchable, paged list of history classes for one category, chosen by an int "type"
 * intent extra, and loads pages from the network with a cursor. init reads the type, sets the
 * title, registers listeners and starts the first load. Search, clear and pull-to-refresh reset
 * the cursor and reload from the start, while load-more keeps it. The fields refresh, hasMore,
 * lastId and lastOnlineTime are shared between the listeners and the network callback: the cursor
 * comes from the last item of the previous page, and refresh decides whether a response replaces
 * or extends the list.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.bean.HistoryClassCateBean;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.vu.ChineseMedicineVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 中医列表
 */
public class ChineseMedicineActivity extends BasePresenterActivity<ChineseMedicineVu> {
    /**
     * Intent extra key; when the extra is absent the type defaults to 1.
     */
    public static final String TYPE = "type";
    private int type;

    /**
     * True means the next successful response replaces the list, false means it appends; only
     * load-more sets it false and search sets it back.
     */
    private boolean refresh = true;

    /**
     * Created lazily on the first successful response and passed whole to the view after each
     * page.
     */
    private List<HistoryClass> dataList;

    //是否还有下一页
    private boolean hasMore = true;
    //第一次为空
    private String lastId = "";
    //第一次为空
    private String lastOnlineTime = "";


    @Override
    protected Class<ChineseMedicineVu> getVuClass() {
        return ChineseMedicineVu.class;
    }

    @Override
    protected Activity getActivity() {
        return ChineseMedicineActivity.this;
    }

    @Override
    protected void onBindVu() {
        super.onBindVu();

        init();
    }

    @Override
    protected void afterResume() {

    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
    }


    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()) {
            case R.id.search:
                search();
                break;
            case R.id.clear:
                // Emptying the box and then searching reloads the unfiltered list from the first
                // page.
                vu.clearSearchEdit();
                search();
                break;
        }
    }

    private void init() {
        if (getIntent() != null) {
            // With no intent at all, type keeps its field default of 0, which still gets the
            // listen title and is sent as "0".
            type = getIntent().getIntExtra(TYPE, 1);
        }

        vu.setTitle(getTitleInfo());
        registerListener();
        // The loading indicator is hidden in onFinish, or directly when there is no network.
        showLoading();
        getData(false);
    }

    private void registerListener() {
        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh behaves like a search: cursor reset and reload with the current
                // keyword.
                search();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Switches to append mode so the response adds to the existing items instead of
                // replacing them.
                refresh = false;
                getData(true);
            }
        });

        vu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed; an empty keyword shows a hint toast and sends
                // no request, but the key is still reported as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(vu.getSearchInfo())) {
                        Util.showToast(MyApplication.getContext().getString(R.string.input_keyword_hint));
                    } else {
                        search();
                    }
                    return true;
                }

                return false;
            }
        });
    }

    private String getTitleInfo() {
        String title = getString(R.string.category_listen);
        // Only type 2 changes the title; every other value keeps the listen title.
        switch (type) {
            case 2:
                title = getString(R.string.category_usage);
                break;
        }
        return title;
    }


    private void search() {
        refresh = true;
        // Empty cursor values request the first page.
        lastId = "";
        lastOnlineTime = "";
        // Without this reset, a list that had reached its end would refuse every later search.
        hasMore = true;

        vu.hideSoftInput();
        getData(false);
    }

    private void initDataList() {
        // The list is created on the first response even in append mode; clearing happens here,
        // after data arrives, so old items stay visible until they are replaced.
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            if (refresh) {
                dataList.clear();
            }
        }
    }

    private void getData(final boolean isLoadMore) {
        // No network: stop the spinners and send nothing.
        if (!Util.checkNet()) {
            hideLoading();
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }

        // After an empty page, further loads stop here with a toast until a search resets hasMore.
        if (!hasMore) {
            Utils.showToast(getString(R.string.has_no_more));
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }

        // The type goes as a string (2 becomes "2"), together with the cursor and the current
        // keyword.
        NetHelper.getClassByType(type+"","",lastId,lastOnlineTime,vu.getSearchInfo()).execute(new BeanCallback<HistoryClassCateBean>(HistoryClassCateBean.class) {
            @Override
            protected void onSuccess(HistoryClassCateBean data, Response<HistoryClassCateBean> response) {
                if (data != null && data.suc() && data.getData() != null) {
                    // Drops the response if the screen closed while the request was running.
                    if (getActivity() == null || getActivity().isFinishing() || vu == null) {
                        return;
                    }

                    initDataList();

                    // An empty page ends paging; on a refresh it means no results and shows the
                    // empty view, on load-more only a toast.
                    if (data.getData().getDataList() == null || data.getData().getDataList().isEmpty()) {
                        hasMore = false;
                        if (!refresh) {
                            Utils.showToast(getString(R.string.has_no_more));
                        } else {
                            vu.showNoDataView(true);
                        }
                    } else {
                        vu.showNoDataView(false);
                        // The next cursor is the last item of this page, e.g. for a 20-item page
                        // the item at index 19.
                        lastId = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getId();
                        lastOnlineTime = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getOnlineTime();
                        dataList.addAll(data.getData().getDataList());
                    }
                    // Called in both branches, so a refresh with no results pushes the cleared
                    // list to the view.
                    vu.setData(dataList);
                } else {
                    Util.showToast(NetHelper.getMsg(data));
                }
            }

            @Override
            protected void onError(HistoryClassCateBean data, Response<HistoryClassCateBean> response) {
                super.onError(data, response);
                Util.showToast(NetHelper.getMsg(data));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the spinners stop either way as long as the view
                // still exists.
                if (vu != null) {
                    hideLoading();
                    vu.finishRefreshAndLoad(isLoadMore);
                }
            }
        });
    }

}
