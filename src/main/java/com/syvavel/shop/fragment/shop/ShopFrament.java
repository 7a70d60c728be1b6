/*
 * Shows the shop home list in a two-column grid with pull-to-refresh and paging, and restyles the
 * header and status bar as the list scrolls. initData sizes the top strip and wires the refresh,
 * paging and scroll listeners. It then builds ShopPresenter and an adapter over the presenter's
 * data and asks the presenter for its first loads. Paging state (start and shops) lives in the
 * presenter; the refresh and load-more listeners change it before calling back into the presenter.
 * The accumulated scroll distance mDistanceY and toolbarHeight drive both the scroll styling and
 * the status bar mode restored in onResume. Clicks post events, open screens, or handle the
 * floating group ll_grop_ms that upViewMS fills from a PopList.
 */
package com.syvavel.shop.fragment.shop;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvavel.apptoos.tools.AppToolsManager;
import com.syvavel.shop.BaseFragment;
import com.syvavel.shop.been.PopList;
import com.syvavel.shop.been.ShopEvent;
import com.syvavel.shop.tools.AppInfo;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.tools.StatusBarUtils;
import com.syvavel.user.ui.login.LoginActivity;
import com.m7.imkfsdk.KfStartHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norroto.syvavel.R;

import org.greenrobot.eventbus.EventBus;

public class ShopFrament extends BaseFragment {

    @BindView(R.mipmap.icon_fp_cheak2)
    LinearLayout rl_head;
    @BindView(R.mipmap.icon_shop_tp2)
    TextView tvSousuo;
    @BindView(R.mipmap.girl_190_60)
    ImageView imSousuo;
    @BindView(R.mipmap.icon_dialog_2)
    RecyclerView recyclerView;

    @BindView(com.syvavel.user.R.mipmap.icon_dialog_finsh)
    SmartRefreshLayout refreshLayout;

    ShopAdapter multipleItemAdapter;

    @BindView(R.mipmap.bg_sfz1)
    ImageView btn_back;

    AnimationDrawable animationDrawable;

    @BindView(R.mipmap.bg_sfz2)
    TextView btn_back2;

    @BindView(com.syvavel.shop.R.mipmap.bg_u_share)
    ImageView btn_kf;

    @BindView(com.syvavel.shop.R.mipmap.bg_x3)
    ImageView btn_ms;

    @BindView(R.mipmap.handslipping_32)
    LinearLayout ll_grop_ms;

    @BindView(R.mipmap.girl_160_60)
    ImageView im_del_ms;


    /**
     * Running total of vertical scroll in pixels, built from every dy in onScrolled and reset to 0
     * there whenever it would drop below zero.
     */
    int mDistanceY;// 滑动距离
    /**
     * Fade distance in pixels. It stays 0 until the first onScrolled sets it to 139dp, so an
     * onResume before any scroll always takes the first branch.
     */
    int toolbarHeight;// toolbar高度

    @BindView(com.calnodor.mlyy2.R.mipmap.dialog_titel_booth)
    ImageView head_search_rr;

    @BindView(com.syvavel.user.R.mipmap.icon_grow_dian_2)
    View rl_top;
    ShopPresenter homePresenter;

    /**
     * Gates the extra presenter request in onResume; it starts false.
     */
    boolean isfirst = false;

    @Override
    protected int setLayoutResourceID() {
        return com.syvavel.shop.R.layout.framentt_shop;
    }

    ShopItemDecoration shopItemDecoration;

    KfStartHelper helper;

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the status bar mode for the current scroll position, using the same rule as
        // onScrolled: light mode only once mDistanceY is past toolbarHeight.
        if (mDistanceY <= 0) {
            // 初始状态
            StatusBarUtils.StatusBarLightMode(getActivity(), false);

        } else if (mDistanceY > 0 && mDistanceY <= toolbarHeight) {
            // 渐变状态

            StatusBarUtils.StatusBarLightMode(getActivity(), false);

        } else {
            StatusBarUtils.StatusBarLightMode(getActivity(), true);
        }

        // Rebuilds the list when the list type saved in SPUtil differs from the presenter's isQh.
        // homePresenter must already exist, which initData ensures by creating it.
        if(SPUtil.getInstance().getShopListType()!=homePresenter.isQh){
            homePresenter.setUpList();
        }
        if(isfirst){
            homePresenter.getSecKillActivityEntry2();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
        // The top strip takes the status bar height, falling back to 18dp when the reported height
        // is 0; at density 3 that fallback is 54px.
        layoutParams.height = AppInfo.getSystemStatusBarHeight(getActivity()) == 0 ? DensityUtils.dip2px(getActivity(), 18) : AppInfo.getSystemStatusBarHeight(getActivity());

        RelativeLayout.LayoutParams layoutParamsf = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
        // Pushes the refresh layout below that strip plus a 50dp header row. A 72px status bar at
        // density 3 gives 72 + 150 = 222px of top margin.
        layoutParamsf.setMargins(0, layoutParams.height + DensityUtils.dip2px(getActivity(), 50), 0, 0);
        refreshLayout.setLayoutParams(layoutParamsf);

        rl_top.setLayoutParams(layoutParams);
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));

        // The listeners read homePresenter only when they fire, so creating it a few lines below
        // works as long as no refresh or load fires in between.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts paging: page index back to 0, cached items cleared, then the
                // first request. resetNoMoreData and setEnableLoadMore let paging resume after an
                // earlier end of data.
                homePresenter.start = 0;
                homePresenter.shops.clear();
                homePresenter.getSecKillActivityEntry();
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Pre-increment and assign-back store the incremented value once, so a start of 2
                // becomes 3 before the next page is requested.
                homePresenter.start = ++homePresenter.start;
                homePresenter.initNetDataPage();

            }
        });

        helper = new KfStartHelper(getActivity());
        homePresenter = new ShopPresenter(this);
        // The adapter, span lookup and item decoration all read positions from
        // homePresenter.getData().
        multipleItemAdapter = new ShopAdapter(homePresenter.getData(), this);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        // Each item picks its width out of the grid's 2 spans: an item whose getSpanSize returns 2
        // fills a row, and one returning 1 shares it.
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return homePresenter.getData().get(position).getSpanSize();
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        shopItemDecoration = new ShopItemDecoration(homePresenter.getData(), getActivity());
        recyclerView.addItemDecoration(shopItemDecoration);

        recyclerView.setAdapter(multipleItemAdapter);
        recyclerView.setHasFixedSize(true);
        homePresenter.getDistrictsNo();

        // The cast needs btn_back's background to be an AnimationDrawable; onScrolled re-reads the
        // reference whenever it swaps that background.
        animationDrawable = (AnimationDrawable) btn_back.getBackground();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // ll_grop_ms slides 25dp right while the list moves and back to 0 over 200ms when
                // it settles. isType records the side (0 at rest, 1 shifted), so each change
                // animates once even though dragging and settling both report non-idle states.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isType == 1) {
                        isType = 0;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_grop_ms, "translationX", DensityUtils.dip2px(getActivity(), 25), DensityUtils.dip2px(getActivity(), 0));
                        animator.setDuration(200);
                        animator.start();
                    }


                } else {
                    if (isType == 0) {
                        isType = 1;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_grop_ms, "translationX", DensityUtils.dip2px(getActivity(), 0), DensityUtils.dip2px(getActivity(), 25));
                        animator.setDuration(200);
                        animator.start();
                    }

                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //这里的dy就是竖直方向滑动时y的变化值，向上滑动为正值，向下滑动为负值
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // dy is positive when content moves up; the sum is reset to 0 below whenever it
                // falls under zero.
                mDistanceY += dy;
                // 计算toolbar透明度，上下状态栏的变化
                int statusBarHeight = AppInfo.getSystemStatusBarHeight(getActivity());
                int toolbarHeightc = DensityUtils.dip2px(getActivity(), 50);
                int imageHeight = DensityUtils.dip2px(getActivity(), 139);
                // The fade range is always 139dp, which is 417px at density 3.
                toolbarHeight = imageHeight;

                // At the top, the header background is fully transparent with white text and light
                // icons, and the status bar is not in light mode.
                if (mDistanceY <= 0) {// 初始状态-设置状态栏透明
                    mDistanceY = 0;
                    rl_top.setVisibility(View.INVISIBLE);
                    head_search_rr.setVisibility(View.VISIBLE);

                    rl_head.setBackgroundColor(Color.argb(0, 230, 230, 230));
                    tvSousuo.setTextColor(Color.parseColor("#ffffff"));
                    imSousuo.setImageResource(com.syvavel.shop.R.mipmap.icon_sousuo_1);
                    btn_kf.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_kf_home);
                    btn_back.setBackgroundResource(com.syvavel.shop.R.drawable.shop_left_animtion);
                    StatusBarUtils.StatusBarLightMode(getActivity(), false);

                    btn_back2.setTextColor(Color.parseColor("#ffffff"));

                } else if (mDistanceY > 0 && mDistanceY <= toolbarHeight) {// 渐变状态-设置状态栏透明
                    rl_top.setVisibility(View.INVISIBLE);
                    head_search_rr.setVisibility(View.VISIBLE);

                    // Alpha rises linearly from 0 to 255 across the fade range: 208px of 417px
                    // gives 208/417*255 ≈ 127 after the int cast truncates it.
                    float alpha = ((float) mDistanceY / toolbarHeight) * 255;

                    rl_head.setBackgroundColor(Color.argb((int) alpha, 230, 230, 230));
                    tvSousuo.setTextColor(Color.parseColor("#ffffff"));
                    imSousuo.setImageResource(com.syvavel.shop.R.mipmap.icon_sousuo_1);
                    btn_kf.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_kf_home);
                    btn_back.setBackgroundResource(com.syvavel.shop.R.drawable.shop_left_animtion);
                    StatusBarUtils.StatusBarLightMode(getActivity(), false);

                    btn_back2.setTextColor(Color.parseColor("#ffffff"));

                } else {
                    // Past the fade range, the search header is removed from layout (GONE), the
                    // header turns opaque grey with #707070 text and alternate icons, and the
                    // status bar switches to light mode.
                    head_search_rr.setVisibility(View.GONE);
                    rl_top.setVisibility(View.INVISIBLE);
                    rl_head.setBackgroundColor(Color.rgb(230, 230, 230));
                    tvSousuo.setTextColor(Color.parseColor("#707070"));
                    imSousuo.setImageResource(com.syvavel.shop.R.mipmap.icon_sousuo_2);
                    btn_kf.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_kf_home2);

                    btn_back.setBackgroundResource(com.syvavel.shop.R.drawable.shop_left_animtion2);
                    StatusBarUtils.StatusBarLightMode(getActivity(), true);

                    btn_back2.setTextColor(Color.parseColor("#707070"));

                }

                // Every branch replaced btn_back's background, so the reference is re-read here
                // and onPreDraw starts the drawable actually shown.
                animationDrawable = (AnimationDrawable) btn_back.getBackground();
            }
        });

        ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs before each frame of btn_back's view tree, so even a swapped-in background
                // animation gets started. Returning true lets the frame draw.
                animationDrawable.start();
                return true;
            }
        };
        btn_back.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        // The initial loads run last, after the adapter, listeners and animation are in place.
        homePresenter.initData();
        homePresenter.getSecKillActivityEntry();
        homePresenter.getPop();
    }

    int isType = 0;

    /**
     * Dispatch compares view.getId() with R.id constants; an id that matches no branch does
     * nothing.
     */
    @OnClick({2131493439, 2131492964, 2131492971, 2131492990, 2131493181, 2131492976})
    public void click(View view) {
        if (view.getId() == com.syvavel.shop.R.id.rl_btn_grop) {
            // What happens next is up to whichever EventBus subscriber handles
            // ShopEvent.OPEN_LEFT.
            EventBus.getDefault().post(new ShopEvent(ShopEvent.OPEN_LEFT));
        } else if (view.getId() == com.syvavel.shop.R.id.btn_gwc2) {
            // btn_gwc2 and btn_kf both need a stored user: with none in SPUtil they open
            // LoginActivity and return without going on.
            if (SPUtil.getInstance().getUser() == null) {
                AppManager.getInstance().toActivity(getActivity(), LoginActivity.class);
                return;
            }
            AppManager.getInstance().goCarListActivity(getActivity(), false);
        } else if (view.getId() == com.syvavel.shop.R.id.btn_kf) {
            if (SPUtil.getInstance().getUser() == null) {
                AppManager.getInstance().toActivity(getActivity(), LoginActivity.class);
                return;
            }

            AppToolsManager.getInstance().toKFActivity();

        } else if (view.getId() == com.syvavel.shop.R.id.btn_serch) {
            // Posts a plain String, so only subscribers whose event type is String receive it.
            EventBus.getDefault().post("shopserch");
        } else if (view.getId() == com.syvavel.shop.R.id.im_del_ms) {
            // Hides the group and marks the stored PopList finished, writing it back through
            // SPUtil. When nothing is stored, only the view is hidden.
            ll_grop_ms.setVisibility(View.GONE);
            PopList miaoshaidshop = SPUtil.getInstance().getMIAOSHAIDSHOP();
            if (miaoshaidshop != null) {
                miaoshaidshop.setFinsh(true);
                SPUtil.getInstance().putMIAOSHAIDSHOP(miaoshaidshop);
            }
        } else if (view.getId() == com.syvavel.shop.R.id.btn_ms) {
            // Opens the screen only when a PopList is stored; otherwise the tap does nothing.
            PopList miaoshaidshop = SPUtil.getInstance().getMIAOSHAIDSHOP();
            if (miaoshaidshop != null) {
                AppManager.getInstance().toMsActivity(getActivity(), miaoshaidshop, 1);
            }
        }
    }


    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Fills and shows ll_grop_ms from a PopList; the image path is the PopList's file URL joined
     * to its small popup image path.
     */
    public void upViewMS(PopList pop) {
        // DiskCacheStrategy.SOURCE caches the downloaded original data, and the placeholder shows
        // until the load finishes.
        Glide.with(ShopFrament.this)
                .load(pop.getFileUrl() + pop.getPopupMinImg())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent)
                .into(btn_ms);
        ll_grop_ms.setVisibility(View.VISIBLE);
        // A getPopupCanClose of 0 hides the close button so the group cannot be dismissed; any
        // other value shows it.
        if (pop.getPopupCanClose() == 0) {
            im_del_ms.setVisibility(View.GONE);
        } else {
            im_del_ms.setVisibility(View.VISIBLE);
        }
    }

}
