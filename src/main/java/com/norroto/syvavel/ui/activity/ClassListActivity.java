/*
 * Shows a paged list of classes for one type id passed in the intent, with a keyword search box.
 * search() resets the paging state and asks for the first page. Load-more keeps that state and
 * asks for the next page. Both go through getData, whose callback appends each page to dataList
 * and moves the cursor (lastId, lastOnlineTime) to the last item received. An empty page sets
 * hasMore to false, which stops further requests until the next search. The fields dataList,
 * refresh, hasMore and the cursor are shared between the listeners and the network callback, and
 * the code reads and writes them on both sides.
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
import com.norroto.syvavel.ui.vu.ClassListVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ClassListActivity extends BasePresenterActivity<ClassListVu> {
    /**
     * Created lazily by initDataList on the first successful response. The same instance is passed
     * to vu.setData every time.
     */
    private List<HistoryClass> dataList;
    /**
     * True means the next successful page replaces the list. search() sets it to true and
     * load-more sets it to false, so new pages are appended.
     */
    private boolean refresh = true;
    /**
     * Once false, getData only shows a "no more" toast and ends the spinner without sending a
     * request.
     */
    private boolean hasMore = true;
    /**
     * Paging cursor taken from the last item received. An empty value means the first page is
     * wanted.
     */
    private String lastId = "";
    //在线时间
    private String lastOnlineTime = "";
    /**
     * When this is empty, getData does nothing at all, so the list stays empty and no loading
     * indicator is shown.
     */
    private String id;
    private String name;

    public static final String ID = "id";
    public static final String NAME = "name";

    @Override
    protected Class<ClassListVu> getVuClass() {
        return ClassListVu.class;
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
        this.setEnable(v);
        switch (v.getId()) {
            case R.id.clear:
                vu.clearSearchEdit();
                // The keyword is cleared first so that the reload asks for the unfiltered list.
                search();
                break;
            case R.id.search:
                search();
                break;
        }
    }

    private void init() {
        if (getIntent() != null) {
            id = getIntent().getStringExtra(ID);
            name = getIntent().getStringExtra(NAME);
        }
        vu.setTitle(name);
        registerListener();
        // Loading is shown only when getData will really send a request; onFinish hides it again.
        if (!TextUtils.isEmpty(id) && Util.checkNet()) {
            showLoading();
        }
        search();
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
                // Setting refresh to false before the request makes initDataList keep the items
                // already listed.
                refresh = false;
                getData(true);
            }
        });

        vu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty keyword is refused only here. The clear button and pull-to-refresh
                    // still search with an empty keyword.
                    if (TextUtils.isEmpty(vu.getSearchInfo())) {
                        Util.showToast(MyApplication.getContext().getString(R.string.input_keyword_hint));
                    } else {
                        search();
                    }
                    // Returning true consumes the search action, so the editor does not handle it
                    // further.
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Resets the cursor and hasMore before getData reads them. Without this, a new keyword would
     * continue from the old cursor or be blocked by an earlier empty page.
     */
    private void search() {
        refresh = true;
        lastId = "";
        lastOnlineTime = "";
        hasMore = true;
        vu.hideSoftInput();
        getData(false);
    }

    private void initDataList() {
        if (dataList == null) {
            dataList = new ArrayList();
        } else {
            // On load-more (refresh false) the existing list is kept. On a new search it is
            // cleared, but only once a successful response arrives.
            if (refresh) {
                dataList.clear();
            }
        }
    }

    private void getData(final boolean loadMore) {
        if (!TextUtils.isEmpty(id)) {
            if (!Util.checkNet()) {
                // With no network only the refresh or load animation is ended, so the spinner does
                // not keep running.
                vu.finishRefreshAndLoad(loadMore);
            } else {
                if (!hasMore) {
                    Utils.showToast(getString(R.string.has_no_more));
                    vu.finishRefreshAndLoad(loadMore);
                } else {
                    NetHelper.getClassByType(id + "", "", lastId, lastOnlineTime, vu.getSearchInfo())
                            .execute(new BeanCallback<HistoryClassCateBean>(HistoryClassCateBean.class) {
                                @Override
                                protected void onSuccess(HistoryClassCateBean data, Response<HistoryClassCateBean> response) {
                                    if (data != null && data.suc() && data.getData() != null) {
                                        // Stops the callback from touching the view after the
                                        // activity has started finishing.
                                        if (ClassListActivity.this.getActivity() == null || ClassListActivity.this.getActivity().isFinishing() || vu == null) {
                                            return;
                                        }
                                        initDataList();
                                        if (data.getData().getDataList() != null && !data.getData().getDataList().isEmpty()) {
                                            vu.showNoDataView(false);
                                            // For example, a page whose last item has id X sets
                                            // lastId to X and lastOnlineTime to that same item's
                                            // time. The next load-more sends both values.
                                            lastId = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getId();
                                            lastOnlineTime = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getOnlineTime();
                                            dataList.addAll(data.getData().getDataList());
                                        } else {
                                            // An empty page ends paging. On load-more this gives a
                                            // toast; on a new search it shows the empty view
                                            // instead.
                                            hasMore = false;
                                            if (!refresh) {
                                                Utils.showToast(getString(R.string.has_no_more));
                                            } else {
                                                vu.showNoDataView(true);
                                            }
                                        }
                                        // Called even for an empty page, so a search with no
                                        // results shows the cleared list.
                                        vu.setData(dataList);
                                    } else {
                                        // On a failed or null response the list and cursor are
                                        // left unchanged and only the server message is shown.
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
                                    if (vu != null) {
                                        hideLoading();
                                        vu.finishRefreshAndLoad(loadMore);
                                    }
                                }
                            });
                }
            }
        }
    }
}
