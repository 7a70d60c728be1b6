/*
 * Coupon screen with three tabs, each backed by a CouponListFrament of type 0, 1 or 2 inside a
 * ViewPager. The tab bar and the pager drive each other through their listeners. Every page
 * selection makes that fragment reload its list from page 1. The first tab gets no selection event
 * at start, so it is loaded by a delayed call at the end of onCreate.
 */
package com.syvavel.shop.ui.coupon;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.ui.coupon.frament.CouponListFrament;
import com.syvavel.user.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shop/couponActivity")
public class CouponActivity extends BaseActivity {

    @BindView(R.mipmap.icon_my_gz)
    CommonTabLayout tlOrder;
    @BindView(com.norroto.syvavel.R.mipmap.icon_tab_yssp)
    ViewPager vp;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    List<Fragment> fragments = new ArrayList<>();
    MyPagerAdapter mAdapter;
    /**
     * Current page index, written by both the tab listener and the page listener.
     */
    int mpostion = 0;

    private String[] mTitles_3 = {"未使用","已使用","已过期"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_coupon);
        ButterKnife.bind(this);
        for (int i = 0;i<mTitles_3.length;i++){
            mTabEntities.add(new TabEntity(mTitles_3[i]));
        }
        // The order must match mTitles_3, because a tab index is used directly as the pager index,
        // and the same number is the fragment's type.
        fragments.add(CouponListFrament.newInstance(0));
        fragments.add(CouponListFrament.newInstance(1));
        fragments.add(CouponListFrament.newInstance(2));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(mAdapter);
        // The indicator starts 20 wide. Each page change later resets it to the selected title's
        // measured pixel width converted to dp.
        tlOrder.setIndicatorWidth(20);
        tlOrder.setTabData(mTabEntities);
        // The first title is bolded by hand because onPageSelected does not fire for the initial
        // page 0.
        tlOrder.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tlOrder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager fires onPageSelected when the page actually changes, and that
                // is where the reload happens. Reselecting the current tab does nothing.
                vp.setCurrentItem(position);
                mpostion = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tlOrder.setCurrentTab(position);
                tlOrder.setIndicatorWidth(DensityUtils.px2dip(CouponActivity.this,tlOrder.getTitleView(position).getWidth()));
                // Only the selected title is bold; every other title is set back to the default
                // typeface.
                for (int i = 0;i < mTitles_3.length;i++){
                    if (i == position){
                        tlOrder.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }else {
                        tlOrder.getTitleView(i).setTypeface(Typeface.DEFAULT);
                    }
                }
                // The selected fragment is reloaded from page 1 on every visit, so its list
                // reflects the server at that moment.
                mpostion = position;
                ((CouponListFrament)fragments.get(mpostion)).upData();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // upData uses the fragment's refreshLayout and presenter, which are only set once its view
        // has been built in initView. The call is therefore posted with a 300 ms delay instead of
        // running inside onCreate.
        vp.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((CouponListFrament)fragments.get(0)).upData();
            }
        },300);

    }

    @OnClick(2131492936)
    public void click(View view){
        if (view.getId() == com.syvavel.shop.R.id.btn_back){
            finish();
        }
    }

    /**
     * Serves the fixed, pre-built fragment list, so no fragment is created on demand.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        FragmentManager fm;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            this.fm = fm;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Each fragment instance's hashCode is used as its item id, so the id follows the
            // instance rather than its position.
            return fragments.get(position).hashCode();
        }
    }


    /**
     * Tab data holding a title only; both icon getters return 0.
     */
    class TabEntity implements CustomTabEntity{
        public String title;
        public TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

}
