/*
 * Search screen that shows hot searches and the saved search history, and runs paged keyword
 * searches for classes. When a fresh search finds nothing, it shows an empty state and fills the
 * list with recommended classes instead. Paging is cursor-based: lastId and lastOnlineTime come
 * from the last item received and are sent with the next request. The refresh, hasMore and
 * isGetSearchData flags decide whether the list is cleared, whether another page is fetched, and
 * which endpoint load-more calls. A search starts from the search button, a pull-to-refresh, or a
 * SearchEvent on EventBus.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.bean.HistoryClassCateBean;
import com.norroto.syvavel.mode.entity.HotSearchBean;
import com.norroto.syvavel.mode.event.SearchEvent;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.vu.SearchVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends BasePresenterActivity<SearchVu> {


    /**
     * True while the list is being rebuilt from the first page, false for load-more; it decides
     * whether dataList is cleared and whether the loading dialog shows.
     */
    private boolean refresh;
    /**
     * Becomes false after a load-more returns an empty page, and only search() sets it back to
     * true, so every later load-more is refused until a new search.
     */
    private boolean hasMore=true;
    private List<HistoryClass> dataList;
    /**
     * Paging cursor; empty means the next request asks for the first page. setClassData also uses
     * empty lastId to know it has the first search page and should show the result count.
     */
    private String lastId="";
    private String lastOnlineTime="";
    private List<String> searchRecordList;
    /**
     * True when the last successful load came from keyword search, false when it came from
     * recommendations; load-more continues on the same endpoint.
     */
    private boolean isGetSearchData;

    @Override
    protected Class<SearchVu> getVuClass() {
        return SearchVu.class;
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
        // Pairs with the register call in init, so the activity stops receiving SearchEvents once
        // its view is destroyed.
        EventBus.getDefault().unregister(this);
        vu.hideSoftInput();
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()) {
            // Clearing the keyword returns to the hot-search and history panel and reloads the
            // history list.
            case R.id.clear:
                vu.clearSearchEdit();
                vu.showTopInfoLayout();
                getSearchRecord();
                break;

            case R.id.search:
                // The keyword is added to the history list before the search runs, so the saved
                // history includes it even if the request fails.
                Helper.addSearchRecord(searchRecordList,vu.getSearchInfo());
                search();
                break;
                default:
                    break;
        }
    }

    private void init(){
        EventBus.getDefault().register(this);
        registerListener();
        getHotSearchInfo();
        getSearchRecord();
    }

    //历史搜索记录
    private void getSearchRecord(){
        searchRecordList=Helper.getSearchRecordList();
        vu.setHistoryRecordData(searchRecordList);
    }

    private void registerListener(){
        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Without a network connection the spinner is stopped and the cursor is left as it
                // was.
                if (!Util.checkNet()) {
                    vu.finishRefreshAndLoad(false);
                    return;
                }
                search();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more keeps the current list and cursor and appends the next page from the
                // endpoint that filled the list last.
                refresh=false;
                if (isGetSearchData){
                    searchClass(true);
                }else {
                    getRecommendClass(true);
                }
            }
        });
    }

    /**
     * Resets the cursor and hasMore so the search starts again from the first page of results.
     */
    private void search(){
        refresh = true;
        lastId="";
        lastOnlineTime="";
        hasMore=true;
        vu.hideSoftInput();
        searchClass(false);
    }

    private void initDataList(){
        // Lazily creates the list; on a refresh it clears the old rows before the new page is
        // added.
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else if (refresh) {
            dataList.clear();
        }
    }

    private void searchClass(final boolean isLoadMore){
        if (!Util.checkNet()) {
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }
        // An empty keyword shows a hint and makes no request.
        if (TextUtils.isEmpty(vu.getSearchInfo())){
            Util.showToast(getString(R.string.input_keyword_hint));
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }
        if (!hasMore){
            Utils.showToast(getString(R.string.has_no_more));
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }
        if (refresh) {
            showLoading();
        }
        // The last argument 1 and the two empty strings are passed as given; the keyword and
        // cursor pick the page.
        NetHelper.getClassByType("", "", lastId,lastOnlineTime,vu.getSearchInfo(),1)
                .execute(new BeanCallback<HistoryClassCateBean>(HistoryClassCateBean.class) {
                    @Override
                    protected void onSuccess(HistoryClassCateBean data, Response<HistoryClassCateBean> response) {
                        if (data != null && data.suc() && data.getData() != null) {
                            // Results that arrive after the activity is finishing or its view is
                            // gone are dropped.
                            if (getActivity() == null || getActivity().isFinishing() || vu == null)
                                return;
                            isGetSearchData=true;
                            setClassData(data.getData().getDataList());
                        } else
                            Util.showToast(NetHelper.getMsg(data));
                    }

                    @Override
                    protected void onError(HistoryClassCateBean data, Response<HistoryClassCateBean> response) {
                        super.onError(data, response);
                        Util.showToast(NetHelper.getMsg(data));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (vu == null) return;
                        hideLoading();
                        // Always stops the refresh or load-more animation, whether the request
                        // succeeded or failed.
                        vu.finishRefreshAndLoad(isLoadMore);
                    }
                });
    }

    private void getHotSearchInfo(){
        if (!Utils.checkNet())return;
        NetHelper.getHotSearchInfo().execute(new BeanCallback<HotSearchBean>(HotSearchBean.class) {
            @Override
            protected void onSuccess(HotSearchBean data, Response<HotSearchBean> response) {
                if (data != null && data.suc() && data.getData() != null) {
                    if (getActivity() == null || getActivity().isFinishing() || vu == null)
                        return;
                    vu.setHotSearchData(data.getData().getDataList());
                } else
                    Util.showToast(NetHelper.getMsg(data));
            }

            @Override
            protected void onError(HotSearchBean data, Response<HotSearchBean> response) {
                super.onError(data, response);
                Util.showToast(NetHelper.getMsg(data));
            }
        });
    }

    private void getRecommendClass(final boolean isLoadMore) {
        if (!Util.checkNet()) {
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }
        if (!hasMore){
            Utils.showToast(getString(R.string.has_no_more));
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }
        // Requests recommended classes with the same cursor fields; this path never shows the
        // loading dialog.
        NetHelper.getMoreRecommendClass(1,"",lastId,lastOnlineTime)
                .execute(new BeanCallback<HistoryClassCateBean>(HistoryClassCateBean.class) {
                    @Override
                    protected void onSuccess(HistoryClassCateBean data, Response<HistoryClassCateBean> response) {
                        if (data != null && data.suc() && data.getData() != null) {
                            if (getActivity() == null || getActivity().isFinishing() || vu == null)
                                return;
                            isGetSearchData=false;
                            setClassData(data.getData().getDataList());
                        } else
                            Util.showToast(NetHelper.getMsg(data));
                    }

                    @Override
                    protected void onError(HistoryClassCateBean data, Response<HistoryClassCateBean> response) {
                        super.onError(data, response);
                        Util.showToast(NetHelper.getMsg(data));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (vu == null) return;
                        vu.finishRefreshAndLoad(isLoadMore);
                    }
                });
    }

    private void setClassData(List<HistoryClass> curDataList){
        initDataList();
        // An empty page during load-more means the end of the list. An empty first page of a
        // keyword search shows zero counts and the no-data layout, then fetches recommendations.
        // refresh is still true, so those recommendations replace the list.
        if (curDataList == null || curDataList.isEmpty()) {
            if (!refresh) {
                Utils.showToast(getString(R.string.has_no_more));
                hasMore=false;
            }else {
                if (isGetSearchData){
                    vu.setResultNum(0,0);
                    vu.showNoDataLayout();
                    getRecommendClass(false);
                }
            }
        } else {
            if (isGetSearchData){
                if (TextUtils.isEmpty(lastId)){
                    // Counts are read from the first item of the first page; later pages leave the
                    // displayed totals unchanged.
                    vu.setResultNum(curDataList.get(0).getAllNum(),curDataList.get(0).getVideoNum());
                }
                vu.showSearchData();
                // The search cursor uses the last item's id and online time, while recommendations
                // use the recommend id and sort number. For example, after a page ending with an
                // item whose id is 42, the next load-more sends lastId "42".
                lastId = curDataList.get(curDataList.size() - 1).getId();
                lastOnlineTime=curDataList.get(curDataList.size() - 1).getOnlineTime();
            }else {
                lastId = curDataList.get(curDataList.size() - 1).getCourseRecommendId();
                lastOnlineTime = curDataList.get(curDataList.size() - 1).getSortNo();
            }
            dataList.addAll(curDataList);
        }
        // The keyword is passed along only for search results; recommendations get an empty
        // string.
        vu.setData(dataList,isGetSearchData?vu.getSearchInfo():"");
    }

    @Subscribe
    public void search(SearchEvent event){
        if (event==null||vu==null)return;
        vu.setSearchInfo(event.getSearchInfo());
        Helper.addSearchRecord(searchRecordList,vu.getSearchInfo());
        search();
    }


}
