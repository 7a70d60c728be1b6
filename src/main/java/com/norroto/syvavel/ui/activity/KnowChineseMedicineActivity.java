/*
 * Shows a searchable list of HistoryClass items for the subTypeId passed in the launch intent,
 * loaded page by page through NetHelper.getClassByType. onBindVu runs init, which reads the
 * intent, sets up the refresh, load-more and keyboard-search listeners, and loads the first page.
 * A search or pull-to-refresh resets the paging cursor and replaces the list, while load-more
 * keeps the cursor and appends. The listeners and the network callback share the fields refresh,
 * hasMore, lastId and lastOnlineTime, which together decide whether a response replaces or extends
 * dataList.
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
import com.norroto.syvavel.ui.vu.KnowChineseMedicineVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>了解中医药之中药文化</p>
 */
public class KnowChineseMedicineActivity extends BasePresenterActivity<KnowChineseMedicineVu> {

    /**
     * Intent extra key for the sub-type id. init reads it once, and every page request sends it
     * unchanged.
     */
    public static final String SUB_TYPE_ID = "subTypeId";//子类别id

    /**
     * Holds every loaded page. It is created on the first successful response and passed whole to
     * vu.setData, so it keeps growing until a refresh clears it.
     */
    private List<HistoryClass> dataList;

    private String subTypeId;

    /**
     * true: 刷新数据
     * false: 加载更多
     */
    private boolean refresh = true;

    /**
     * 是否还有更多数据
     */
    private boolean hasMore = true;

    /**
     * 已加载的最后一条数据的id，用于分页加载
     */
    private String lastId = "";
    /**
     * 已加载的最后一条数据的上线时间，用于分页加载
     */
    private String lastOnlineTime = "";

    @Override
    protected Class<KnowChineseMedicineVu> getVuClass() {
        return KnowChineseMedicineVu.class;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onBindVu() {
        super.onBindVu();

        init();
    }

    @Override
    protected void afterResume() {
        //do nothing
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

            // Clearing the keyword also reloads, so the list restarts from the first page with an
            // empty keyword instead of keeping results for the old text.
            case R.id.clear:
                vu.clearSearchEdit();
                search();
                break;

            default:
                break;
        }
    }

    private void init() {
        if (getIntent() != null) {
            subTypeId = getIntent().getStringExtra(SUB_TYPE_ID);
        }

        registerListener();

        // This first load acts like a search without calling search(), because refresh starts as
        // true and the cursor fields start empty.
        getData(false);
    }

    private void registerListener() {
        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout tkRefreshLayout) {
                super.onRefresh(tkRefreshLayout);

                search();
            }


            @Override
            public void onLoadMore(TwinklingRefreshLayout tkRefreshLayout) {
                super.onLoadMore(tkRefreshLayout);

                // Marks the next response as an append. refresh stays false until search() sets it
                // back, and the cursor is kept, so the request carries the last loaded item's id
                // and time.
                refresh = false;

                getData(true);
            }
        });

        vu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty keyword on the keyboard's search key only shows a hint. The action
                    // is still returned as handled.
                    if (TextUtils.isEmpty(vu.getSearchInfo())) {
                        Util.showToast(MyApplication.getContext().getString(R.string.input_keyword_hint));
                    } else {
                        search();
                    }

                    handled = true;
                }

                return handled;
            }
        });
    }

    /**
     * Goes back to the first page. Emptying lastId and lastOnlineTime restarts the cursor. hasMore
     * is set true again because nothing else resets it. refresh makes initDataList drop the old
     * items when the response arrives.
     */
    private void search() {
        refresh = true;

        lastId = "";
        lastOnlineTime = "";
        hasMore = true;

        vu.hideSoftInput();

        getData(false);
    }

    /**
     * The list is cleared only when a response arrives, not when the request starts, so the old
     * items stay visible while a refresh is in flight.
     */
    private void initDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else if (refresh) {
            dataList.clear();
        }
    }

    private void getData(final boolean isLoadMore) {
        // Each early return still calls finishRefreshAndLoad, so a pull or load-more gesture does
        // not leave its indicator running.
        if (!Util.checkNet()) {
            vu.finishRefreshAndLoad(isLoadMore);

            return;
        }

        // After an empty page sets hasMore to false, later load-more attempts stop here without a
        // request until search() resets the flag.
        if (!hasMore) {
            Utils.showToast(getString(R.string.has_no_more));
            vu.finishRefreshAndLoad(isLoadMore);

            return;
        }

        NetHelper.getClassByType("7", subTypeId, lastId, lastOnlineTime, vu.getSearchInfo())
                .execute(new BeanCallback<HistoryClassCateBean>(HistoryClassCateBean.class) {
                    @Override
                    protected void onSuccess(HistoryClassCateBean data, Response<HistoryClassCateBean> response) {

                        if (data != null && data.suc() && data.getData() != null) {
                            // A response that arrives after the activity is finishing, or after vu
                            // is gone, is dropped without touching the list.
                            if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                                initDataList();

                                // An empty page ends paging. On a refresh it means nothing
                                // matched, so the no-data view appears. On load-more only a toast
                                // appears and the loaded items stay.
                                if (data.getData().getDataList() == null || data.getData().getDataList().isEmpty()) {
                                    hasMore = false;

                                    if (!refresh) {
                                        Utils.showToast(getString(R.string.has_no_more));
                                    } else {
                                        vu.showNoDataView(true);
                                    }
                                } else {
                                    vu.showNoDataView(false);

                                    // The last item of the page becomes the next cursor. For
                                    // example, a page ending with an item whose id is 42 makes the
                                    // next load-more send 42 and that item's online time.
                                    lastId = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getId();
                                    lastOnlineTime = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getOnlineTime();

                                    dataList.addAll(data.getData().getDataList());
                                }

                                vu.setData(dataList);
                            }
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

                        // Runs when the request completes, so the indicator matching isLoadMore is
                        // stopped after both success and error.
                        if (vu != null) {
                            vu.finishRefreshAndLoad(isLoadMore);
                        }
                    }
                });
    }
}
