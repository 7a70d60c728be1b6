/*
 * Shows one category's entries in a paged list with pull-to-refresh and load-more, using the
 * CategoryInfo passed in the intent. init reads the category, sets the title, registers the
 * listener and starts the first fetch; after that, the refresh listener drives getData. getData
 * asks NetHelper for a page keyed by the category id and by two cursor values taken from the last
 * entry received. Each successful page is added to dataList and passed to the view, and onFinish
 * stops the spinner whether the request succeeded or failed.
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
import com.norroto.syvavel.mode.entity.CategoryInfo;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.vu.FolkPrescriptionCategoryVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class FolkPrescriptionCategoryActivity extends BasePresenterActivity<FolkPrescriptionCategoryVu> {

    /**
     * Intent extra key under which the caller passes a parcelable CategoryInfo.
     */
    public static final String CATEGORY_INFO= "categoryInfo";
    private List<HistoryClass> dataList;
    private CategoryInfo categoryInfo;
    /**
     * Decides whether a successful page replaces dataList or is added to it; onRefresh sets it to
     * true and onLoadMore sets it to false.
     */
    private boolean refresh = true;
    private boolean hasMore = true;
    /**
     * Together with lastOnlineTime this is the paging cursor: empty for the first page, otherwise
     * the id and online time of the last entry received.
     */
    private String lastId = "";
    private String lastOnlineTime = "";

    @Override
    protected Class<FolkPrescriptionCategoryVu> getVuClass() {
        return FolkPrescriptionCategoryVu.class;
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

    private void init(){
        if(getIntent() != null){
            categoryInfo = getIntent().getParcelableExtra(CATEGORY_INFO);
        }
        // Without a category the screen only shows a toast; no title, listener or request is set
        // up.
        if(categoryInfo == null){
            showToast(getString(R.string.folk_prescription_category_is_null));
        }else{
            vu.setTitle(categoryInfo.getName());
            registerListener();
            // Passes false because the initial load is not a load-more.
            getData(false);
        }
    }

    private void registerListener(){
        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refresh = true;
                // 刷新
                lastId = "";
                lastOnlineTime = "";
                hasMore = true;
                getData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refresh = false;
                // 加载更多
                getData(true);
            }
        });
    }

    private void initDataList(){
        if(dataList == null){
            dataList = new ArrayList<>();
        }else if(refresh){
            dataList.clear();
        }
    }

    private void getData(final boolean loadMore){
        // With no network, the view's spinner is stopped and no request is sent.
        if (!Util.checkNet()){
            vu.finishRefreshAndLoad(loadMore);
            return;
        }
        if (!hasMore){
            Utils.showToast(getString(R.string.has_no_more));
            vu.finishRefreshAndLoad(loadMore);
            return;
        }
        NetHelper.getClassByType("8", categoryInfo.getId() + "", lastId,
                lastOnlineTime, "").execute(new BeanCallback<HistoryClassCateBean>(HistoryClassCateBean.class) {
            @Override
            protected void onSuccess(HistoryClassCateBean data, Response<HistoryClassCateBean> response) {
                if(data != null && data.suc() && data.getData() != null){
                    // Ignores a response that arrives after the screen has started finishing or
                    // the view is gone.
                    if(getActivity() == null || getActivity().isFinishing() || vu == null){
                        return;
                    }
                    initDataList();
                    if(data.getData().getDataList() != null && !data.getData().getDataList().isEmpty()){
                        vu.showNoDataView(false);
                        // Both cursor values come from the same last entry, so the next request
                        // sends that entry's id and online time as a pair.
                        lastId = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getId();
                        lastOnlineTime = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getOnlineTime();
                        dataList.addAll(data.getData().getDataList());
                    }else{
                        hasMore = false;
                        // An empty load-more page shows the no-more toast, while an empty refresh
                        // shows the empty-data view; either way no further requests are sent until
                        // the next refresh.
                        if (!refresh)
                            Utils.showToast(getString(R.string.has_no_more));
                        else
                            vu.showNoDataView(true);

                    }
                    // Also runs for empty pages, so an empty refresh passes the cleared list to
                    // the view.
                    vu.setData(dataList);
                }else{
                    // An unsuccessful response leaves the list and cursors unchanged and shows the
                    // message that NetHelper extracts from it.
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
                // Runs after both success and error, and checks that the view still exists before
                // stopping its spinner.
                if(vu != null){
                    vu.finishRefreshAndLoad(loadMore);
                }
            }
        });
    }
}
