/*
 * Shows course content for type 7 with a search mode. Loading fetches class info and shows the
 * first category through setClassicData and the courses of the remaining categories through
 * setKnowData; a search switches to a paged result list. Search pages use lastId and
 * lastOnlineTime from the last item, refresh decides whether the accumulated dataList is cleared,
 * and hasMore stops requests after an empty page. init registers with EventBus and onDestroyVu
 * unregisters, and a CleanSearchEvent with id 7 clears a non-empty search and reloads the default
 * content.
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
import com.norroto.syvavel.bean.HistoryClassBean;
import com.norroto.syvavel.bean.HistoryClassCateBean;
import com.norroto.syvavel.bean.HistoryClassCategory;
import com.norroto.syvavel.mode.event.CleanSearchEvent;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterV4Fragment;
import com.norroto.syvavel.ui.vu.TabChineseMedicineStoryFgVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabChineseMedicineStoryFragment extends BasePresenterV4Fragment<TabChineseMedicineStoryFgVu> {
    /**
     * Set false after an empty search page; only search sets it back to true.
     */
    private boolean hasMore = true;
    private String lastId = "";
    private String lastOnlineTime = "";
    /**
     * Created lazily in initDataList; it accumulates search results across load-more pages.
     */
    private List<HistoryClass> dataList;
    /**
     * True for a new search and false for load more; it decides whether dataList is cleared and
     * whether an empty page shows the no-data view or a toast.
     */
    private boolean refresh;

    @Override
    protected Class<TabChineseMedicineStoryFgVu> getVuClass() {
        return TabChineseMedicineStoryFgVu.class;
    }

    public static TabChineseMedicineStoryFragment newInstance() {
        return new TabChineseMedicineStoryFragment();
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
        // The first load shows the default class content, not search results.
        getClassicData(false);
    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
        vu.unBind();
        // Pairs with the register call in init, so each bind has exactly one unregister.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()) {
            case R.id.clear:
                // Clearing the keyword returns to the default content.
                vu.clearSearchEdit();
                getClassicData(false);
                break;
            case R.id.search:
                search();
                break;
            default:
                break;
        }
    }

    private void init() {
        EventBus.getDefault().register(this);
        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pulling the default layout reloads the class info.
                getClassicData(false);
            }
        });

        vu.setClassRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pulling the search list restarts the search from its first page.
                search();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load more keeps the cursor and the accumulated list.
                refresh = false;
                getData(true);
            }
        });

        vu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed; an empty keyword shows a hint toast instead
                // of searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(vu.getSearchInfo())) {
                        search();
                    } else {
                        Util.showToast(MyApplication.getContext().getString(R.string.input_keyword_hint));
                    }
                    handled = true;
                }
                return handled;
            }
        });

    }

    private void getClassicData(final boolean isLoadMore) {
        // Leaves search mode before the default content loads.
        vu.showSearchLayout(false);
        // Offline only ends the refresh and load indicators; no request is sent.
        if (!Util.checkNet()) {
            vu.finishRefreshAndLoad(isLoadMore);
        } else {
            NetHelper.getClassInfo(7).execute(new BeanCallback<HistoryClassBean>(HistoryClassBean.class) {
                @Override
                protected void onSuccess(HistoryClassBean data, Response<HistoryClassBean> response) {
                    if (data != null && data.suc() && data.getData() != null) {
                        // The response can arrive after the fragment has left its activity or lost
                        // its view, and then nothing is shown.
                        if (getActivity() == null || getActivity().isFinishing() || vu == null) {
                            return;
                        }
                        setData(data.getData().getDataList());
                    } else {
                        // A response that is missing, unsuccessful or without data shows the
                        // server message as a toast.
                        Util.showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(HistoryClassBean data, Response<HistoryClassBean> response) {
                    super.onError(data, response);
                    Util.showToast(NetHelper.getMsg(data));
                }

                @Override
                public void onFinish() {
                    // Runs after success or error, so the indicators stop either way.
                    super.onFinish();
                    if (vu != null) {
                        vu.finishRefreshAndLoad(isLoadMore);
                    }
                }
            });
        }
    }

    private void setData(List<HistoryClassCategory> dataList) {
        // A null or empty list leaves the current content untouched.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        vu.setClassicData(dataList.get(0));

        List<HistoryClass> historyClassList = new ArrayList<>();
        // With 3 categories, the courses of categories 1 and 2 are merged and category 1's id is
        // passed; with only one category setKnowData is not called. Categories with a null course
        // list are skipped.
        if (dataList.size() > 1) {
            for (int i = 1; i < dataList.size(); i++) {
                if (dataList.get(i).getCourseInfoList() != null) {
                    historyClassList.addAll(dataList.get(i).getCourseInfoList());
                }
            }
            vu.setKnowData(dataList.get(1).getId() + "", historyClassList);
        }
    }

    private void search() {
        // A new search starts from the first page with an empty cursor and hasMore reset.
        refresh = true;
        lastId = "";
        lastOnlineTime = "";
        hasMore = true;
        vu.hideSoftInput();
        vu.showSearchLayout(true);
        getData(false);
    }


    private void initDataList() {
        // refresh clears old results; load more keeps them for appending.
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else if (refresh) {
            dataList.clear();
        }
    }

    private void getData(final boolean isLoadMore) {
        if (!Util.checkNet()) {
            vu.finishRefreshAndLoad(isLoadMore);
        } else if (!hasMore) {
            Utils.showToast(getString(R.string.has_no_more));
            vu.finishRefreshAndLoad(isLoadMore);
        } else {
            // Sends type 7, the cursor and the current keyword.
            NetHelper.getClassByType("7", "", lastId, lastOnlineTime, vu.getSearchInfo()).execute(new BeanCallback<HistoryClassCateBean>(HistoryClassCateBean.class) {
                @Override
                protected void onSuccess(HistoryClassCateBean data, Response<HistoryClassCateBean> response) {
                    if (data != null && data.suc() && data.getData() != null) {
                        if (getActivity() == null || getActivity().isFinishing() || vu == null) {
                            return;
                        }
                        // The list is prepared only for a valid response, so a failed request
                        // leaves the shown results as they were.
                        initDataList();
                        if (data.getData().getDataList() != null && !data.getData().getDataList().isEmpty()) {
                            vu.showNoDataView(false);
                            // Cursor from the last item, e.g. index 19 for a page of 20.
                            lastId = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getId();
                            lastOnlineTime = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getOnlineTime();
                            dataList.addAll(data.getData().getDataList());
                        } else {
                            // An empty page ends paging: a new search shows the no-data view, and
                            // a load more shows a toast.
                            hasMore = false;
                            if (!refresh) {
                                Utils.showToast(getString(R.string.has_no_more));
                            } else {
                                vu.showNoDataView(true);
                            }
                        }
                        // Pushed even when nothing was added, so a cleared list also reaches the
                        // view.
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
                    if (vu != null) {
                        vu.finishRefreshAndLoad(isLoadMore);
                    }
                }
            });

        }
    }

    @Subscribe()
    public void clearSearch(CleanSearchEvent event) {
        // Acts only on events for id 7 and only when search text is present.
        if (event != null && event.getId() == 7) {
            if (vu != null && !TextUtils.isEmpty(vu.getSearchInfo())) {
                vu.clearSearchEdit();
                getClassicData(false);
            }
        }
    }

}
