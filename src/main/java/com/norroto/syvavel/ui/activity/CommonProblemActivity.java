/*
 * Shows a paged list of common questions fetched from the server, with pull-to-refresh and
 * load-more handled through the view's refresh layout. A refresh resets the paging cursor (lastId,
 * lastSortNo) and hasMore, then calls getData(false); load-more keeps the cursor and appends. Each
 * successful response moves the cursor to the last item received and adds the items to dataList.
 * initDataList creates that list once and clears it only on a refresh, so the view is always given
 * the whole list built up so far. An empty page sets hasMore to false, which stops further
 * requests until the next refresh.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.CommonProblem;
import com.norroto.syvavel.mode.entity.CommonProblemBean;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.vu.CommonProblemVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题
 */

public class CommonProblemActivity extends BasePresenterActivity<CommonProblemVu> {

    /**
     * Items gathered across all pages loaded so far; the same list instance is passed to the view
     * after every response.
     */
    private List<CommonProblem> dataList;
    /**
     * True while the current request is a refresh. It decides whether initDataList clears the
     * list, and whether an empty page shows the no-data view or a "no more" toast.
     */
    private boolean refresh = true;
    private boolean hasMore = true;
    /**
     * Paging cursor sent with each request; empty strings request the first page.
     */
    private String lastId = "";
    private String lastSortNo = "";

    @Override
    protected Class<CommonProblemVu> getVuClass() {
        return CommonProblemVu.class;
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
    public void onClick(View view) {
        setEnable(view);
    }

    private void init() {
        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refresh = true;
                lastId = "";
                lastSortNo = "";
                hasMore = true;
                getData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refresh = false;
                getData(true);
            }
        });

        // refresh starts as true, so this first load behaves like a pull-to-refresh.
        showLoading();
        getData(false);
    }

    private void initDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else if (refresh) {
            dataList.clear();
        }
    }

    private void getData(final boolean isLoadMore) {
        // No request is sent here, so no onFinish will run; the loading indicator and the refresh
        // or load animation must be ended directly.
        if (!Util.checkNet()) {
            hideLoading();
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }
        // Once an empty page has been seen, load-more sends nothing; onRefresh sets hasMore back
        // to true before it calls getData.
        if (!hasMore) {
            Utils.showToast(getString(R.string.has_no_more));
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }

        NetHelper.commonProblem(lastId,lastSortNo).execute(new BeanCallback<CommonProblemBean>(CommonProblemBean.class) {
            @Override
            protected void onSuccess(CommonProblemBean bean, Response<CommonProblemBean> response) {
                if (bean != null && bean.suc() && bean.getData() != null) {
                    // The activity may have finished or lost its view while the request was
                    // running.
                    if (getActivity() == null || getActivity().isFinishing() || vu == null) {
                        return;
                    }
                    initDataList();
                    if (bean.getData().getDataList() == null || bean.getData().getDataList().isEmpty()) {
                        hasMore = false;
                        if (!refresh) {
                            Utils.showToast(getString(R.string.has_no_more));
                        } else {
                            vu.showNoDataView(true);
                        }

                    } else {
                        vu.showNoDataView(false);
                        // The cursor comes from the last item of this page. For example, if that
                        // item has id 57 and sortNo 3, the next load-more sends "57" and "3".
                        lastId = bean.getData().getDataList().get((bean.getData().getDataList().size() - 1)).getId() + "";
                        lastSortNo = bean.getData().getDataList().get((bean.getData().getDataList().size() - 1)).getSortNo() + "";
                        dataList.addAll(bean.getData().getDataList());
                    }
                    // This also runs for an empty page, so after a refresh with no results the
                    // view receives the cleared list.
                    vu.setData(dataList);

                } else {
                    Util.showToast(NetHelper.getMsg(bean));
                }
            }

            @Override
            protected void onError(CommonProblemBean bean, Response<CommonProblemBean> response) {
                super.onError(bean, response);
                Util.showToast(NetHelper.getMsg(bean));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs once the request ends, after either the success or the error path, and
                // stops whichever animation this call started.
                if (vu != null) {
                    hideLoading();
                    vu.finishRefreshAndLoad(isLoadMore);

                }
            }
        });
    }
}
