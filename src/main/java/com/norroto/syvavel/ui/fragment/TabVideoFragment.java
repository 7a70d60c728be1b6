/*
 * Drives a video tab list with keyword search. When the base class calls loadData, it requests the
 * category filter (only when the search box is empty) and the first page of items of type "3"
 * matching the current keyword. The search button, the clear button, the keyboard search action,
 * pull-to-refresh and a CleanSearchEvent with id 3 all go through search(), which resets the
 * paging state and reloads. Load-more appends the next page using the id and online time of the
 * last item. The EventBus registration lasts from init until the view is destroyed.
 */
package com.norroto.syvavel.ui.fragment;

import android.os.Bundle;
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
import com.norroto.syvavel.mode.entity.CategoryBean;
import com.norroto.syvavel.mode.event.CleanSearchEvent;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterV4Fragment;
import com.norroto.syvavel.ui.vu.TabVideoFgVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabVideoFragment extends BasePresenterV4Fragment<TabVideoFgVu> {
    /**
     * Paging state: these fields work as in a reset-then-append list. refresh picks replace or
     * append, hasMore stops requests after an empty page, and lastId and lastOnlineTime hold the
     * last item's cursor.
     */
    private boolean refresh = true;
    private boolean hasMore = true;
    private String lastId = "";
    private String lastOnlineTime = "";
    private List<HistoryClass> dataList;

    @Override
    protected Class<TabVideoFgVu> getVuClass() {
        return TabVideoFgVu.class;
    }

    /**
     * 返回 new instance 实例
     *
     * @return TabVideoFragment instance
     */
    public static TabVideoFragment newInstance() {
        return new TabVideoFragment();
    }


    @Override
    protected void onBindVu(Bundle savedInstanceState) {
        super.onBindVu(savedInstanceState);
        init();
    }

    @Override
    protected void afterResume() {
        super.afterResume();
    }

    @Override
    protected void beforePause() {
        super.beforePause();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first data load happens here rather than in init, whenever the base class triggers
        // loadData.
        getVideoInfo();
    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
        vu.unBind();
        // Pairs with the register call in init, so the subscription lasts for the whole life of
        // the view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()) {
            case R.id.search:
                search();
                break;
            case R.id.clear:
                // The box is emptied before search() so the reload runs with no keyword and the
                // category filter is fetched again.
                vu.clearSearchEdit();
                search();
                break;
            default:
                break;
        }
    }

    private void init() {
        // Registered once at bind time, so clear-search events arrive even while the tab is not in
        // front.
        EventBus.getDefault().register(this);
        vu.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh goes through search(), so it also resets paging and hides the
                // keyboard.
                search();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refresh = false;
                getData(true);
            }
        });
        vu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean hasAction = false;
                // Only the IME search action is consumed, even when the box is empty; in that case
                // a hint toast is shown and no search runs. Other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(vu.getSearchInfo())) {
                        Util.showToast(MyApplication.getContext().getString(R.string.input_keyword_hint));
                    } else {
                        search();
                    }
                    hasAction = true;
                }
                return hasAction;
            }
        });
    }

    private void getVideoInfo() {
        // With a keyword, the category filter is cleared by passing null; without one, it is
        // requested again. The item list is reloaded in both cases.
        if (TextUtils.isEmpty(vu.getSearchInfo())) {
            getVideoTypeInfo();
        } else {
            vu.setVideoTypeData(null);
        }
        getData(false);
    }

    private void search() {
        // Resetting paging here makes the following getData(false) replace the list with page one
        // for the current keyword.
        refresh = true;
        lastId = "";
        lastOnlineTime = "";
        hasMore = true;
        vu.hideSoftInput();
        getVideoInfo();
    }

    /**
     * 初始化数据列表
     */
    private void initDataList() {
        // Creates the list lazily. A refresh clears it, while load-more keeps the existing items
        // and appends to them.
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else if (refresh) {
            dataList.clear();
        }
    }

    /**
     * 获取视频类型信息
     */
    private void getVideoTypeInfo() {
        // Sent without a network check. A null response body falls back to the generic
        // server-error string; otherwise the body's own message is shown.
        NetHelper.getCategoryInfo(3).execute(new BeanCallback<CategoryBean>(CategoryBean.class) {
            @Override
            protected void onSuccess(CategoryBean categoryBean, Response<CategoryBean> response) {
                if (categoryBean != null && categoryBean.suc() && categoryBean.getData() != null) {
                    if (getActivity() == null || getActivity().isFinishing() || vu == null) return;
                    vu.setVideoTypeData(categoryBean.getData().getDataList());
                } else {
                    Util.showToast(categoryBean == null ? MyApplication.getContext().getString(R.string.net_server_error) : categoryBean.getMessage());
                }
            }

            @Override
            protected void onError(CategoryBean categoryBean, Response<CategoryBean> response) {
                super.onError(categoryBean, response);
                Util.showToast(categoryBean == null ? MyApplication.getContext().getString(R.string.net_server_error) : categoryBean.getMessage());
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(final boolean isLoadMore) {
        // Offline or out of pages, only the matching refresh or load animation is ended.
        if (!Util.checkNet()) {
            vu.finishRefreshAndLoad(isLoadMore);
        } else {
            if (!hasMore) {
                Utils.showToast(getString(R.string.has_no_more));
                vu.finishRefreshAndLoad(isLoadMore);
            } else {
                // Type "3" plus the current keyword select the items, and the cursor continues
                // from the last item received.
                NetHelper.getClassByType("3", "", lastId, lastOnlineTime, vu.getSearchInfo()).execute(new BeanCallback<HistoryClassCateBean>(HistoryClassCateBean.class) {
                    @Override
                    protected void onSuccess(HistoryClassCateBean historyClassCateBean, Response<HistoryClassCateBean> response) {
                        if (historyClassCateBean != null && historyClassCateBean.suc() && historyClassCateBean.getData() != null) {
                            if (getActivity() == null || getActivity().isFinishing() || vu == null) return;
                            initDataList();
                            // An empty first page shows the no-data view, and an empty later page
                            // shows a toast. Either way hasMore becomes false until the next
                            // search.
                            if (historyClassCateBean.getData().getDataList() == null || historyClassCateBean.getData().getDataList().isEmpty()) {
                                hasMore = false;
                                if (!refresh) {
                                    Utils.showToast(getString(R.string.has_no_more));
                                } else {
                                    vu.showNoDataView(true);
                                }
                            } else {
                                // Any non-empty page hides the no-data view that an earlier empty
                                // result may have shown.
                                vu.showNoDataView(false);
                                lastId = historyClassCateBean.getData().getDataList().get(historyClassCateBean.getData().getDataList().size() - 1).getId();
                                lastOnlineTime = historyClassCateBean.getData().getDataList().get(historyClassCateBean.getData().getDataList().size() - 1).getOnlineTime();
                                dataList.addAll(historyClassCateBean.getData().getDataList());
                            }
                            vu.setData(dataList);

                        } else {
                            Util.showToast(NetHelper.getMsg(historyClassCateBean));
                        }
                    }

                    @Override
                    protected void onError(HistoryClassCateBean historyClassCateBean, Response<HistoryClassCateBean> response) {
                        super.onError(historyClassCateBean, response);
                        Util.showToast(NetHelper.getMsg(historyClassCateBean));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (vu != null) {
                            vu.finishRefreshAndLoad(isLoadMore);
                        }
                    }
                });
            }
        }
    }

    /**
     * 清空搜索框的信息
     *
     * @param event event
     */
    @Subscribe
    public void clearSearch(CleanSearchEvent event) {
        // Only events with id 3 are handled, and only when the box has text, so clearing an
        // already empty box does not reload.
        if (event != null && event.getId() == 3) {
            if (vu != null && !TextUtils.isEmpty(vu.getSearchInfo())) {
                vu.clearSearchEdit();
                search();
            }
        }
    }
}
