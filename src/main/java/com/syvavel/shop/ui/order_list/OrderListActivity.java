/*
 * Hosts the shop's order list as five tabs over a ViewPager, with tab positions 0 to 4 matched
 * one-to-one to the fragments built in onCreate: four AllOrderListFrament filters and a
 * TuiOrderFrament at index 4. The tab bar and the pager drive each other, and each page switch
 * asks the newly shown fragment to reload through upData. An OrderListPresenter fetches the count
 * of in-progress group orders to show or hide the group banner, and the same presenter opens the
 * group list when the banner is tapped. EventBus refresh events reload the visible page, and back,
 * from the button or the key, finishes every tracked activity.
 */
package com.syvavel.shop.ui.order_list;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.been.ShopOrderEvent;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.MyPagerAdapter;
import com.syvavel.shop.ui.order_list.frament.AllOrderListFrament;
import com.syvavel.shop.ui.order_list.frament.TuiOrderFrament;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/shop/shopOrderActivity")
public class OrderListActivity extends BaseActivity {

    @BindView(com.syvavel.user.R.mipmap.icon_my_gz)
    CommonTabLayout tlOrder;
    @BindView(com.norroto.syvavel.R.mipmap.icon_tab_yssp)
    ViewPager vp;
    @BindView(com.calnodor.mlyy2.R.mipmap.booth_ts_titel)
    RelativeLayout btn_to_tuan;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shop_car_select2)
    TextView tv_pt_titel;

    OrderListPresenter presenter;
    MyPagerAdapter mAdapter;
    /**
     * Tab titles in display order; their indexes must stay aligned with the fragments list,
     * because onPageSelected picks the fragment class to cast to by position.
     */
    private String[] mTitles_3 = {"全部订单", "待付款", "待发货", "待收货", "退款退货"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // it already happened; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        for (int i = 0; i < mTitles_3.length; i++) {
            mTabEntities.add(new TabEntity(mTitles_3[i]));
        }

        // Filter argument per page: an empty string for all orders, then "0", "1" and "2" for the
        // three pending tabs; only index 4 is a TuiOrderFrament, which the casts in onPageSelected
        // and the event handler depend on.
        fragments.add(AllOrderListFrament.newInstance(""));
        fragments.add(AllOrderListFrament.newInstance("0"));
        fragments.add(AllOrderListFrament.newInstance("1"));
        fragments.add(AllOrderListFrament.newInstance("2"));
        fragments.add(TuiOrderFrament.newInstance("4"));

        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(mAdapter);
        // Starting indicator width; onPageSelected later recomputes it from the selected title's
        // pixel width, converted by DensityUtils.px2dip.
        tlOrder.setIndicatorWidth(20);
        tlOrder.setTabData(mTabEntities);
        // Tab 0 is shown first, so its title starts bold; onPageSelected moves the bold style on
        // later switches.
        tlOrder.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tlOrder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                tlOrder.setCurrentTab(position);
                // The indicator is sized to the title of the newly selected tab, so it changes
                // width as titles of different lengths are selected.
                tlOrder.setIndicatorWidth(DensityUtils.px2dip(OrderListActivity.this, tlOrder.getTitleView(position).getWidth()));

                // Bold for the selected title and plain for all others, so a previously bold title
                // is reset.
                for (int i = 0; i < mTitles_3.length; i++) {
                    if (i == position) {// 选中
                        tlOrder.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tlOrder.getTitleView(i).setTypeface(Typeface.DEFAULT);
                    }
                }
                mpostion = position;
                // Positions 0 to 3 hold AllOrderListFrament and 4 holds TuiOrderFrament, so the
                // cast is chosen by index; adding or reordering a tab means updating this branch.
                if (mpostion != 4) {
                    ((AllOrderListFrament) fragments.get(mpostion)).upData();
                } else if (mpostion == 4) {
                    ((TuiOrderFrament) fragments.get(mpostion)).upData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // ViewPager does not call onPageSelected for its starting page, so page 0 is loaded by
        // hand; the 300 ms delay gives that fragment time to build its views, since upData uses
        // the dialog and refresh layout created in its initView.
        vp.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((AllOrderListFrament) fragments.get(0)).upData();
            }
        }, 300);


        presenter = new OrderListPresenter(this);
        // Type 0 only fetches the group-order count for the banner, with no loading dialog and no
        // navigation.
        presenter.initNetData(0);

    }

    /**
     * Index of the visible page, kept in step by both listeners and read by onEventMainAdmin.
     */
    int mpostion = 0;


    @OnClick({2131492936, 2131493004})
    public void click(View view) {
        // Back finishes this activity and then every activity tracked by AppManager.
        if (view.getId() == R.id.btn_back) {
            AppManager.getInstance().finishActivity(this);
            AppManager.getInstance().finishAllActivity();
        } else if (view.getId() == R.id.btn_to_tuan) {
            // Type 1 shows a loading dialog, fetches the count again and then opens the group
            // order list.
            presenter.initNetData(1);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is handled; returning true stops the default back handling
        // from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AppManager.getInstance().finishActivity(this);
            AppManager.getInstance().finishAllActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only order_REFRESH events reload, and only when tab 4 is not visible. vp.post runs the reload on
     * the main thread whatever thread posted the event.
     */
    @Subscribe
    public void onEventMainAdmin(ShopOrderEvent oe) {
        if (oe.getType() == ShopOrderEvent.order_REFRESH) {
            if (mpostion != 4) {
                vp.post(new Runnable() {
                    @Override
                    public void run() {
                        ((AllOrderListFrament) fragments.get(mpostion)).upData();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Text-only tab entry; both icon getters return 0, so the tab layout gets no icon resources.
     */
    class TabEntity implements CustomTabEntity {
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
