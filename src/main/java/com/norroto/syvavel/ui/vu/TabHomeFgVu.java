/*
 * Builds and drives the home tab's scrolling list: a pull-to-refresh layout around a RecyclerView
 * whose rows come from a chain of sub-adapters inside one DelegateAdapter. inflateLayout must run
 * first, because it inflates the layout, binds the fields and builds the list, and every other
 * method uses those fields. A fixed top adapter holds banner, channel and image data; setHomeData
 * appends one sub-adapter per usable category block, and setWaterfallFlowData keeps one adapter
 * for a flat list of classes. The hasClearData flag links the two, so after a clear the next
 * waterfall call creates a fresh adapter.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.bean.HistoryClassCategory;
import com.norroto.syvavel.binddata.adapter.ClassItemAdapter;
import com.norroto.syvavel.binddata.adapter.TabHomeAdAdapter;
import com.norroto.syvavel.binddata.adapter.TabHomeTopAdapter;
import com.norroto.syvavel.binddata.adapter.WaterfallFlowItemAdapter;
import com.norroto.syvavel.mode.entity.BannerInfo;
import com.norroto.syvavel.mode.entity.GetImagesBean;
import com.norroto.syvavel.mode.entity.MainChannel;
import com.norroto.syvavel.mode.event.ChangeHomeTabEvent;
import com.norroto.syvavel.ui.base.Vu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabHomeFgVu implements Vu {
    public View view;
    @BindView(R.id.homeView)
    RecyclerView homeView;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    private Context context;
    private Unbinder unbinder;

    private DelegateAdapter adapter;
    private TabHomeTopAdapter tabHomeTopAdapter;
    private WaterfallFlowItemAdapter waterfallFlowItemAdapter;

    /**
     * True after setHomeData removed the old block adapters, which include the waterfall adapter;
     * it tells setWaterfallFlowData to create and append a new one, and is reset there.
     */
    private boolean hasClearData;

    /**
     * Every sub-adapter appended after the top adapter, kept so one clearing call can remove them
     * together; the top adapter is never in this list, so it survives clears.
     */
    private List<DelegateAdapter.Adapter> homeDataAdapters = new ArrayList<>();


    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_tab_home, container, false);
        // Binding must come before initWidget, which uses the bound list and refresh layout.
        unbinder = ButterKnife.bind(this, view);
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

    /**
     * No views on this screen take the caller's click listener.
     */
    @Override
    public void registerClickListener(View.OnClickListener listener) {

    }

    private void initWidget() {
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        fomRefreshLayout.setAutoLoadMore(true);

        homeView.setItemAnimator(new DefaultItemAnimator());

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(homeView.getContext());
        homeView.setLayoutManager(layoutManager);

        // The list gets its own pool, and the caps below set how many recycled views are kept for
        // view types 4 (up to 10) and 5, 6 and 8 (up to 5 each).
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        homeView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(4, 10);
        viewPool.setMaxRecycledViews(5, 5);
        viewPool.setMaxRecycledViews(6, 5);
        viewPool.setMaxRecycledViews(8, 5);

        adapter = new DelegateAdapter(layoutManager, false);
        homeView.setAdapter(adapter);

        // Added first, so it always stays at the head of the list.
        tabHomeTopAdapter = new TabHomeTopAdapter(homeView.getContext(), new SingleLayoutHelper());
        adapter.addAdapter(tabHomeTopAdapter);
    }

    public void setOnRefreshListener(RefreshListenerAdapter adapter) {
        fomRefreshLayout.setOnRefreshListener(adapter);
    }

    /**
     * The flag picks which indicator to stop: the footer after a load-more, the header after a
     * pull-to-refresh.
     */
    public void finishRefreshAndLoad(boolean isLoadMore) {
        if (isLoadMore) {
            fomRefreshLayout.finishLoadmore();
        } else {
            fomRefreshLayout.finishRefreshing();
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        homeView.addOnScrollListener(listener);
    }

    /**
     * Only posts the event; no view in this class is changed here.
     */
    public void fixAudioView(boolean isFix) {
        EventBus.getDefault().post(new ChangeHomeTabEvent(isFix));
    }

    /**
     * Estimates the scrolled offset by assuming every row is as tall as the first visible one:
     * with first visible position 3, height 200 and top -50 it returns 3 * 200 + 50 = 650. The
     * cast relies on the manager set in initWidget, and at least one row must be laid out, or the
     * looked-up child is null.
     */
    public int getScrollDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) homeView.getLayoutManager();
        //此处是RecyclerView的getLayoutManager()，而不是layout ---> LinearLayout
        View firstVisiableChildView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());

        int itemHeight = firstVisiableChildView.getHeight();
        return (layoutManager.findFirstVisibleItemPosition()) * itemHeight - firstVisiableChildView.getTop();
    }

    public int getCategoryDistance() {
        return tabHomeTopAdapter.getCategoryDistance();
    }

    public void setBannerInfo(List<BannerInfo> bannerInfoList) {
        tabHomeTopAdapter.setBannerInfo(bannerInfoList);
    }

    public void setMainChannelInfo(MainChannel mainChannelInfo) {
        tabHomeTopAdapter.setMainChannelInfo(mainChannelInfo);
    }

    public void setGetImagesBean(GetImagesBean getImagesBean) {
        tabHomeTopAdapter.setGetImagesBean(getImagesBean);
    }

    /**
     * Null data changes nothing. With isClearData, all earlier block and waterfall adapters are
     * removed first. Block types 1 and 2 become a class list (type 2 passes true), type 3 becomes
     * a single ad row built from the first course only, and is skipped when there are no courses;
     * null entries and other types are ignored. New adapters are appended at the end, so without a
     * clear they land after any existing waterfall adapter.
     */
    public void setHomeData(List<HistoryClassCategory> data, boolean isClearData) {
        if (data != null) {
            if (isClearData && homeDataAdapters != null && !homeDataAdapters.isEmpty()) {
                adapter.removeAdapters(homeDataAdapters);
                homeDataAdapters.clear();
                // Set only when something was actually removed, so a clear on an empty list does
                // not force a new waterfall adapter.
                hasClearData = true;
            }
            for (HistoryClassCategory dataBean : data) {
                if (dataBean == null) {
                    continue;
                }
                switch (dataBean.getBlockType()) {
                    case 1:
                    case 2:
                        ClassItemAdapter classItemAdapter = new ClassItemAdapter(homeView.getContext(), new LinearLayoutHelper());
                        homeDataAdapters.add(classItemAdapter);
                        classItemAdapter.setData(dataBean, dataBean.getBlockType() == 2);
                        adapter.addAdapter(classItemAdapter);
                        break;
                    case 3:
                        if (dataBean.getCourseInfoList() != null && !dataBean.getCourseInfoList().isEmpty()) {
                            TabHomeAdAdapter tabHomeAdAdapter = new TabHomeAdAdapter(homeView.getContext(), new SingleLayoutHelper());
                            homeDataAdapters.add(tabHomeAdAdapter);
                            tabHomeAdAdapter.setData(dataBean.getCourseInfoList().get(0));
                            adapter.addAdapter(tabHomeAdAdapter);
                        }
                        break;
                }
            }
        }
    }

    public void setWaterfallFlowData(List<HistoryClass> data) {
        // Created on the first call or after a clear, and appended after whatever block adapters
        // exist then; it is tracked in homeDataAdapters so the next clear removes it too.
        if (waterfallFlowItemAdapter == null || hasClearData) {
            waterfallFlowItemAdapter = new WaterfallFlowItemAdapter(homeView.getContext(), new LinearLayoutHelper());
            homeDataAdapters.add(waterfallFlowItemAdapter);
            adapter.addAdapter(waterfallFlowItemAdapter);
            hasClearData = false;
        }
        waterfallFlowItemAdapter.setData(data);
    }

    /**
     * The null check covers a view that was never inflated; calling this twice makes the binding's
     * unbind throw.
     */
    public void unBind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
