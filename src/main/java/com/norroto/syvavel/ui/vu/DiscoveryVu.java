/*
 * Builds the discovery screen: it inflates the layout, binds the views, sets up a pull-to-refresh
 * container with load-more turned off and a vertical list fed with BannerInfo items, and starts an
 * endless background slide. Two header images move left together. When a run ends, the two image
 * fields swap roles and a new run starts, so the pair keeps looping until unBind clears keepAnim.
 * inflateLayout must run before any other method that touches views, because every bound field and
 * the adapter stay null until it does.
 */
package com.norroto.syvavel.ui.vu;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.binddata.adapter.SquareItemAdapter;
import com.norroto.syvavel.mode.entity.BannerInfo;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.Vu;

import java.util.List;

/**
 *首页发现
 */
public class DiscoveryVu implements Vu {

    /**
     * Root of the inflated layout; it is null until inflateLayout runs.
     */
    public View view;
    private Context context;

    @BindView(R.id.topBgImgFirst)
    ImageView topBgImgFirst;
    @BindView(R.id.topBgImgSecond)
    ImageView topBgImgSecond;
    @BindView(R.id.topInfoImg)
    ImageView topInfoImg;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    @BindView(R.id.squareView)
    RecyclerView squareView;

    /**
     * Kept from inflateLayout so that unBind can clear the bound view fields.
     */
    private Unbinder unbinder;
    private SquareItemAdapter adapter;
    public static final int REFRESH_ANIM = 0x0064;
    public static final int DURATION = 0x2EE0;

    //获得要移动的view
    private ImageView tempView;

    /**
     * 是否循环动画
     */
    private boolean keepAnim = true;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, the caller decides where the returned view is added.
        view = inflater.inflate(R.layout.fragment_discovery, container, false);
        // Binding must come before initWidget, which reads the bound fields.
        unbinder= ButterKnife.bind(this, view);
        initWidget();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void registerClickListener(View.OnClickListener clickListener) {

    }

    private void initWidget(){
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        fomRefreshLayout.setEnableLoadmore(false);
        fomRefreshLayout.setAutoLoadMore(false);
        fomRefreshLayout.setOverScrollBottomShow(false);

        squareView.setItemAnimator(new DefaultItemAnimator());
        squareView.setLayoutManager(new LinearLayoutManager(squareView.getContext(), RecyclerView.VERTICAL, false));
        adapter = new SquareItemAdapter(squareView.getContext());
        squareView.setAdapter(adapter);
        // With nested scrolling off, the list does not dispatch nested scroll events to its
        // parents.
        squareView.setNestedScrollingEnabled(false);

        // Starts the first run of the looping header background.
        anim();
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListenerAdapter) {
        fomRefreshLayout.setOnRefreshListener(refreshListenerAdapter);
    }

    /**
     * isLoadMore picks which indicator to stop: true ends load-more, false ends the pull-down
     * refresh.
     */
    public void finishRefreshAndLoad(boolean isLoadMore) {
        if (isLoadMore) {
            fomRefreshLayout.finishLoadmore();
        } else {
            fomRefreshLayout.finishRefreshing();
        }
    }

    /**
     * 背景动画
     */
    private void anim(){
        // The current first image slides from its rest offset to a full screen width to the left.
        ObjectAnimator fromTranslateAnim = ObjectAnimator.ofFloat(topBgImgFirst, "translationX", 0f, -Util.getScreenWidth());
        // The second image starts 1 dp short of a screen width to the right and ends at 0. For
        // example, with a 1080 px screen and 1 dp = 3 px, it moves from 1077 to 0 while the first
        // moves from 0 to -1080.
        ObjectAnimator nexttTranslateAnim = ObjectAnimator.ofFloat(topBgImgSecond, "translationX", Util.getScreenWidth()- Util.dp2px(1f), 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(DURATION);
        // A linear interpolator keeps the speed constant, so there is no easing pause where one
        // run hands over to the next.
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(
                fromTranslateAnim,nexttTranslateAnim
        );
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //循环启动动画
                if(keepAnim) {
                    // Swaps the roles: the image that just slid off becomes the second one and
                    // re-enters from the right. Each anim() call builds new animators from the
                    // fields' current values.
                    tempView = topBgImgSecond;
                    topBgImgSecond = topBgImgFirst;
                    topBgImgFirst = tempView;
                    anim();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * The adapter exists only after inflateLayout, so the list must not be set before that.
     */
    public void setData(List<BannerInfo> bannerInfos){
        adapter.setData(bannerInfos);
    }


    public void unBind(){
        // This only stops the next restart; the run in progress still finishes. A second unBind
        // would reach the binding's unbind again, which throws once its bindings are cleared.
        this.keepAnim = false;
        if(unbinder!=null){
            unbinder.unbind();
        }
    }
}
