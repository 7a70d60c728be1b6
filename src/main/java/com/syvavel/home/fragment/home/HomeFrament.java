/*
 * Runs the home screen: a pull-to-refresh grid list whose top search bar fades from transparent to
 * solid grey as the list scrolls, plus a floating promotion badge and a popup check at startup.
 * initView binds the views and registers the refresh and scroll listeners. It then creates the
 * HomePresenter, whose data list backs the HomeAdapter and gives each item its width in a
 * 12-column grid, and asks the presenter to load data. Scroll distance builds up in mDistanceY,
 * and onResume reads it again to restore the status bar mode. A popup record saved through SPUtil
 * is read and written by getPop, the badge close button and the badge tap, and it decides whether
 * the promotion screen opens.
 */
package com.syvavel.home.fragment.home;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvavel.home.BaseFragment;
import com.syvavel.home.been.User;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.shop.tools.StatusBarUtils;
import com.syvavel.home.view.SpaceItemDecoration;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
import com.syvavel.shop.been.PopList;
import com.syvavel.shop.tools.Api;
import com.syvavel.user.ui.login.LoginActivity;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;

import java.lang.reflect.Field;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeFrament extends BaseFragment {

    Activity activity;
    @BindView(R2.id.rl_top)
    View rl_top;
    @BindView(R2.id.iv_sousuo)
    ImageView imSousuo;
    @BindView(R2.id.tv_sousuo)
    TextView tvSousuo;
    @BindView(R2.id.iv_ls)
    ImageView imSao;
    @BindView(R2.id.ll_grop)
    LinearLayout ll_grop;
    @BindView(R2.id.ll_grop_ms)
    LinearLayout ll_grop_ms;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R2.id.my_scroll)
    HorizontalScrollView my_scroll;


    @BindView(R2.id.rl_ly_grop)
    RelativeLayout rl_ly_grop;



    @BindView(R2.id.searchView)
    LinearLayout searchView;
    /**
     * Running vertical scroll offset, the sum of every onScrolled dy; it is pulled back to 0
     * whenever it drops to 0 or below, so overscroll at the top never makes it negative.
     */
    private  int mDistanceY;

    /**
     * Scroll range over which the search bar fades in, recomputed on each scroll event; it stays 0
     * until the first onScrolled call.
     */
    int toolbarHeight;
    int width1;

    HomeAdapter multipleItemAdapter;

    @BindView(R2.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R2.id.im_del_ms)
    ImageView im_del_ms;

    /**
     * Created in initView after the listeners are registered; the refresh, scroll and span
     * callbacks use it when they fire.
     */
    public HomePresenter homePresenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.framentt_home;
    }

    @Override
    protected void initView(View view) {

        // Binding must come first: every @BindView field is null until this call, and the lines
        // that follow read rl_top, refreshLayout and searchView.
        ButterKnife.bind(this,view);
        dialog=new PromptDialog(getActivity());
        activity=this.getActivity();

        // Sets the islogin preference to true each time the view is built, whether or not SPUtil
        // holds a user.
        SPUtil.getInstance().put("islogin",true);

        width1=getActivity().getWindowManager().getDefaultDisplay().getWidth();


        LinearLayout.LayoutParams layoutParams  =(LinearLayout.LayoutParams)rl_top.getLayoutParams();
        // rl_top serves as a status bar spacer, so its height is the system status bar height, or
        // 18dp when the lookup returns 0.
        layoutParams.height=getSystemStatusBarHeight()==0?DensityUtils.dip2px(getActivity(),18):getSystemStatusBarHeight();
        rl_top.setLayoutParams(layoutParams);

        // px2dp(0) is 0, so the refresh header starts with no inset.
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));

        //触发刷新回调
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // isFresh is set here for a pull refresh and cleared by the iv_null retry tap.
                isFresh=true;
                searchView.setVisibility(View.GONE);
                // Takes the same reload steps as the iv_null tap: it hides the search bar, clears
                // the adapter's isAddTab flag, then asks the presenter for network data.
                multipleItemAdapter.isAddTab=false;
                homePresenter.initNetZbData();
                // The spinner closes after a fixed 2000 ms, whether or not initNetZbData has
                // finished.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        //没有更多数据之后通过调用resetNoMoreData恢复普通的上拉状态
                        refreshLayout.resetNoMoreData();
                    }
                }, 2000);

            }
        });



        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                // While the header moves, the search bar turns fully transparent. A downward pull
                // (offset above 0) hides it and turns status bar light mode on, and returning to
                // rest shows it again with light mode off.
                rl_top.setVisibility(View.INVISIBLE);
                searchView.setBackgroundColor(Color.argb(0, 255, 255, 255));
                if(offset>0){
                    searchView.setVisibility(View.GONE);
                    StatusBarUtils.StatusBarLightMode(getActivity(),true);
                }else{
                    searchView.setVisibility(View.VISIBLE);
                    StatusBarUtils.StatusBarLightMode(getActivity(),false);
                }


            }
        });





        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView,newState);
                // isType makes each badge animation run once per change of state: any non-idle
                // state slides ll_grop_ms right from 0 to 25dp, and the idle state slides it back
                // from 20dp to 0 over 200 ms.
                if(newState==recyclerView.SCROLL_STATE_IDLE){
                    if(isType==1){
                        isType=0;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_grop_ms, "translationX",
                                DensityUtils.dip2px(getActivity(),20),
                                DensityUtils.dip2px(getActivity(),0));
                        animator.setDuration(200);
                        animator.start();

                    }
                }else{
                    if(isType==0){
                        isType=1;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_grop_ms, "translationX",
                                 DensityUtils.dip2px(getActivity(),0),
                                DensityUtils.dip2px(getActivity(),25));
                        animator.setDuration(200);
                        animator.start();
                    }

                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mDistanceY += dy;

                // Example: at density 3, 200dp is 600px; with a 150px search bar, toolbarHeight is
                // 450px.
                toolbarHeight =DensityUtils.dip2px(getActivity(),200)-searchView.getHeight();
                // Three zones: at or above the top the bar is transparent; inside the fade range
                // the alpha grows with the distance; past it the bar is solid grey, light mode is
                // on, and the scan icon and history text switch to darker variants.
                if (mDistanceY <= 0) {
                    mDistanceY= 0;
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = scale * 255;
                    searchView.setBackgroundColor(Color.argb(0, 230, 230, 230));
                    StatusBarUtils.StatusBarLightMode(getActivity(),false);
                    rl_top.setVisibility(View.INVISIBLE);
                    imSousuo.setImageResource(R.mipmap.icon_sousuo_2);
                    tvSousuo.setTextColor(Color.parseColor("#707070"));
                    imSao.setImageResource(R.mipmap.icon_ls1);
                    tv_his.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (mDistanceY > 0 && mDistanceY <= toolbarHeight) {
                    //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = scale * 255;
                    // Example: mDistanceY 225 with toolbarHeight 450 gives scale 0.5 and alpha
                    // 127.5, cast to 127, a half-opaque grey.
                    searchView.setBackgroundColor(Color.argb((int) alpha, 230, 230, 230));
                    StatusBarUtils.StatusBarLightMode(getActivity(),false);
                    rl_top.setVisibility(View.INVISIBLE);
                    imSousuo.setImageResource(R.mipmap.icon_sousuo_2);
                    tvSousuo.setTextColor(Color.parseColor("#707070"));
                    imSao.setImageResource(R.mipmap.icon_ls1);
                    tv_his.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    //滑动到banner下面设置普通颜色
                    rl_top.setVisibility(View.INVISIBLE);
                    searchView.setBackgroundColor(Color.rgb(230, 230, 230));
                    StatusBarUtils.StatusBarLightMode(getActivity(),true);
                    imSousuo.setImageResource(R.mipmap.icon_sousuo_2);
                    tvSousuo.setTextColor(Color.parseColor("#707070"));
                    imSao.setImageResource(R.mipmap.icon_ls2);
                    tv_his.setTextColor(Color.parseColor("#999999"));
                }

                // img stays null until the adapter assigns it, and until then the sticky group
                // ll_grop keeps whatever visibility it already has.
                if(multipleItemAdapter.img!=null){
                    int y1=rl_top.getHeight()+btn_serch.getHeight();
                    int hh=multipleItemAdapter.img.getHeight()+multipleItemAdapter.banner.getHeight()-DensityUtils.dip2px(getActivity(),10);
                    // ll_grop appears once the list has scrolled past the header image plus
                    // banner, less 10dp, less the height covered by rl_top and btn_serch. Example:
                    // img 300 + banner 500 - 30 = 770, minus y1 = 70 + 130 = 200, so it appears at
                    // 570px.
                    if(mDistanceY>=(hh-y1)){
                        ll_grop.setVisibility(View.VISIBLE);

                    }else{
                        ll_grop.setVisibility(View.GONE);
                    }
                }




                }
        });

        homePresenter=new HomePresenter(this);
         multipleItemAdapter=new HomeAdapter(homePresenter.getData(),this);

        // Twelve columns give each item a span through getSpanSize: 12 fills a row, 6 puts two on
        // a row, 4 puts three.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 12);
        recyclerView.setLayoutManager(manager);


        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The position indexes the presenter's list directly, the same list the adapter
                // was built on.
                return homePresenter.getData().get(position).getSpanSize();
            }
        });
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setAdapter(multipleItemAdapter);
        // initData runs before the network request initNetZbData.
        homePresenter.initData();
        homePresenter.initNetZbData();
        recyclerView.setNestedScrollingEnabled(false);
        // The popup request is sent only when getGuideHome1 returns true.
        if(SPUtil.getInstance().getGuideHome1()){
            getPop();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @BindView(R2.id.btn_serch)
    RelativeLayout btn_serch;
    @BindView(R2.id.tv_his)
    TextView tv_his;

    @Override
    protected void initData() {

    }

    // 获取状态栏高度的方法（系统中）
    public int getSystemStatusBarHeight()  {
        // Reads the status_bar_height id from the internal dimen class by reflection and converts
        // it to pixels. Any exception is printed and the method returns 0, which initView replaces
        // with 18dp.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    PromptDialog dialog;
    @BindView(R2.id.iv_loaing)
    ImageView iv_loaing;
    @BindView(R2.id.iv_null)
    ImageView iv_null;



    /**
     * ButterKnife needs R2 ids in the annotation, while the comparisons below use R ids, which
     * hold the same values at runtime.
     */
    @OnClick({R2.id.btn_serch,R2.id.ll_zu_ji,R2.id.iv_null,R2.id.im_del_ms,R2.id.btn_ms})
    public void Liveclick(View view){
        if(view.getId()==R.id.btn_serch){

            // Posts the string event openWindow on the default EventBus, then opens search with
            // the scope All.
            EventBus.getDefault().post("openWindow");
              AppManager.getInstance().goSerchHomeActivity(getActivity(),"All");
        }else if(view.getId()==R.id.ll_zu_ji){
            // History needs a logged-in user; without one the login screen opens and no event is
            // posted.
            if(SPUtil.getInstance().getUser()==null) {
                AppManager.getInstance().toActivity(getActivity(),LoginActivity.class);
                return;
            }
            //展示点击出现的窗口显示部分
            EventBus.getDefault().post("openWindow");
            AppManager.getInstance().goHistoryeActivity(getActivity());
        }else if(view.getId()==R.id.iv_null){
            searchView.setVisibility(View.GONE);
            multipleItemAdapter.isAddTab=false;
            homePresenter.initNetZbData();
            isFresh=false;
        }else if(view.getId()==R.id.im_del_ms){
            // Hides the badge and marks the saved popup finished, so getPop will not reopen a
            // popup with the same id.
            ll_grop_ms.setVisibility(View.GONE);
            PopList popList1=SPUtil.getInstance().getMISHAIDHOME();
            if(popList1!=null){
                popList1.setFinsh(true);
               SPUtil.getInstance().putMIAOSHAIDHOME(popList1);
            }

        }else if(view.getId()==R.id.btn_ms){
            // The badge opens the promotion screen only when a popup record has been saved.
            PopList popList1=SPUtil.getInstance().getMISHAIDHOME();
            if(popList1!=null){
                AppManager.getInstance().toMsActivity(getActivity(),popList1,0);
            }

        }
    }

    boolean isFresh=false;
    /**
     * isType is 0 while the badge is at rest and 1 while it is slid out during scrolling.
     */
    int isType=0;



    @BindView(R2.id.btn_ms)
    ImageView btn_ms;


    /**
     * Returns true when either the GPS or the network provider is enabled, and false only when
     * both are off.
     */
    public boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); //gps定位
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); //网络定位
        return gps || network;
    }

    /**
     * Copies the user's id, logo and nickname into the mlyy_user preferences, then asks for the
     * two location permissions. MLYYSDK.initUserData runs only when every permission is granted; a
     * refusal shows a toast.
     */
    public void goMLYY(){
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("mlyy_user", Context.MODE_PRIVATE).edit();
        User userInfo=SPUtil.getInstance().getUser();
        // getUser() is dereferenced without a check, so callers must ensure a user is logged in.
        // commit writes synchronously before the permission flow starts.
        editor.putString("userinfoId", userInfo.getId());
        editor.putString("iconUrl", userInfo.getUserLogo());
        editor.putString("userName", userInfo.getUserNickName());
        editor.commit();
        // On API 23 and above, location services must be on before the permission request; when
        // they are off, a warning dialog offers a button that opens the system location settings.
        // Below 23 the request goes out directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (isLocServiceEnable(getActivity())) {
                // 进行6.0或者以上的动态权限申请
                new RTPermission.Builder()
                        .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .start(getActivity(), new OnPermissionResultListener() {
                            @Override
                            public void onAllGranted(String[] allPermissions) {
                                MLYYSDK.getInstance().initUserData(getActivity());
                            }
                            @Override
                            public void onDeined(String[] deinedPermissions) {
                                Toast.makeText(getActivity(), "请开启定位权限!", Toast.LENGTH_SHORT).show();
                            }
                        });
            }else{
                final PromptDialog promptDialog = new PromptDialog(getActivity());
                promptDialog.showWarnAlert("请您打开定位服务", new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        getActivity().startActivity(intent);
                    }
                }));
            }
        } else {
            new RTPermission.Builder()
                    .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .start(getActivity(), new OnPermissionResultListener() {
                        @Override
                        public void onAllGranted(String[] allPermissions) {
                            MLYYSDK.getInstance().initUserData(getActivity());
                        }
                        @Override
                        public void onDeined(String[] deinedPermissions) {
                            Toast.makeText(getActivity(), "请开启定位权限!", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }


    /**
     * Reloads the network data through the presenter, as nullMuisc does.
     */
    public void upView(){
        homePresenter.initNetZbData();
    }

    public void nullMuisc(){
        homePresenter.initNetZbData();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the status bar mode for the three scroll zones used in onScrolled, using the
        // last stored distance.
        if (mDistanceY <= 0) {
            StatusBarUtils.StatusBarLightMode(getActivity(),false);
        } else if (mDistanceY > 0 && mDistanceY <= toolbarHeight) {
            //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            StatusBarUtils.StatusBarLightMode(getActivity(),false);
        } else {
            //滑动到banner下面设置普通颜色
            StatusBarUtils.StatusBarLightMode(getActivity(),true);


        }
    }

    /**
     * Requests the popup for position 0. Only a response whose recode is 0 and whose popupList is
     * non-empty is acted on.
     */
    public void getPop(){
        //加载弹层
        RequestParams params = new RequestParams(Api.getPopupDetail);
        params.addParameter("position", 0);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject data= JSON.parseObject(result);
                int code=data.getIntValue("recode");
                if(code==0){
                    data=JSON.parseObject(data.getString("data"));
                    List<PopList> popLists=JSON.parseArray(data.getString("popupList"),PopList.class);
                    if(popLists==null||popLists.size()==0){
                        return;
                    }
                    String fileUrl=data.getString("fileUrl");
                    // Only the first popup is used, and the response's fileUrl is attached to it
                    // as the base for its image paths.
                    PopList popList=popLists.get(0);
                    popList.setFileUrl(fileUrl);
                    PopList popList1=SPUtil.getInstance().getMISHAIDHOME();
                    // Checks against the saved record: with no saved record the screen opens, and
                    // with a different id it also opens, in neither case saving anything here.
                    // With the same id and not finished, the new copy is saved and the screen
                    // opens. With the same id already finished, nothing happens.
                    if(popList1==null){
                        AppManager.getInstance().toMsActivity(getActivity(),popList,0);
                        return;
                    }
                    if(popList1!=null&&!(popList1.getId().equals(popList.getId()))){
                        AppManager.getInstance().toMsActivity(getActivity(),popList,0);
                        return;
                    }
                    if(popList1!=null&&((popList1.getId().equals(popList.getId()))&&(!popList1.isFinsh()))){
                        SPUtil.getInstance().putMIAOSHAIDHOME(popList);
                        AppManager.getInstance().toMsActivity(getActivity(),popList,0);
                        return;
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failures are only logged, and the popup is not requested again.
                Log.e("result", "result333");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void upViewMS(PopList popList){
        // The image URL is fileUrl followed by popupMinImg, for example "img/" + "b.png" gives
        // "img/b.png". The placeholder shows until the load completes.
        Glide.with(this).load(popList.getFileUrl()+popList.getPopupMinImg()).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).
                placeholder(R.mipmap.bg_mp3_def_cent).into(btn_ms);
        ll_grop_ms.setVisibility(View.VISIBLE);
        // A popupCanClose of 0 hides the close button; any other value shows it.
        if(popList.getPopupCanClose()==0){
            im_del_ms.setVisibility(View.GONE);
        }else{
            im_del_ms.setVisibility(View.VISIBLE);
        }
    }

}
