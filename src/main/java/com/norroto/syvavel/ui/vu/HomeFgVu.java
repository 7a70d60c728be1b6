/*
 * Drives the home screen: four category entries share one click listener, a spacer is sized to the
 * status bar, a tab strip is tied to a ViewPager with one page per category, and there is a
 * floating search layout. The floating layout is visible only while two flags are both true: the
 * scroll distance reported by the caller is enough, and page 0 is selected. Selecting a page also
 * posts a CleanSearchEvent carrying that category's id. Call order: inflateLayout, then initWidget
 * with a FragmentManager and the category list.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.binddata.adapter.HomeTabFgPagerAdapter;
import com.norroto.syvavel.mode.entity.CategoryInfo;
import com.norroto.syvavel.mode.event.CleanSearchEvent;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.SearchView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *首页
 */
public class HomeFgVu implements Vu {
    private Context context;
    public View view;
    private Unbinder unbinder;

    @BindView(R.id.listenCate)
    TextView listenCate;
    @BindView(R.id.usageCate)
    TextView usageCate;
    @BindView(R.id.learnCate)
    TextView learnCate;
    @BindView(R.id.testCate)
    TextView testCate;

    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.tabLayout)
    LinearLayout tabLayout;
    @BindView(R.id.xTabLayout)
    XTabLayout xTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.fixedLayout)
    LinearLayout fixedLayout;
    @BindView(R.id.searchView)
    SearchView searchView;

    /**
     * 当前是否显示搜索栏及悬浮view
     */
    private boolean thisShowFixView = true;
    //滚动距离是否足够显示悬浮view
    private boolean distanceIsEnoughShowFixView = false;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // The unbinder is kept so that unBind can clear the bound fields later.
        unbinder= ButterKnife.bind(this, view);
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
        listenCate.setOnClickListener(clickListener);
        usageCate.setOnClickListener(clickListener);
        learnCate.setOnClickListener(clickListener);
        testCate.setOnClickListener(clickListener);
    }

    /**
     * The null check covers a call made before inflateLayout.
     */
    public void unBind(){
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    public void initWidget(FragmentManager fm, final List<CategoryInfo> categoryInfoList){
        // The spacer takes the status bar height only when that height is positive; otherwise it
        // keeps the height from the layout.
        int statusHeight = Util.getStatusBarHeight();
        if(statusHeight>0) {
            ViewGroup.LayoutParams statusViewParams = statusView.getLayoutParams();
            statusViewParams.height = statusHeight;
            statusView.setLayoutParams(statusViewParams);
        }

        HomeTabFgPagerAdapter homeTabFgPagerAdapter = new HomeTabFgPagerAdapter(fm, categoryInfoList);
        // The off-screen limit equals the page count, so every page stays created. With 5
        // categories the limit is 5.
        viewPager.setOffscreenPageLimit(homeTabFgPagerAdapter.getCount());
        viewPager.setAdapter(homeTabFgPagerAdapter);
        //tab
        xTabLayout.setupWithViewPager(viewPager);

        // This runs before the listener is added, so it fires no onPageSelected here, and
        // thisShowFixView keeps its starting value of true.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first page allows the floating view. The page index is also used to
                // pick the category from the same list the adapter was built from.
                thisShowFixView = position == 0;
                showFixView();
                //发送清除搜索的事件
                EventBus.getDefault().post(new CleanSearchEvent(categoryInfoList.get(position).getId()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 滚动到所需距离是否可显示悬浮搜索view
     * @param distanceIsEnoughShowFixView
     */
    public void setDistanceIsEnoughShowFixView(boolean distanceIsEnoughShowFixView){
        // The new distance flag is applied at once through showFixView.
        this.distanceIsEnoughShowFixView = distanceIsEnoughShowFixView;
        showFixView();
    }

    /**
     * Visibility changes only when it differs from the target state. For example, with the
     * distance flag true but page 2 selected, a visible layout is set to GONE.
     */
    public void showFixView(){
        if(distanceIsEnoughShowFixView && thisShowFixView){
            if(fixedLayout.getVisibility()== View.GONE){
                fixedLayout.setVisibility(View.VISIBLE);
            }
        }else{
            if(fixedLayout.getVisibility()==View.VISIBLE) {
                fixedLayout.setVisibility(View.GONE);
            }
        }
    }

}
