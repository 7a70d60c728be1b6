/*
 * Shows a searchable, paged list like the prescription tab, but for a type id given through setId,
 * and with no category request. getData does nothing while id is 0, so setId must be called before
 * loadData for any page to load. The EventBus subscription lasts from init, called at bind time,
 * until onDestroyVu, so CleanSearchEvent is also received while the fragment is paused. Paging
 * state is shared between search(), onLoadMore and the response callback in the same way as in the
 * other tab.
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
import com.norroto.syvavel.mode.event.CleanSearchEvent;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterV4Fragment;
import com.norroto.syvavel.ui.vu.TabHealthFgVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabHealthFragment extends BasePresenterV4Fragment<TabHealthFgVu> {

    /**
     * The type sent to getClassByType and compared with the id of a CleanSearchEvent; 0 means it
     * has not been set.
     */
    private int id;
    private boolean hasMore =true;

    public static TabHealthFragment newInstance() {
        return new TabHealthFragment();
    }

    @Override
    protected Class<TabHealthFgVu> getVuClass() {
        return TabHealthFgVu.class;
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
        getData(false);
    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
        vu.unBind();
        // Pairs with the registration in init, because this fragment does not unregister on pause.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()){
            case R.id.search:
                search();
                break;
            case R.id.clear:
                vu.clearSearchEdit();
                search();
                break;
        }
    }

    /**
     * Only stores the id; the next refresh, search or load uses it.
     */
    public void setId(int id) {
        this.id = id;
    }

    private void init() {
        //注册订阅者用以接收EventBus广播事件
        EventBus.getDefault().register(this);
        // A pull-down refresh resets paging through search(); a load-more keeps the cursors and
        // appends.
        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                search();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Appends the next page using the cursors from the last response.
                refresh=false;
                getData(true);
            }
        });
        vu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    // An empty keyword from the keyboard only shows a hint, and the action is
                    // consumed either way.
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

    private void search() {
        // The reset makes the next response replace the list and restarts paging.
        refresh=true;
        lastId="";
        lastOnlineTime="";
        hasMore=true;
        vu.hideSoftInput();
        getData(false);
    }

    //重新刷新创建新列表
    private void initDataList(){
        // The list is cleared only when refresh is true, and only after a successful response.
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            if (refresh) {
                dataList.clear();
            }
        }
    }

    private List<HistoryClass> dataList;
    private boolean refresh=true;
    private String lastId="";
    private String lastOnlineTime="";
    private void getData(final boolean isLoadMore){
        // Nothing is requested until setId has given a non-zero type.
        if(id==0) return;
        if(!Util.checkNet()){
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }
        // Stays blocked after an empty page until search() sets hasMore back to true.
        if(!hasMore){
            Utils.showToast(getString(R.string.has_no_more));
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }
        // The int id is sent as text, for example 5 becomes "5", together with the paging cursors
        // and the current keyword.
        NetHelper.getClassByType(id + "", "", lastId ,lastOnlineTime,vu.getSearchInfo()).execute(new BeanCallback<HistoryClassCateBean>(HistoryClassCateBean.class) {
            @Override
            protected void onSuccess(HistoryClassCateBean data,  Response<HistoryClassCateBean> response) {
                if(data!=null&&data.suc()&&data.getData()!=null){
                    if(getActivity()==null||getActivity().isFinishing()||vu==null) return;
                    initDataList();
                    // An empty first page shows the no-data view, while an empty later page only
                    // shows a toast.
                    if(data.getData().getDataList()==null||data.getData().getDataList().isEmpty()){
                        hasMore=false;
                        if(refresh) {
                            vu.showNoDataView(true);
                        }else {
                            Utils.showToast(getString(R.string.has_no_more));
                        }
                    }else {
                        vu.showNoDataView(false);
                        // The last item's id and online time become the cursor for the next
                        // load-more.
                        lastId=data.getData().getDataList().get(data.getData().getDataList().size()-1).getId();
                        lastOnlineTime=data.getData().getDataList().get(data.getData().getDataList().size()-1).getOnlineTime();
                        dataList.addAll(data.getData().getDataList());
                    }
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
                super.onFinish();
                // Stops the indicator after success or error, unless the view is already gone.
                if(vu!=null) vu.finishRefreshAndLoad(isLoadMore);
            }
        });
    }

    @Subscribe
    public void clearSearch(CleanSearchEvent cleanSearchEvent){
        // Handles only events for this tab's id, and only when there is a keyword to clear.
        if(cleanSearchEvent==null|| cleanSearchEvent.getId()!=id||vu==null|| TextUtils.isEmpty(vu.getSearchInfo())) return;
        vu.clearSearchEdit();
        search();
    }
}
