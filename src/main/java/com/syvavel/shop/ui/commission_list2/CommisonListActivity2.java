/*
 * Commission screen with four tabs, each an AllCommissionFrament2 for one state code, plus a
 * header of totals and a year-month button. The chosen year and month live in yers and money. They
 * are passed to the current tab's upData when a tab is selected, when the screen resumes, or when
 * CommissionListPresenter2's picker returns a new month. Totals come from
 * CommissionListPresenter2.initNetData, which calls back into upUi. mpostion tracks the current
 * tab so each refresh path reaches the right fragment.
 */
package com.syvavel.shop.ui.commission_list2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syvavel.apptoos.tools.BigNum;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.R2;
import com.syvavel.shop.been.TXMoney;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.MyPagerAdapter;
import com.syvavel.shop.tools.TabEntity;
import com.syvavel.shop.ui.commission_list2.frament.AllCommissionFrament2;
import com.syvavel.shop.ui.share_list.ShapeListActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/shop/commissionListActivity")
public class CommisonListActivity2 extends BaseActivity {
    /**
     * Filter year and two-digit month, both strings; they start as the current month and change
     * only in the picker callback.
     */
    String yers, money;
    /**
     * Set once the user picks a month, so the picker reopens on that month instead of today.
     */
    boolean isSelect = false;

    private String[] mTitles_3 = {"在路上", "收入", "提现", "已失效"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @BindView(R2.id.tl_order)
    SlidingTabLayout tlOrder;
    @BindView(R2.id.vp)
    ViewPager vp;
    MyPagerAdapter mAdapter;
    List<Fragment> fragments = new ArrayList<>();
    CommissionListPresenter2 presenter;

    @BindView(R2.id.btn_time)
    TextView btn_time;
    @BindView(R2.id.tv_lj)
    TextView tvLj;
    @BindView(R2.id.tv_jr)
    TextView tvJr;
    @BindView(R2.id.tv_ky)
    TextView tvKy;
    @BindView(R2.id.tv_zls)
    TextView tvZls;
    @BindView(R2.id.btn_tx)
    ImageView btn_tx;

    /**
     * Index into fragments of the current tab, kept in step by both the tab listener and the page
     * listener.
     */
    int mpostion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commison_list2);
        ButterKnife.bind(this);
        presenter = new CommissionListPresenter2(this);

        Date curDate = new Date(System.currentTimeMillis());

        // Both parts are formatted from one Date, so the year and month always belong together.
        SimpleDateFormat dateFormatyers = new SimpleDateFormat("yyyy");
        yers = dateFormatyers.format(curDate);

        SimpleDateFormat dateFormatmoney = new SimpleDateFormat("MM");
        money = dateFormatmoney.format(curDate);

        btn_time.setText(yers + "年" + money + "月");

        for (int j = 0; j < mTitles_3.length; j++) {//添加子tab
            mTabEntities.add(new TabEntity(mTitles_3[j]));
        }


        // This order must match mTitles_3: tab 2 requests state "3" and tab 3 requests state "2".
        fragments.add(AllCommissionFrament2.newInstance("0"));
        fragments.add(AllCommissionFrament2.newInstance("1"));
        fragments.add(AllCommissionFrament2.newInstance("3"));
        fragments.add(AllCommissionFrament2.newInstance("2"));

        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(mAdapter);
        tlOrder.setViewPager(vp, mTitles_3);

        // Tapping a tab only moves the pager; the page listener then bolds the title and reloads
        // the fragment.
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
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                // Only the selected title is bold; every other title is reset to the default
                // typeface.
                for (int j = 0; j < mTitles_3.length; j++) {
                    if (j == i) {
                        tlOrder.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tlOrder.getTitleView(j).setTypeface(Typeface.DEFAULT);
                    }
                }

                mpostion = i;

                // Each page change reloads that tab with the current filters, so a tab never keeps
                // rows from a month chosen while it was hidden.
                AllCommissionFrament2 mFragment = (AllCommissionFrament2) fragments.get(mpostion);
                mFragment.upData(yers, money);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The first title is bolded here because no page-selected event fires for the initial
        // page.
        tlOrder.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }

    @OnClick({R2.id.btn_share, R2.id.btn_back, R2.id.btn_tx, R2.id.btn_time, R2.id.btn_web_herf})
    public void click(View view) {

        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.btn_time) {
            presenter.showBirthdayPicker();

        } else if (view.getId() == R.id.btn_share) {
            AppManager.getInstance().toActivity(this, ShapeListActivity.class);
        } else if (view.getId() == R.id.btn_tx) {
            // Passes the available amount as shown in tvKy, which is whatever upUi last set, or
            // the layout text before the first response.
            AppManager.getInstance().goCommissionOutActivity2(this, tvKy.getText().toString());
        } else if (view.getId() == R.id.btn_web_herf) {
            AppManager.getInstance().goWebTextActivity(this,"appletCommissionProtocol");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Totals are reloaded on every resume.
        presenter.initNetData();
        // The current tab is reloaded 500 ms after resume, using whatever year and month are set
        // then.
        vp.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragments != null) {
                    AllCommissionFrament2 mFragment = (AllCommissionFrament2) fragments.get(mpostion);
                    if (mFragment != null) {
                        mFragment.upData(yers, money);
                    }
                }
            }
        }, 500);

    }

    /**
     * Fills the four header totals, each passed through BigNum.round with 2.
     */
    public void upUi(TXMoney txMoney) {
        tvLj.setText(BigNum.round(txMoney.getLeijiMoney(), 2));
        tvJr.setText(BigNum.round(txMoney.getJinriMoney(), 2));
        tvKy.setText(BigNum.round(txMoney.getKeyongMoney(), 2));
        tvZls.setText(BigNum.round(txMoney.getZailushangMoney(), 2));
    }
}
