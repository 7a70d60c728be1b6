/*
 * Shows a paged list of clubs for the stored area and fetches each page through HealthPersenter,
 * which answers through onSuccess or onFailure. Every query path (pull refresh, load more, Enter
 * in the search box, tapping layout2) either resets or reuses the cursor pair
 * lastBusinessValue/lastId. onSuccess appends each page to the list shared with the adapter and
 * moves the cursor to the last item. listType and keyword outlive each request, so load-more
 * continues the current mode and query. isSearch blocks repeated Enter searches until a response
 * arrives.
 */
package com.norroto.syvavel.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.ClubListView;
import com.norroto.syvavel.bean.ClubListBean;
import com.norroto.syvavel.db.persenter.LocPersebter;
import com.norroto.syvavel.persenter.HealthPersenter;
import com.norroto.syvavel.ui.activity.CityActivity;
import com.norroto.syvavel.ui.activity.HealthDetailActivity;
import com.norroto.syvavel.ui.adapter.HealthAdapter;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.pull.PullToRefreshLayout;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.ArrayList;
import java.util.List;

public class HealthFragment extends Fragment implements ClubListView{

    private View view;

    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.pull_icon)
    ImageView pullIcon;
    @BindView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.state_iv)
    ImageView stateIv;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.pullup_icon)
    ImageView pullupIcon;
    @BindView(R.id.loading_icon)
    ImageView loadingIcon;
    @BindView(R.id.loadstate_tv)
    TextView loadstateTv;
    @BindView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @BindView(R.id.pulllayout)
    PullToRefreshLayout pulllayout;
    @BindView(R.id.buttom_view)
    MainButtomView buttomView;
    private Unbinder unbinder;

    private AppUtil appUtil=new AppUtil();
    private HealthPersenter healthPersenter;
    private LocPersebter locPersebter;

    private HealthAdapter adapter;
    /**
     * Backing list shared with the adapter; every new query clears it, and onSuccess appends to
     * it.
     */
    private List<ClubListBean.DataBean.DataListBean> list=new ArrayList<>();
    private LinearLayoutManager manager;

    /**
     * Query mode sent to the server: pull refresh sets "s" and tapping layout2 sets "d".
     */
    private String listType="s";
    /**
     * Paging cursor taken from the last received item (sortNo here, id below); empty strings
     * request the first page.
     */
    private String lastBusinessValue="";
    private String lastId="";
    private String keyword="";
    /**
     * Goes false while an Enter search is pending and back to true in onSuccess or onFailure.
     */
    private boolean isSearch=true; //关键字搜索

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_health,container,false);
        // Binding must come before init and setClick, because both use the bound views.
        unbinder= ButterKnife.bind(this,view);
        init();
        // Runs after init because it registers a listener on the adapter created there.
        setClick();
        return view;
    }

    private void init(){
        myTitleView.setTitleText("养生馆");
        // Supplies the area name and the lat/lot coordinates read on every request; built from the
        // value appUtil.getIphoneMIEI returns.
        locPersebter=new LocPersebter(appUtil.getIphoneMIEI(getActivity()));
        healthPersenter=new HealthPersenter(getActivity(),this);
        adapter=new HealthAdapter(getActivity(),list);
        manager=new LinearLayoutManager(getActivity());

        recyclerList.setLayoutManager(manager);

        recyclerList.setAdapter(adapter);
    }

    private void setClick(){
        /*
        * 选择城市区域
        * */
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    Intent intent=new Intent(getActivity(),CityActivity.class);
                    startActivity(intent);
                }
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // This mode stays in listType for later load-more calls until a pull refresh
                    // sets it back to "s".
                    listType="d";
                    keyword="";

                    // Clearing the list and cursor makes the response replace the shown rows
                    // instead of being appended to them.
                    list.clear();
                    lastId="";
                    lastBusinessValue="";
                    adapter.setData(list);

                    // Unlike the other paths, this request always sends the stored coordinates and
                    // never falls back to a default area.
                    healthPersenter.getClubList(listType,locPersebter.getArea(),"",locPersebter.getLat(),locPersebter.getLot(),lastBusinessValue,lastId);

                }
            }
        });
        pulllayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                listType="s";
                keyword="";
                lastId="";
                lastBusinessValue="";
                editSearch.setText("");
                list.clear();
                adapter.setData(list);
                // A null or empty area falls back to a fixed default city name with empty
                // coordinates.
                if (locPersebter.getArea()!=null&&!locPersebter.getArea().equals("")){
                    healthPersenter.getClubList(listType,locPersebter.getArea(),"",locPersebter.getLat(),locPersebter.getLot(),lastBusinessValue,lastId);
                }else{
                    healthPersenter.getClubList(listType,"重庆市","","","",lastBusinessValue,lastId);
                }
                // Both pull indicators are closed right after the request is issued, without
                // waiting for its response.
                pulllayout.refreshFinish(0);
                pulllayout.loadmoreFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (locPersebter.getArea()!=null&&!locPersebter.getArea().equals("")){
                    // Continues the current mode and keyword from the cursor but sends empty
                    // coordinates, even in "d" mode.
                    healthPersenter.getClubList(listType,locPersebter.getArea(),keyword,"","",lastBusinessValue,lastId);
                }else{
                    healthPersenter.getClubList(listType,"重庆市",keyword,"","",lastBusinessValue,lastId);
                }
                pulllayout.refreshFinish(0);
                pulllayout.loadmoreFinish(0);
            }
        });
        adapter.setOnClick(new HealthAdapter.OnClick() {
            @Override
            public void onClick(String id) {
                if (!ClickUtil.isFastClick()) {
                    Intent intent=new Intent(getActivity(),HealthDetailActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                }
            }
        });
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey can fire for both key down and key up of one Enter press; isSearch lets
                // only the first start a search.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (isSearch){
                        isSearch=false;
                        // Stored so that load-more pages keep filtering by this text after
                        // onSuccess empties the box.
                        keyword=editSearch.getText().toString();
                        lastBusinessValue="";
                        lastId="";
                        list.clear();
                        adapter.setData(list);

                        if (locPersebter.getArea()!=null&&!locPersebter.getArea().equals("")){
                            healthPersenter.getClubList(listType,locPersebter.getArea(),editSearch.getText().toString(),"","",lastBusinessValue,lastId);
                        }else{
                            healthPersenter.getClubList(listType,"重庆市",editSearch.getText().toString(),"","",lastBusinessValue,lastId);
                        }
                    }
                    // Enter is consumed even when a search is already pending.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the area and resets the list and cursor each time the fragment resumes; the list
        // then stays empty until a refresh, search or layout2 tap.
        tvAddress.setText(locPersebter.getArea());

        LogUtil.i("位置信息_______"+locPersebter.getArea());

        lastBusinessValue="";
        lastId="";
        list.clear();
        adapter.setData(list);
        if(locPersebter.getArea()!=null&&!locPersebter.getArea().equals("")){

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies the same reset as onResume when the fragment is shown again after being hidden.
        if (!hidden){
            tvAddress.setText(locPersebter.getArea());

            LogUtil.i("位置信息_______"+locPersebter.getArea());

            lastBusinessValue="";
            lastId="";
            list.clear();
            adapter.setData(list);
            if(locPersebter.getArea()!=null&&!locPersebter.getArea().equals("")){

            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null check skips unbinding when no binding has been created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onSuccess(ClubListBean bean) {
        // Re-enables Enter search. The search box is cleared after every success; a later
        // load-more sends the stored keyword of the current query.
        isSearch=true;
        editSearch.setText("");
        // An empty page leaves the list and cursor as they were, so the next load-more sends the
        // same cursor again.
        if(bean.getData().getDataList().size()!=0){
            // Index of the last item; for a 10-item page it is 9, so the cursor comes from the
            // tenth item.
            int size=bean.getData().getDataList().size()-1;
            lastId=""+bean.getData().getDataList().get(size).getId();
            lastBusinessValue=""+bean.getData().getDataList().get(size).getSortNo();
            list.addAll(bean.getData().getDataList());

            adapter.setData(list);
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        // Re-enables Enter search so the user can retry; dismissing the dialog also dismisses the
        // revolving dialog.
        isSearch=true;
        new AppUtil().showDialog(getActivity(), messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                new AppUtil().dismissRevolveDialog();
            }
        });
    }
}
