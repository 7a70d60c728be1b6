/*
 * Shows a tabbed, searchable list of HistoryClass items whose categories come from a list fetched
 * from the server. init sets up the tab, refresh, load-more and keyboard-search listeners, then
 * requests the categories with NetHelper.getCategoryInfo. Only a non-empty category list starts
 * the first page load. Each tab maps to an index into categoryInfoList, and getClassByType sends
 * that category's id together with the keyword and a cursor made of the last loaded item's id and
 * online time. Tab changes, refreshes and searches restart the cursor and replace dataList, while
 * load-more appends to it.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.bean.HistoryClassCateBean;
import com.norroto.syvavel.mode.entity.CategoryBean;
import com.norroto.syvavel.mode.entity.CategoryInfo;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.vu.LearnChineseMedicineVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>了解中医药之看图学中药</p>
 */
public class LearnChineseMedicineActivity extends BasePresenterActivity<LearnChineseMedicineVu> {

    /**
     * Holds every loaded page for the current tab and keyword. It is created on the first
     * successful response and cleared only when a refresh response arrives.
     */
    private List<HistoryClass> dataList;

    /**
     * Passed with the items to vu.setData. It always equals curTypeIndex, because every tab case
     * sets both to the same number.
     */
    private int type;//当前标签页类型, 0-3 对应四个标签页

    private boolean refresh = true;//true: 刷新, false: 加载更多

    private List<CategoryInfo> categoryInfoList;

    /**
     * Index into categoryInfoList. It starts at 0, so the first load uses the first category, and
     * getData skips loading when the index is past the end of the list.
     */
    private int curTypeIndex;//当前类别

    private boolean hasMore = true;//是否还有更多数据

    /**
     * 已加载的最后一条数据的id，用于分页加载
     */
    private String lastId = "";
    /**
     * 已加载的最后一条数据的上线时间，用于分页加载
     */
    private String lastOnlineTime = "";

    @Override
    protected Class<LearnChineseMedicineVu> getVuClass() {
        return LearnChineseMedicineVu.class;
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
    protected void onDestroyVu() {
        super.onDestroyVu();

        vu.hideSoftInput();
    }

    @Override
    public void onClick(View v) {
        setEnable(v);

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.search:
                search();
                break;

            case R.id.clear:
                vu.clearSearchEdit();
                search();
                break;

            default:
                break;
        }
    }

    private void init() {
        registerListener();

        getCategoryInfo();
    }

    private void registerListener() {
        vu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tabs map to indices 0 to 3 in order. An unknown id leaves both fields unchanged
                // but still clears the keyword and reloads.
                switch (checkedId) {
                    case R.id.tab_dictionary:
                        type = 0;

                        curTypeIndex = 0;
                        break;

                    case R.id.tab_usage:
                        type = 1;

                        curTypeIndex = 1;
                        break;

                    case R.id.tab_knowledge:
                        type = 2;

                        curTypeIndex = 2;
                        break;

                    case R.id.tab_method:
                        type = 3;

                        curTypeIndex = 3;
                        break;

                    default:
                        break;
                }

                // Switching tabs drops the old keyword and restarts paging, so the new category is
                // shown from its first page.
                vu.clearSearchEdit();

                search();
            }
        });

        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout tkRefreshLayout) {
                super.onRefresh(tkRefreshLayout);

                search();
            }


            @Override
            public void onLoadMore(TwinklingRefreshLayout tkRefreshLayout) {
                super.onLoadMore(tkRefreshLayout);

                // The next response will be appended. The cursor is kept so the request continues
                // after the last loaded item, and refresh stays false until search() sets it
                // again.
                refresh = false;

                getData(true);
            }
        });

        vu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty keyword on the keyboard's search key only shows a hint and starts
                    // no request. The action is still returned as handled.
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
     * Resets the cursor and sets hasMore true again, since nothing else does. refresh is set true
     * so the arriving page replaces dataList instead of extending it.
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
     * Clearing waits for the response, so the old items stay on screen while a refresh or tab
     * switch is loading.
     */
    private void initDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else if (refresh) {
            dataList.clear();
        }
    }

    /**
     * 获取分类名称
     */
    private void getCategoryInfo() {
        // With no network, no category request is made. categoryInfoList then stays null, and
        // every later getData call returns at its first guard.
        if (Util.checkNet()) {
            hideLoading();

            NetHelper.getCategoryInfo(10).execute(new BeanCallback<CategoryBean>(CategoryBean.class) {
                @Override
                protected void onSuccess(CategoryBean data, Response<CategoryBean> response) {
                    if (data != null && data.suc() && data.getData() != null) {
                        if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                            // The list is stored even when it is empty. In that case getData's
                            // first guard stops every load, because the page load below is
                            // skipped.
                            categoryInfoList = data.getData().getDataList();

                            if (categoryInfoList != null && !categoryInfoList.isEmpty()) {
                                getData(false);
                            }
                        }
                    } else {
                        showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(CategoryBean data, Response<CategoryBean> response) {
                    super.onError(data, response);

                    showToast(NetHelper.getMsg(data));
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                    hideLoading();
                }
            });
        }
    }

    private void getData(final boolean isLoadMore) {
        // Protects the lookup by index below. With three categories and curTypeIndex 3, size() - 1
        // is 2, which is less than 3, so the request is skipped and only the indicator is stopped.
        if (categoryInfoList == null || categoryInfoList.isEmpty() || categoryInfoList.size() - 1 < curTypeIndex) {
            vu.finishRefreshAndLoad(isLoadMore);

            return;
        }

        // Each early return still stops the refresh or load-more indicator, so a gesture never
        // leaves it running.
        if (!Util.checkNet()) {
            vu.finishRefreshAndLoad(isLoadMore);

            return;
        }

        // Once an empty page has cleared hasMore, load-more stops here without a request until
        // search() resets it.
        if (!hasMore) {
            Utils.showToast(getString(R.string.has_no_more));

            vu.finishRefreshAndLoad(isLoadMore);

            return;
        }

        // The selected category's numeric id is converted to a string for the request. The other
        // arguments are the cursor pair and the current keyword.
        NetHelper.getClassByType("10", String.valueOf(categoryInfoList.get(curTypeIndex).getId()), lastId, lastOnlineTime, vu.getSearchInfo())
                .execute(new BeanCallback<HistoryClassCateBean>(HistoryClassCateBean.class) {
                    @Override
                    protected void onSuccess(HistoryClassCateBean data, Response<HistoryClassCateBean> response) {
                        if (data != null && data.suc() && data.getData() != null) {
                            // A response that arrives after the activity starts finishing, or
                            // after vu is gone, is ignored.
                            if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                                initDataList();

                                // An empty page ends paging. After a refresh it shows the no-data
                                // view. After a load-more it only shows a toast and keeps the
                                // items already loaded.
                                if (data.getData().getDataList() == null || data.getData().getDataList().isEmpty()) {
                                    hasMore = false;

                                    if (!refresh) {
                                        Utils.showToast(getString(R.string.has_no_more));
                                    } else {
                                        vu.showNoDataView(true);
                                    }
                                } else {
                                    vu.showNoDataView(false);

                                    // The last item's id and online time become the cursor for the
                                    // next load-more. For example, a page ending with id 42 makes
                                    // the next request send 42.
                                    lastId = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getId();
                                    lastOnlineTime = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getOnlineTime();

                                    dataList.addAll(data.getData().getDataList());
                                }

                                // The whole accumulated list is passed again on each response,
                                // together with the current tab's type.
                                vu.setData(dataList, type);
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

                        // Called when the request ends, whatever the outcome, and stops the
                        // indicator chosen by isLoadMore.
                        if (vu != null) {
                            vu.finishRefreshAndLoad(isLoadMore);
                        }
                    }
                });
    }
}
