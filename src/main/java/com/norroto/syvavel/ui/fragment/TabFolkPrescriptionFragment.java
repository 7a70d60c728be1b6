/*
 * Shows a searchable, paged list of items of type 8 and a category list, both fetched over the
 * network. loadData asks for the categories and the first page. Pull-to-refresh, the search and
 * clear buttons, the keyboard search action and CleanSearchEvent all go through search(), which
 * resets paging and fetches again. Load-more asks for the next page using the id and online time
 * of the last item received. The paging fields are shared between search(), onLoadMore and
 * getData's callback, and EventBus events are received only between afterResume and beforePause.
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
import com.norroto.syvavel.mode.entity.CategoryInfo;
import com.norroto.syvavel.mode.event.CleanSearchEvent;
import com.norroto.syvavel.mode.event.OpenFolkPrescriptionEvent;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterV4Fragment;
import com.norroto.syvavel.ui.vu.TabFolkPrescriptionFgVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabFolkPrescriptionFragment extends BasePresenterV4Fragment<TabFolkPrescriptionFgVu> {

    private List<CategoryInfo> categoryInfoList;
    /**
     * Set to false when a page comes back empty; getData then sends no request until search() sets
     * it back to true.
     */
    private boolean hasMore =true;

    public static TabFolkPrescriptionFragment newInstance() {
        return new TabFolkPrescriptionFragment();
    }

    @Override
    protected Class<TabFolkPrescriptionFgVu> getVuClass() {
        return TabFolkPrescriptionFgVu.class;
    }


    @Override
    protected void onBindVu(Bundle savedInstanceState) {
        super.onBindVu(savedInstanceState);
        init();
    }

    @Override
    protected void afterResume() {
        super.afterResume();
        // Subscribed only while resumed, because beforePause unregisters, so events posted while
        // paused are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void beforePause() {
        super.beforePause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        getCategoryInfo();
        // The two requests are independent, so the categories and the first page may arrive in
        // either order.
        getData(false);
    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
        vu.unBind();
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()){
            case R.id.search:
                search();
                break;
            case R.id.clear:
                // Empties the keyword before searching, so the new request carries the emptied
                // keyword.
                vu.clearSearchEdit();
                search();
                break;
        }
    }

    private void init() {
        registerListener();
    }

    private void registerListener(){
        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-down refresh is a full reset, the same as starting a new search.
                search();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // With refresh false the callback appends the page instead of clearing the list;
                // hasMore and the cursors are kept for the next page.
                refresh=false;
                getData(true);
            }
        });
        vu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    // The keyboard action sends nothing for an empty keyword and only shows a
                    // hint; it returns true in both cases to consume the action.
                    if(TextUtils.isEmpty(vu.getSearchInfo())){
                        Util.showToast(MyApplication.getContext().getString(R.string.input_keyword_hint));
                    }else {
                        search();
                    }
                    return true;
                }
                return  false;
            }
        });
    }


    //获取已有的分类
    private void getCategoryInfo() {
        NetHelper.getCategoryInfo(8).execute(new BeanCallback<CategoryBean>(CategoryBean.class) {
            @Override
            protected void onSuccess(CategoryBean data, Response<CategoryBean> response) {
                if(data!=null&&data.suc()&&data.getData()!=null){
                    // A response that arrives after the screen has closed is dropped.
                    if(getActivity()==null||getActivity().isFinishing()||vu==null) return;
                    vu.setCategoryData(data.getData().getDataList());
                }else{
                    // When the body is null a generic server-error string is shown; otherwise the
                    // server's own message is shown.
                    Util.showToast(data==null?MyApplication.getContext().getString(R.string.net_server_error):data.getMessage());
                }
            }

            @Override
            protected void onError(CategoryBean data, Response<CategoryBean> response) {
                super.onError(data, response);
                Util.showToast(data==null?MyApplication.getContext().getString(R.string.net_server_error):data.getMessage());
            }
        });
    }

    private void search() {
        // Each field is reset before the request, so the response replaces the list and paging
        // starts again without a previous cursor.
        refresh=true;
        lastId="";
        lastOnlineTime="";
        hasMore=true;
        vu.hideSoftInput();
        getData(false);
    }

    //重新刷新创建新列表
    private void initDataList(){
        // Called only from a successful response, so a failed refresh leaves the old list on
        // screen; the list is cleared only when the response belongs to a search or refresh.
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            if (refresh) {
                dataList.clear();
            }
        }
    }

    private List<HistoryClass> dataList;
    /**
     * True means the next response replaces the list; false means it is appended. Only search()
     * and onLoadMore change it.
     */
    private boolean refresh=true;
    private String lastId="";
    private String lastOnlineTime="";
    private void getData(final boolean isLoadMore){
        // Without a network connection the indicator for this request is stopped and no request is
        // sent; paging state is left unchanged.
        if(!Util.checkNet()){
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }
        // Reached after an empty page, for example by a second load-more; only search() can leave
        // this state.
        if(!hasMore){
            Utils.showToast(getString(R.string.has_no_more));
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }
        NetHelper.getClassByType("8", "", lastId ,lastOnlineTime,vu.getSearchInfo()).execute(new BeanCallback<HistoryClassCateBean>(HistoryClassCateBean.class) {
            @Override
            protected void onSuccess(HistoryClassCateBean data,  Response<HistoryClassCateBean> response) {
                if(data!=null&&data.suc()&&data.getData()!=null){
                    if(getActivity()==null||getActivity().isFinishing()||vu==null) return;
                    initDataList();
                    // On an empty page a refresh shows the no-data view, while a load-more only
                    // shows a toast and keeps the list that is already loaded.
                    if(data.getData().getDataList()==null||data.getData().getDataList().isEmpty()){
                        hasMore=false;
                        if(refresh) {
                            vu.showNoDataView(true);
                        }else {
                            Utils.showToast(getString(R.string.has_no_more));
                        }
                    }else {
                        vu.showNoDataView(false);
                        // The cursor comes from the last item of this page. For example, a page
                        // ending with id X and online time T makes the next load-more send X and
                        // T.
                        lastId=data.getData().getDataList().get(data.getData().getDataList().size()-1).getId();
                        lastOnlineTime=data.getData().getDataList().get(data.getData().getDataList().size()-1).getOnlineTime();
                        dataList.addAll(data.getData().getDataList());
                    }
                    // The whole accumulated list is passed each time, including after an empty
                    // page.
                    vu.setData(dataList);
                }else {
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
                // Runs after either onSuccess or onError, so the refresh or load-more indicator
                // always stops.
                super.onFinish();
                if(vu!=null) vu.finishRefreshAndLoad(isLoadMore);
            }
        });
    }

    @Subscribe
    public void openFolkPrescription(OpenFolkPrescriptionEvent event){
        if(event==null||vu==null) return;
        vu.moveToPosition(event.getIndex());
    }

    @Subscribe
    public void clearSearch(CleanSearchEvent cleanSearchEvent){
        // Reacts only to events for id 8 and only when the keyword is not empty, so an already
        // unfiltered list is not reloaded.
        if(cleanSearchEvent==null|| cleanSearchEvent.getId()!=8||vu==null|| TextUtils.isEmpty(vu.getSearchInfo())) return;
        vu.clearSearchEdit();
        search();
    }
}
