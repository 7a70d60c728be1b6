/*
 * Shows a paged list of recommended courses for one category, with pull-to-refresh and load-more.
 * The category number and title come from intent extras. Each request passes the id and sortNo of
 * the last item received so far as a cursor. An empty page sets hasMore to false, and after that a
 * load only shows a "no more" toast. The listeners set the refresh flag before getData runs, and
 * that flag decides whether the next successful response replaces the list or appends to it.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.bean.HistoryClassCateBean;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.vu.MoreClassVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MoreClassActivity extends BasePresenterActivity<MoreClassVu> {
    public static final String PLACE_TYPE = "placeType";
    public static final String TYPE_DESC = "typeDesc";

    /**
     * Category sent with every request; it defaults to 1 when the extra is absent.
     */
    public int placeType;
    public String typeDesc;

    //以下为更多课程列表的参数
    private String lastCourseRecommendId = "";//方法详情id，首次请求可传递空；加载更多传递当前数据的最后一个id，目前暂时传递当前页最后一个
    private String lastSortNo = "";//排序编号，根据该字段从小到大排序；首次请求可传递空；加载更多传递当前数据的最后一个对应sortNo
    private List<HistoryClass> dataList;
    /**
     * True when the pending request came from pull-to-refresh. initDataList reads it to decide
     * whether to clear the list, and the empty-page branch reads it to suppress the "no more"
     * toast.
     */
    private boolean refresh;
    /**
     * Once false, getData returns before sending anything until a refresh sets it back to true.
     */
    private boolean hasMore = true;

    @Override
    protected Class<MoreClassVu> getVuClass() {
        return MoreClassVu.class;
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

    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();

    }

    @Override
    public void onClick(View v) {
        setEnable(v);
    }

    private void init() {
        if (getIntent() != null) {
            //课程分类
            placeType = getIntent().getIntExtra(PLACE_TYPE, 1);
            typeDesc = getIntent().getStringExtra(TYPE_DESC);
        }
        vu.setTitle(typeDesc);
        registerListener();
        showLoading();
        getData(false);
    }

    private void registerListener() {
        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // With no network the refresh is ended here, and the cursor and list are left as
                // they are, so the current items stay on screen.
                if (!Util.checkNet()) {
                    vu.finishRefreshAndLoad(false);
                    return;
                }
                refresh = true;
                // Clearing both cursor values and resetting hasMore makes the next request fetch
                // the first page. The old items are removed only when that request succeeds,
                // inside initDataList.
                lastCourseRecommendId = "";
                lastSortNo = "";
                hasMore = true;
                getData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The cursor is left unchanged, so the request continues after the last item
                // already received.
                refresh = false;
                getData(true);
            }
        });
    }

    /**
     * Creates the list on the first successful response. After that it empties the list only for a
     * refresh. Example: with 10 items shown, a refresh returning 10 items leaves 10, while a
     * load-more returning 10 leaves 20.
     */
    private void initDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            if (refresh) {
                dataList.clear();
            }
        }
    }

    //获取更多课程列表
    private void getData(final boolean isLoadMore) {
        if (!Util.checkNet()) {
            hideLoading();
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }
        // Example: after one empty page, any later load-more stops here with a toast and never
        // reaches the server.
        if (!hasMore) {
            Utils.showToast(getString(R.string.has_no_more));
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }
        NetHelper.getMoreRecommendClass(placeType, "", lastCourseRecommendId, lastSortNo)
                .execute(new BeanCallback<HistoryClassCateBean>(HistoryClassCateBean.class) {
                    @Override
                    protected void onSuccess(HistoryClassCateBean data, Response<HistoryClassCateBean> response) {
                        if (data != null && data.getData() != null && data.suc()) {
                            if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                                initDataList();
                                if (data.getData().getDataList() != null && !data.getData().getDataList().isEmpty()) {
                                    // Both cursor values are taken from the last item of this page
                                    // and are sent with the next load-more.
                                    lastCourseRecommendId = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getCourseRecommendId();
                                    lastSortNo = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getSortNo();
                                    dataList.addAll(data.getData().getDataList());
                                } else {
                                    // A null or empty page marks the end. The toast appears only
                                    // for load-more; a refresh that returns nothing just shows an
                                    // empty list.
                                    hasMore = false;
                                    if (!refresh) {
                                        Utils.showToast(getString(R.string.has_no_more));
                                    }
                                }
                                // Called for empty pages too, so after an empty refresh the view
                                // receives the cleared list.
                                vu.setData(dataList);
                            }
                        } else {
                            Util.showToast(NetHelper.getMsg(data));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success and after failure, ending the loading indicator and
                        // the refresh or load animation; it is skipped once vu is null.
                        if (vu != null) {
                            hideLoading();
                            vu.finishRefreshAndLoad(isLoadMore);
                        }
                    }
                });

    }


}
