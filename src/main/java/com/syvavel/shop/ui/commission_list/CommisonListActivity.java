/*
 * Lists commissions in four tabs, "all", "unsettled", "settled" and "returned", each an
 * AllCommissionFrament built with the status filter "", "0", "1" or "2". The chosen year and month
 * live in yers and money, default to the current month, and are shown on btn_time.
 * CommissionListPresenter's month picker rewrites yers, money and isSelect directly. Each time a
 * page becomes selected, and after each pick, the current page's fragment gets upData with that
 * year and month. The presenter also reads btn_time, fragments and mpostion, so these fields stay
 * package-visible.
 */
package com.syvavel.shop.ui.commission_list;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.tools.MyPagerAdapter;
import com.syvavel.shop.tools.TabEntity;
import com.syvavel.shop.ui.commission_list.frament.AllCommissionFrament;
import com.jaeger.library.StatusBarUtil;
import com.norroto.syvavel.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommisonListActivity extends BaseActivity {


    @BindView(R.id.tl_order)
    SlidingTabLayout tlOrder;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.btn_time)
    TextView btn_time;
    /**
     * A title's index is both its tab position and its page position, so this order must match the
     * order of the fragments added below.
     */
    private String[] mTitles_3 = {"全部", "未结算", "已结算", "退货"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    List<Fragment> fragments = new ArrayList<>();
    MyPagerAdapter mAdapter;
    /**
     * Index of the page now shown. The presenter uses it to refresh only that fragment after a
     * month is picked.
     */
    int mpostion = 0;
    /**
     * yers holds a four-digit year and money a two-digit month such as "03". Both are passed to
     * upData as strings.
     */
    String yers,money;
    /**
     * Becomes true once the user has picked a month, so the presenter then opens its picker on
     * that month instead of today.
     */
    boolean isSelect=false;
    CommissionListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commison_list);
        ButterKnife.bind(this);
        presenter = new CommissionListPresenter(this);
        yers = new SimpleDateFormat("yyyy").format(new Date());
        money = new SimpleDateFormat("MM").format(new Date());
        btn_time.setText(yers+"年"+money+"月");
        for (int i = 0; i < mTitles_3.length; i++) {
            mTabEntities.add(new TabEntity(mTitles_3[i]));
        }
        // The argument is the status filter for that tab, with an empty string for the unfiltered
        // "all" tab.
        fragments.add(AllCommissionFrament.newInstance(""));
        fragments.add(AllCommissionFrament.newInstance("0"));
        fragments.add(AllCommissionFrament.newInstance("1"));
        fragments.add(AllCommissionFrament.newInstance("2"));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(mAdapter);
        tlOrder.setViewPager(vp, mTitles_3);
        tlOrder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager fires onPageSelected when the page changes, and that listener
                // does the bolding and the reload.
                vp.setCurrentItem(position);
                mpostion = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one title, the selected one, is bold, and all the others are reset to
                // the default typeface.
                for (int i = 0; i < mTitles_3.length; i++) {
                    if (i == position) {
                        tlOrder.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tlOrder.getTitleView(i).setTypeface(Typeface.DEFAULT);
                    }
                }
                mpostion = position;
                ((AllCommissionFrament) fragments.get(mpostion)).upData(yers,money);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // No page-change event fires for the initial page 0, so its bold title and first load are
        // set up by hand.
        tlOrder.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The first load is posted on the pager's queue to run 300 ms later, after onCreate has
        // returned, instead of being called directly.
        vp.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((AllCommissionFrament) fragments.get(0)).upData(yers,money);
            }
        },300);
    }

    @OnClick({R.id.btn_back,R.id.btn_time})
    public void click(View view){
        if (view.getId()==R.id.btn_back){
            finish();
        }else if (view.getId()==R.id.btn_time){
            // The picker's callback updates the label and refreshes the current tab itself.
            presenter.showBirthdayPicker();
        }
    }

    @Override
    public void setStatusBar() {
        // Colours the status bar with this grey at alpha 20.
        StatusBarUtil.setColor(this, Color.parseColor("#969696"), 20);
    }
}
