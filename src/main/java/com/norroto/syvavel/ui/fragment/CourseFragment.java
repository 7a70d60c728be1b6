/*
 * Shows the course categories as swipeable pages with matching tabs, loaded through
 * CouresePersenter, which reports back to this fragment through onSuccess or onFailure. Each load
 * first checks the network, and NoDataView reflects the outcome: code 1 when offline or on
 * failure, code 0 when the list is empty. Its retry callback runs the same load again. The
 * fragment listens on EventBus only between onResume and onPause, so a MoreClassClickEvent can
 * switch the selected category only while the screen is resumed.
 */
package com.norroto.syvavel.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.HistoryClassCategoryView;
import com.norroto.syvavel.bean.HistoryClassCatItem;
import com.norroto.syvavel.bean.HistoryClassCategoryBean;
import com.norroto.syvavel.bean.MoreClassClickEvent;
import com.norroto.syvavel.persenter.CouresePersenter;
import com.norroto.syvavel.ui.activity.ScanHistoryActivity;
import com.norroto.syvavel.ui.activity.SearchCourseActivity;
import com.norroto.syvavel.ui.adapter.HistoryFragmentPagerAdapter;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.ui_view.NoDataView;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseFragment extends Fragment implements HistoryClassCategoryView {

    /**
     * ButterKnife fills these views in onCreateView, and unbind in onDestroyView clears them
     * again, which is why the callbacks below null-check them.
     */
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.noDataView)
    NoDataView noDataView;
    private Unbinder unbinder;
    View view;
    /**
     * Categories from the last successful load; index i is both pager page i and tab i, and
     * moreClassClicked relies on that to turn a type id into a page.
     */
    private List<HistoryClassCatItem> dataList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_course, container, false);
        // Binding must come before initView, because initView and viewClick use the bound views
        // straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        viewClick();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so events posted while the screen is paused never
        // reach moreClassClicked.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView() {
        myTitleView.setTitleText("中医课");
        myTitleView.setRightLayout("", R.drawable.img_search);
        myTitleView.setLeftImgRes(R.drawable.history_record);
        // The first category load starts as soon as the view is built, before the fragment is
        // resumed.
        getHistoryClassCategory();
    }

    private void viewClick() {
        //搜索
        myTitleView.getRightlayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick())
                    startActivity(new Intent(getActivity(), SearchCourseActivity.class));
            }
        });
        //历史记录
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick())
                    startActivity(new Intent(getActivity(), ScanHistoryActivity.class));
            }
        });
        // The retry button on the empty or error view repeats the same check-then-request load.
        noDataView.setOnRefreshData(new NoDataView.OnRefreshData() {
            @Override
            public void onRefreshData() {
                getHistoryClassCategory();
            }
        });
    }

    /**
     * 中医讲分类
     */
    private void getHistoryClassCategory() {
        // When offline, no request is made and only the error state is shown; otherwise a new
        // presenter is created for each load.
        if (!Utils.checkNet()) {
            noDataView.show(1);
        } else {
            new CouresePersenter(getActivity(), this).getHistoryClassCategory();
        }
    }

    @Override
    public void onSuccess(HistoryClassCategoryBean bean, int type) {
        if (noDataView != null)
            if (bean == null || bean.getData() == null || bean.getData().getDataList() == null || bean.getData().getDataList().isEmpty()) {
                noDataView.show(0);
            } else {
                noDataView.setVisibility(View.GONE);
            }
        // The empty-state check and the pager setup are separate: an empty list still gets through
        // here and installs an adapter.
        if (bean == null || bean.getData() == null || viewPager == null || tabLayout == null)
            return;
        dataList = bean.getData().getDataList();
        HistoryFragmentPagerAdapter adapter = new HistoryFragmentPagerAdapter(getChildFragmentManager(), dataList);
        viewPager.setAdapter(adapter);
        // The off-screen limit equals the page count, so every category page stays alive; for
        // example, 5 categories give a limit of 5, and swiping never rebuilds a page.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // Tabs are rebuilt from the pager's current adapter, so this must run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onFailure(String messger, String code) {
        // The message and code from the presenter are ignored; the same fixed toast and error
        // state appear for any failure.
        Utils.showToast("获取分类异常，请稍后再试");
        if (noDataView != null)
            noDataView.show(1);
    }

    @Subscribe
    public void moreClassClicked(MoreClassClickEvent moreClassClickEvent) {
        if (moreClassClickEvent == null)
            return;
        // The event's type id is compared with each category id; the loop does not stop at a
        // match, so with duplicate ids the last match wins. For example, ids [a, b, c] with type
        // id b select page 1 with a smooth scroll.
        String id = moreClassClickEvent.getTypeId();
        if (dataList == null || dataList.isEmpty() || TextUtils.isEmpty(id)) return;
        for (int i = 0; i < dataList.size(); i++) {
            if (id.equals(dataList.get(i).getId())) {
                viewPager.setCurrentItem(i, true);
            }
        }
    }
}
