/*
 * Shows a searchable, paged list of HistoryClass items for the sub type id passed in the launching
 * intent. onBindVu runs init, which wires the vu's pull-to-refresh and keyboard search listeners
 * and then asks for the first page. getData sends the keyword and a cursor made of the last item's
 * id and online time. Its callback merges each page into dataList and hands the whole list to the
 * vu. search resets that cursor, so refresh, the clear button and the search key all start again
 * from the first page.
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
import com.norroto.syvavel.ui.vu.ClassicListenVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ClassicListenActivity extends BasePresenterActivity<ClassicListenVu> {

    /**
     * Intent extra key read by init; without the extra, subTypeId stays null.
     */
    public static final String SUB_TYPE_ID = "subTypeId";
    private String subTypeId;

    @Override
    protected Class<ClassicListenVu> getVuClass() {
        return ClassicListenVu.class;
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
        switch (v.getId()) {
            case R.id.clear:
                // Clearing the keyword is followed by a search, so the list reloads from the first
                // page with an empty keyword.
                vu.clearSearchEdit();
                search();
                break;
            case R.id.search:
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
        // refresh and hasMore start true, so this first reply fills dataList from empty.
        getData(false);
    }

    private void registerListener() {

        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                search();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Marks the request as an append, so initDataList keeps the items already shown
                // and the cursor from the last reply is reused.
                refresh = false;
                getData(true);
            }
        });

        vu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search key is consumed, and returning false leaves other actions to
                // default handling. An empty keyword is refused here with a toast, although the
                // clear button still searches with one.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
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
     * Paging state shared by search, getData and the callback: refresh decides whether a reply
     * replaces or extends dataList, and lastId with lastOnlineTime form the cursor, empty for the
     * first page.
     */
    private boolean refresh = true;
    private boolean hasMore = true;
    private String lastId = "";
    private String lastOnlineTime = "";
    private List<HistoryClass> dataList;

    private void search() {
        refresh = true;
        lastId = "";
        lastOnlineTime = "";
        hasMore = true;
        vu.hideSoftInput();
        getData(false);
    }

    private void initDataList() {
        // Created on the first successful reply and cleared later only when refresh is set; a
        // refresh after two pages of 10 leaves 10 items, not 30.
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            if (refresh) {
                dataList.clear();
            }
        }
    }

    private void getData(final boolean isLoadMore) {
        // No callback will run here, so the pending refresh or load-more animation is ended
        // directly.
        if (!Util.checkNet()) {
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }

        // After an empty page, load-more only shows a toast until search sets hasMore again.
        if (! hasMore) {
            Utils.showToast(getString(R.string.has_no_more));
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }

        NetHelper.getClassByType("7", subTypeId, lastId, lastOnlineTime, vu.getSearchInfo()).execute(new BeanCallback<HistoryClassCateBean>(HistoryClassCateBean.class) {
            @Override
            protected void onSuccess(HistoryClassCateBean data, Response<HistoryClassCateBean> response) {
                if (data != null && data.suc() && data.getData() != null){
                    // A reply that arrives after the screen has started finishing is dropped.
                    if (getActivity() != null && !getActivity().isFinishing() && vu != null){
                        initDataList();
                        if (data.getData().getDataList() != null && ! data.getData().getDataList().isEmpty()) {
                            vu.showNoDataView(false);
                            // The page's last item becomes the cursor: if its id is "42", the next
                            // load-more sends "42" along with that item's online time.
                            lastId = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getId();
                            lastOnlineTime = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getOnlineTime();
                            dataList.addAll(data.getData().getDataList());
                        } else {
                            // An empty page ends paging; on a refresh it means no results, so the
                            // no-data view is shown instead of a toast.
                            hasMore = false;
                            if (! refresh){
                                Utils.showToast(getString(R.string.has_no_more));
                            } else {
                                vu.showNoDataView(true);
                            }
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
                // Runs after success and error alike, closing the refresh or load-more animation.
                super.onFinish();
                if (vu != null) {
                    vu.finishRefreshAndLoad(isLoadMore);
                }
            }
        });
    }
}
