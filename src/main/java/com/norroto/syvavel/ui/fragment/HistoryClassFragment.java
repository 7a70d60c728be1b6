/*
 * Displays history courses in a pull-to-refresh list. In "all" mode it shows a top carousel and
 * every course grouped by category in one request. Otherwise it shows one category's courses page
 * by page, hiding the carousel. Loading is lazy: init runs once per created view, when the
 * fragment is visible either at activity creation or on a later setUserVisibleHint.
 * Pull-to-refresh resets the paging cursor (lastId, lastOnlineTime, hasMore), then requests the
 * list and the carousel. The presenter reports back through the two onSuccess overloads and
 * onFailure. setCategoryId may be called before or after the view exists.
 */
package com.norroto.syvavel.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.CarouselView;
import com.norroto.syvavel.View.HistoryClassCatView;
import com.norroto.syvavel.View.HistoryClassView;
import com.norroto.syvavel.bean.CarouselBean;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.bean.HistoryClassBean;
import com.norroto.syvavel.bean.HistoryClassCateBean;
import com.norroto.syvavel.bean.HistoryClassCategory;
import com.norroto.syvavel.persenter.CouresePersenter;
import com.norroto.syvavel.persenter.ShopPersenter;
import com.norroto.syvavel.ui.activity.HistoryClassDetailActivity;
import com.norroto.syvavel.ui.activity.LiveBroadcastActivity;
import com.norroto.syvavel.ui.activity.SearchFlockActivity;
import com.norroto.syvavel.ui.activity.WebActivity;
import com.norroto.syvavel.ui.adapter.HistoryClassItemAdapter;
import com.norroto.syvavel.ui.adapter.holder.ImageHolder;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.ui_view.NoDataView;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.StringUtil;
import com.norroto.syvavel.util.Utils;
import com.norroto.syvavel.util.view.ParallaxTransformer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 历史课堂 fragment
 */

public class HistoryClassFragment extends Fragment implements
        HistoryClassView, HistoryClassCatView, CarouselView, ConfirmDialog.ConfirmListener {
    /**
     * Bound in onCreateView; the binding's unbind sets this and the other three views to null, so
     * late callbacks must check them.
     */
    @BindView(R.id.topBanner)
    ConvenientBanner topBanner;
    @BindView(R.id.classView)
    RecyclerView classView;
    @BindView(R.id.noDataView)
    NoDataView noDataView;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    private Unbinder unbinder;
    /**
     * Delay passed to the carousel's startTurning on resume and whenever more than one page is
     * set.
     */
    public static final long INTERVAL = 5000;
    /**
     * Created in init with this fragment passed as both list views, so results arrive in the two
     * onSuccess overloads below.
     */
    private CouresePersenter couresePersenter;
    private HistoryClassItemAdapter adapter;
    /**
     * In all mode it is replaced wholesale by each response; in category mode pages are appended
     * until a refresh clears it.
     */
    private List<HistoryClass> historyClassList;
    /** 是否显示所有的课程*/
    private boolean isAll;
    /**
     * Sent only by the per-category query; the all-courses query ignores it.
     */
    private String categoryId;
    /**
     * Set by pull-to-refresh and read by the category onSuccess, which clears the old pages and
     * then resets it to false.
     */
    private boolean refresh;
    /** 顶部轮播*/
    private List<CarouselBean.DataBean.DataListBean> adList;

    /** 是否创建view*/
    private boolean isCreateView = false;
    /** 是否加载数据*/
    private boolean isLoadData = false;
    /** 是否有更多*/
    private boolean hasMore = true;
    /** 最后一条数据id*/
    private String lastId = "";
    /** 最后一条数据的时间*/
    private String lastOnlineTime="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Setting isCreateView here lets setUserVisibleHint load from now on; the banner height is
     * fixed before the view is returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isCreateView = true;
        View view = inflater.inflate(R.layout.fragment_history_class, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTopBannerHeight();
        return view;
    }

    /**
     * Covers a fragment that is already visible when created, since a hint set before the view
     * existed could not load; the hint is read only on API 15 and later.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
            if (getUserVisibleHint()) {
                lazyLoad();
            }
        }
    }

    /**
     * May run before onCreateView, so the isCreateView guard keeps init from touching views that
     * are still null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {// viewpager切换的时候调用
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isCreateView) {
                lazyLoad();
            }
        }
    }

    /**
     * Carousel auto-turning runs only while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        startTurning();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTurning();
    }

    /**
     * Runs init() at most once per created view, whichever of the two visibility paths fires first.
     */
    private void lazyLoad() {
        if (!isLoadData) {
            loadData();
            // Reset in onDestroyView, so a recreated view runs init again and builds a new adapter
            // and presenter.
            isLoadData = true;
        }
    }
    /**
     * Overridable hook between lazyLoad and init.
     */
    protected void loadData(){
        init();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the platform Fragment's private child-manager field by reflection; if the
            // field is missing or inaccessible the error is only logged.
            Field childFragmentManager =Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this,null);
        }catch (NoSuchFieldException e){
            LogUtil.e(e.getMessage());
        }catch (IllegalAccessException e){
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null){
            unbinder.unbind();
        }
        // Resetting both flags makes the next created and visible view load from scratch.
        isCreateView = false;
        isLoadData = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideConfirmDialog();
    }

    public static HistoryClassFragment getInstance() {
        return new HistoryClassFragment();
    }

    /**
     * Before the view exists only the two values are stored and init applies them. Afterwards
     * load-more is turned off in all mode, where one response holds everything. A refresh starts
     * only if data was already loaded, because otherwise init starts it.
     */
    public void setCategoryId(String categoryId, boolean isAll) {
        this.categoryId = categoryId;
        this.isAll = isAll;
        if(fomRefreshLayout != null){
            fomRefreshLayout.setEnableLoadmore(!isAll);
            if(isLoadData){
                fomRefreshLayout.startRefresh();
            }
        }
        if(topBanner != null){
            topBanner.setVisibility(!isAll?View.GONE:View.VISIBLE);
        }
    }

    /**
     * Order matters: the presenter, adapter and refresh listener must exist before startRefresh,
     * because startRefresh drives the listener's onRefresh, which calls the presenter and fills
     * the adapter.
     */
    private void init() {
        couresePersenter = new CouresePersenter(getActivity(), this, this);
        classView.setItemAnimator(new DefaultItemAnimator());
        classView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new HistoryClassItemAdapter(getActivity());
        adapter.setHome(isAll);
        classView.setAdapter(adapter);
        classView.setNestedScrollingEnabled(false);
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        fomRefreshLayout.setAutoLoadMore(true);
        fomRefreshLayout.setEnableLoadmore(!isAll);
        fomRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter(){
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Clearing the cursor makes the next category request fetch the first page again.
                refresh = true;
                lastId = "";
                lastOnlineTime = "";
                hasMore = true;
                getHistoryClass();
                getAdBanner();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Keeps the cursor, so the category request continues after the last row already
                // shown.
                getHistoryClass();
            }
        });
        fomRefreshLayout.startRefresh();
        topBanner.setVisibility(!isAll?View.GONE:View.VISIBLE);
        topBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                bannerClick(position);
            }
        });
        // The empty-state retry goes through the same refresh path as a pull.
        noDataView.setOnRefreshData(new NoDataView.OnRefreshData() {
            @Override
            public void onRefreshData() {
                fomRefreshLayout.startRefresh();
            }
        });
    }

    /**
     * 点击事件轮播图事件
     * @param position
     */
    private void bannerClick(int position){
        // A click can come before any carousel data or with a stale position, so out-of-range
        // positions are ignored.
        if(adList ==null || adList.isEmpty() || position < 0 || position >= adList.size()){
            return;
        }
        // Only types 2, 3 and 4 open a screen, and type 2 only when its URL is non-empty; every
        // other type does nothing.
        switch (adList.get(position).getType()){
            case 2: // 链接
                if(!TextUtils.isEmpty(adList.get(position).getLinkUrl())){
                    Intent linkIntent = new Intent(getActivity(), WebActivity.class);
                    linkIntent.putExtra("url", adList.get(position).getLinkUrl());
                    getActivity().startActivity(linkIntent);
                }
                break;
            case 3: // 直播
                Intent liveIntent = new Intent(getActivity(), LiveBroadcastActivity.class);
                liveIntent.putExtra("classroomId", adList.get(position).getSourceId());
                getActivity().startActivity(liveIntent);
                break;
            case 4: // 课程详情
                Intent classIntent = new Intent(getActivity(), HistoryClassDetailActivity.class);
                classIntent.putExtra("id", adList.get(position).getSourceId());
                classIntent.putExtra("title", adList.get(position).getName());
                classIntent.putExtra("imgUrl", adList.get(position).getListImageUrl());
                getActivity().startActivity(classIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCarouselSuccess(CarouselBean bean) {
        // adList is replaced by the new data; null entries add no image URL.
        if (bean != null && bean.getData() != null) {
            adList = bean.getData().getDataList();
            List<String> imgList = new ArrayList<>();
            for (CarouselBean.DataBean.DataListBean dataListBean : adList) {
                if (dataListBean != null) {
                    imgList.add(dataListBean.getListImageUrl());
                }
            }
            // The banner is only touched while the hosting activity is alive.
            if (getActivity() != null && !getActivity().isFinishing()) {
                setPages(imgList);
            }
        }
    }

    /**
     * On failure the banner keeps whatever pages it already had.
     */
    @Override
    public void onCarouselFailure(String messger, String code) {
    }

    private void setTopBannerHeight() {
        ViewGroup.LayoutParams layoutParams = topBanner.getLayoutParams();
        // Keeps a 16:9 banner; for a 1080-pixel-wide screen, 1080 * 9 / 16 = 607 after integer
        // division.
        layoutParams.height = Utils.getScreenWidth() * 9 / 16;
        topBanner.setLayoutParams(layoutParams);
    }

    /**
     * 获取广告
     */
    private void getAdBanner() {
        // Without a network nothing is requested. A new ShopPersenter is built on each call, with
        // no second view.
        if (Utils.checkNet()) {
            ShopPersenter shopPersenter = new ShopPersenter(
                    getActivity(), this, null);
            shopPersenter.getCarousel(2);
        }
    }

    private void initHistoryClassList(boolean refresh){
        // The list is created on first use and cleared only on refresh, so load-more pages are
        // appended.
        if( historyClassList == null){
            historyClassList = new ArrayList<>();
        }else if(refresh){
            historyClassList.clear();
        }
    }

    private void startTurning() {
        topBanner.startTurning(INTERVAL);
    }

    private void stopTurning() {
        topBanner.stopTurning();
    }

    private void setPages(List<String> imageUrlList) {
        if (imageUrlList != null) {
            topBanner.setPages(new CBViewHolderCreator<ImageHolder>() {
                @Override
                public ImageHolder createHolder() {
                    return new ImageHolder();
                }
            }, imageUrlList);
            // Turning, indicator, parallax and looping apply only with two or more pages. One
            // page, or none, stops turning and disables looping.
            if (imageUrlList.size() > 1) {
                topBanner.startTurning(INTERVAL).setPageIndicator(new int[]{R.drawable.img_carousel_false, R.drawable.img_carousel_ture})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setPageTransformer(new ParallaxTransformer(0.5f, 0f, new int[]{R.id.imageView}, true))
                        .setCanLoop(true);
            } else {
                topBanner.stopTurning();
                topBanner.setCanLoop(false);
            }
        }
    }

    /**
     * 获取历史课堂
     */
    private void getHistoryClass() {
        // Offline, the empty view shows state 1 and both spinners stop, because no callback will
        // arrive.
        if (!Utils.checkNet()) {
            noDataView.show(1);
            finishRefreshAndLoad();
        } else {
            // hasMore is cleared only by an empty category page, so all mode always sends its
            // request.
            if(!hasMore){
                finishRefreshAndLoad();
                Utils.showToast("没有更多了");
                return;
            }
            if (isAll) {
                getAllHistoryClass();
            } else {
                getHistoryClassByType();
            }
        }
    }

    /**
     * 获取全部
     */
    private void getAllHistoryClass() {
        couresePersenter.getHistoryClass() ;
    }

    /**
     * 点击科室后 获取历史课堂
     */
    private void getHistoryClassByType() {
        // Sends the last row's id and online time as the cursor; both are empty strings on the
        // first page.
        couresePersenter.getHistoryClassByType(categoryId, lastId, lastOnlineTime, "");
    }

    /**
     * Ends both spinners whichever one started; the null check covers callbacks that arrive after
     * unbind.
     */
    private void finishRefreshAndLoad(){
        if (fomRefreshLayout != null) {
            fomRefreshLayout.finishRefreshing();
            fomRefreshLayout.finishLoadmore();
        }
    }

    /**
     * The dialog is reused, and its text is updated even when it is already showing; the answer
     * arrives in confirm.
     */
    public void showConfirmDialog(String content) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity(), this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        confirmDialog.setContentInfo(content);
    }

    private ConfirmDialog confirmDialog;
    public void hideConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(HistoryClassBean bean, int type) {
        // Replaces the whole list with the flattened category rows. If the view is gone it returns
        // before touching the adapter.
        finishRefreshAndLoad();
        historyClassList =  convertHistoryClass(bean);
        if(noDataView == null){
            return;
        }
        if(historyClassList != null&& !historyClassList.isEmpty()){
            noDataView.setVisibility(View.GONE);
        }else{
            noDataView.show(0);
        }
        adapter.setData(historyClassList);
    }

    @Override
    public void onSuccess(HistoryClassCateBean bean, int type) {
        finishRefreshAndLoad();
        initHistoryClassList(refresh);
        if(bean != null && bean.getData() != null){
            List<HistoryClass> list = bean.getData().getDataList();
            if(list != null && !list.isEmpty()){
                // The last row becomes the next cursor: a page ending with id 57 makes the next
                // request send "57" and that row's online time.
                lastId = list.get(list.size()-1).getId()+"";
                lastOnlineTime = list.get(list.size()-1).getOnlineTime();
                historyClassList.addAll(list);
            }else{
                // An empty page ends paging; the toast only appears for load-more, since an empty
                // refresh shows the empty view instead.
                hasMore = false;
                if(!refresh){
                    Utils.showToast("没有更多了");
                }
            }
        }
        refresh = false;
        if(noDataView == null){
            return;
        }
        if(historyClassList != null && !historyClassList.isEmpty()){
            noDataView.setVisibility(View.GONE);
        }else{
            noDataView.show(0);
        }
        adapter.setData(historyClassList);
    }

    @Override
    public void onFailure(String messger, String code) {
        finishRefreshAndLoad();
        Utils.showToast(TextUtils.isEmpty(messger)?"获取失败，请稍后再试":messger);
        if((historyClassList == null || historyClassList.isEmpty()) && noDataView != null){
            noDataView.show(1);
        }
    }

    /**
     * 将返回的bean转为列表
     * @param bean
     * @return
     */
    private List<HistoryClass> convertHistoryClass(HistoryClassBean bean){
        List<HistoryClass> historyClassList =null;
        if(bean != null && bean.getData() != null && bean.getData().getDataList() != null){
            historyClassList = new ArrayList<>();
            for(HistoryClassCategory historyClassCategory : bean.getData().getDataList() ){
                // 科室头部
                HistoryClass historyClassHead =new HistoryClass();
                historyClassHead.setType(1);
                historyClassHead.setTypeId(historyClassCategory.getId()+"");
                historyClassHead.setTypeInfo(historyClassCategory.getName() );
                historyClassList.add(historyClassHead);
                // 每个科室下的课程
                historyClassList.addAll(historyClassCategory.getCourseInfoList()) ;
                // 底部
                HistoryClass historyClassBottom =new HistoryClass();
                historyClassBottom.setType(3);
                historyClassBottom.setTypeId(historyClassCategory.getId()+"");
                historyClassBottom.setTypeInfo(historyClassCategory.getName());
                historyClassList.add(historyClassBottom);
            }

        }
        return historyClassList;
    }

    @Override
    public void confirm(View view, boolean cancel) {
        // Confirming requires a non-empty user id; without one it only asks the user to log in,
        // otherwise it opens SearchFlockActivity.
        if(!cancel){ // 点击确定
            String userId = new AppUtil().getUserId(getActivity());
            if (StringUtil.isEmpty(userId)) {
                new AppUtil().showToast(getActivity(), "请先登录");
            }else{
                startActivity(new Intent(getActivity(),SearchFlockActivity.class));
            }
        }
    }
}
