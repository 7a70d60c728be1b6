/*
 * Shows an album's courses in a vertical list and its page buttons, through XuJiAdapter, in a
 * four-column grid. A SmartRefreshLayout starts each load through JieMuFriamentPresenter.
 * presenter.start is the page number shared by the refresh and load-more listeners and by upAlbum,
 * and xuJiAdapter.selectedPosition follows it as start minus one. articleId must be stored through
 * initNetData before a load runs, since every load passes it to the presenter. The header either
 * toggles an inline page panel or opens the catalog screen, depending on
 * presenter.albumCatalogType, and setCourse passes the playing course to the list adapter for
 * highlighting.
 */
package com.syvavel.home.ui.fragment.zykc.jiemu;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.home.BaseFragment;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.tools.AppManager;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
import com.syvavel.user.ui.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ZykcJieMuFrament extends BaseFragment {
    ZYKCJieMuAdapter muAdapter;

    @BindView(R2.id.rv_zykc_j)
    RecyclerView recyclerView;
    @BindView(R2.id.rv_zykc_j2)
    RecyclerView recyclerView2;
    @BindView(R2.id.rl_xj)
    public SmartRefreshLayout refreshLayout;
    CourseList course=null;
    public JieMuFriamentPresenter presenter;

    String articleId;

    @BindView(R2.id.tv_zj_open)
    TextView btnZjOpen;

    @BindView(R2.id.rl_xj_bf)
    RelativeLayout rl_xj_bf;
    @BindView(R2.id.iv_zj_open)
    ImageView imZjOpen;

    @BindView(R2.id.tv_zj_xj)
    LinearLayout tvZjXj;
    @BindView(R2.id.ll_xj)
    LinearLayout ll_xj;
    @BindView(R2.id.vv_xj)
    ImageView izZjXj;


    /**
     * Set to true by a pull-to-refresh and to false by load more, recording which gesture started
     * the current load.
     */
    boolean isRefresh=false;
    XuJiAdapter xuJiAdapter;
    boolean isopen=false;
    @Override
    protected int setLayoutResourceID() {
        return R.layout.frament_zykc_jie_mu;
    }

    @Override
    protected void initData() {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView(View root) {
        // The presenter has to exist first, because both adapters are built on its lists.
        presenter = new JieMuFriamentPresenter(this);

        muAdapter= new ZYKCJieMuAdapter(presenter.getData(),this);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());

        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(muAdapter);

        xuJiAdapter = new XuJiAdapter(presenter.getXjData(),this);
        // Four page buttons per row.
        GridLayoutManager manaer2=new GridLayoutManager(getActivity(),4);
        recyclerView2.setAdapter(xuJiAdapter);
        recyclerView2.setLayoutManager(manaer2);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setNestedScrollingEnabled(false);
        refreshLayout.setEnableLoadMore(true);
        // Load more moves to the next page and keeps xuJiAdapter.selectedPosition at start minus
        // one. Example: start 2 gives selectedPosition 1.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh=false;
                presenter.start=presenter.start+1;
                xuJiAdapter.selectedPosition=(presenter.start-1);
                presenter.initNetData(articleId);
            }
        });
        // When presenter.isclick is true, a pull-to-refresh steps back one page, never below 1.
        // Example: start 3 becomes 2 and selectedPosition becomes 1. Otherwise the same page is
        // reloaded.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh=true;

                if(presenter.isclick&&presenter.start!=1){
                    presenter.start=presenter.start-1;
                    xuJiAdapter.selectedPosition=(presenter.start-1);
                }
                presenter.initNetData(articleId);
            }
        });
        // Triggers onRefresh, which performs the first load on the page held in presenter.start.
        refreshLayout.autoRefresh();
    }

    @OnClick({R2.id.tv_zj_xj,R2.id.vv_xj,R2.id.btn_open_mp3})
    public void click(View v){
        if(v.getId()==R.id.tv_zj_xj||v.getId()==R.id.vv_xj){
            // Type 0 expands or collapses the inline page panel and flips the arrow icon. Any
            // other type opens the catalog screen with the catalog list and the index last passed
            // to upAlbum.
            if(presenter.albumCatalogType==0){
                if(isopen){
                    isopen=false;
                    izZjXj.setImageResource(R.mipmap.icon_zj_bottom);
                    ll_xj.setVisibility(View.GONE);
                }else{
                    isopen=true;
                    izZjXj.setImageResource(R.mipmap.icon_zj_top);
                    ll_xj.setVisibility(View.VISIBLE);
                }
            }else{
                AppManager.getInstance().goZYJMOrderActivity(getActivity(),presenter.albumCatalogList,index);
            }
        }else if(v.getId()==R.id.btn_open_mp3){
            // Playing the album requires a logged-in user, and playback starts from the first
            // loaded course.
            if (SPUtil.getInstance().getUser() == null) {
                AppManager.getInstance().toActivity(getActivity(), LoginActivity.class);
                return;
            }
            List<CourseList> courses = presenter.getData();
            if(courses==null||courses.size()==0){
                return;
            }
            String id = courses.get(0).getId();
            AppManager.getInstance().goMusicOpenActivity(getActivity(), id, courses.get(0));
            SPUtil.getInstance().putAlbumId(articleId);
            SPUtil.getInstance().putAlbumType("1");
        }
    }

    int index=0;

    @Override
    public void onResume() {
        super.onResume();
        // The inline page panel is collapsed every time the fragment resumes.
        isopen=false;
        ll_xj.setVisibility(View.GONE);
        izZjXj.setImageResource(R.mipmap.icon_zj_bottom);
    }

    /**
     * Only stores the album id; loading happens in the refresh listeners.
     */
    public void initNetData(String articleId) {
        this.articleId=articleId;
    }

    public void setCourse(CourseList course) {
        this.course = course;
        // Before initView creates muAdapter, the course is stored but the list is not redrawn.
        if(course!=null&&muAdapter!=null){
            muAdapter.setCourse(this.course);
            muAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empties the course list, redraws it, and starts a refresh that reloads the current page.
     */
    public void upView(){
        presenter.getData().clear();
        muAdapter.notifyDataSetChanged();
        refreshLayout.autoRefresh();
    }

    /**
     * Switches to catalog ksid at page 1 and clears the loaded articles and the no-more-data
     * state. If autoRefresh does not start a refresh, the load is called directly so it still
     * happens.
     */
    public void upAlbum(String ksid,int index){
        this.index=index;
        presenter.catalogKsId=ksid;
        refreshLayout.resetNoMoreData();
        presenter.start=1;
        presenter.articles.clear();
        muAdapter.notifyDataSetChanged();
        boolean refreshStarted = refreshLayout.autoRefresh();
        if(!refreshStarted){
            presenter.initNetData(articleId);
        }
        // Cleared afterwards, so the next pull-to-refresh reloads the current page instead of
        // stepping back one.
        presenter.isclick=false;
    }
}
