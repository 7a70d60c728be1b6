/*
 * Drives a home tab screen. Binding shows a loading state and sends four requests: top banner,
 * channels, standalone images and home sections. Only after the home-section request ends are the
 * loading state hidden and the first page of a paged waterfall list fetched. Pull-to-refresh
 * resets the paging state (refresh, hasMore, lastId, lastOnlineTime) and repeats that sequence,
 * and load-more appends the next page using the cursor taken from the last item received. A scroll
 * listener sums vertical movement to decide when a header view is pinned. While resumed, a
 * constitution-check event on the EventBus queries the user's result and opens a result screen or
 * a test screen.
 */
package com.norroto.syvavel.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.bean.HistoryClassBean;
import com.norroto.syvavel.bean.HistoryClassCateBean;
import com.norroto.syvavel.bean.HistoryClassCategory;
import com.norroto.syvavel.mode.entity.BannerBean;
import com.norroto.syvavel.mode.entity.BannerInfo;
import com.norroto.syvavel.mode.entity.ClassRecordInfo;
import com.norroto.syvavel.mode.entity.GetImagesBean;
import com.norroto.syvavel.mode.entity.MainChannelBean;
import com.norroto.syvavel.mode.entity.MyConstitutionBean;
import com.norroto.syvavel.mode.event.CheckConstitutionEvent;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.activity.BindTelPhoneActivity;
import com.norroto.syvavel.ui.activity.ConstitutionTestActivity;
import com.norroto.syvavel.ui.activity.MyConstitutionActivity;
import com.norroto.syvavel.ui.base.BasePresenterV4Fragment;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.ui.vu.TabHomeFgVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * As a ConfirmDialog.ConfirmListener, this fragment opens the phone-binding screen when a dialog
 * is confirmed.
 */
public class TabHomeFragment extends BasePresenterV4Fragment<TabHomeFgVu> implements ConfirmDialog.ConfirmListener {
    /**
     * Replaced by the latest successful banner response and handed straight to the vu.
     */
    private List<BannerInfo> bannerInfoList;
    private ConfirmDialog confirmDialog;
    /**
     * True while the next waterfall page should replace the list rather than extend it. It starts
     * true, is set by pull-to-refresh and is cleared by load-more.
     */
    private boolean refresh = true;
    /**
     * Set false when a page comes back empty. After that, getWaterfallFlowData stops sending
     * requests and only ends the refresh or load animation, until pull-to-refresh sets it back to
     * true.
     */
    private boolean hasMore = true;
    /**
     * Paging cursor, together with lastOnlineTime. It holds the id and online time of the last
     * item in the most recent non-empty page, is sent with the next request and is reset on
     * refresh.
     */
    private String lastId = "";
    private String lastOnlineTime = "";
    /**
     * Accumulated waterfall items. It is created on the first successful page by initDataList and
     * passed whole to the vu after every successful response.
     */
    private List<HistoryClass> dataList;
    // 头部导航fixed是否已经固定
    private boolean hasFixed;
    /**
     * Running sum of every dy since the listener was attached, so it follows the list's scroll
     * offset. It is not reset here, including on pull-to-refresh.
     */
    private int totalDistance;

    @Override
    protected Class<TabHomeFgVu> getVuClass() {
        return TabHomeFgVu.class;
    }

    /**
     * 返回 new instance 实例
     *
     * @return TabHomeFragment instance
     */
    public static TabHomeFragment newInstance() {
        return new TabHomeFragment();
    }


    @Override
    protected void onBindVu(Bundle savedInstanceState) {
        super.onBindVu(savedInstanceState);
        // Runs after super so that vu is already bound when the listeners are attached and the
        // requests are sent.
        init();
    }

    @Override
    protected void afterResume() {
        super.afterResume();
        // Registering on resume and unregistering on pause keeps this subscriber live only while
        // the fragment is in front. The two calls must stay paired, because EventBus rejects a
        // second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void beforePause() {
        super.beforePause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
        vu.unBind();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void confirm(View view, boolean cancel) {
        // A cancel does nothing; only a confirm opens the phone-binding screen.
        if (!cancel) {
            getActivity().startActivity(new Intent(getActivity(), BindTelPhoneActivity.class));
        }
    }

    private void init() {
        // Listeners go on first so that a pull or scroll during the first load is already handled.
        registerListener();
        showLoading();
        initData();
    }

    /**
     * 初始化页面数据
     */
    private void initData() {
        // All four requests are sent at once. Only getHomeData chains further: when it finishes it
        // hides the loading state and requests the first waterfall page.
        getTopBanner();
        getMainChannel();
        getImages();
        getHomeData();
    }


    private void registerListener() {
        vu.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting these four fields makes the waterfall request after initData start
                // over and replace the list instead of appending to it.
                refresh = true;
                lastId = "";
                lastOnlineTime = "";
                hasMore = true;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // With refresh false, initDataList keeps the existing items and the new page is
                // appended.
                refresh = false;
                getWaterfallFlowData(true);
            }
        });
        vu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (vu == null) return;
                // dy is positive when scrolling down and negative when scrolling back up, so
                // totalDistance rises and falls with the content.
                totalDistance += dy;
                // The header uses a hysteresis band. Once it is pinned, it stays pinned until the
                // scroll goes back 38dp above the point where it pinned. For example, with a
                // category distance of 500px and 38dp equal to 114px at 3x density, it pins at 500
                // or more and unpins below 386. This stops it flickering at the boundary.
                if (hasFixed) {
                    hasFixed = totalDistance >= vu.getCategoryDistance() - Util.dp2px(38.0F);
                    vu.fixAudioView(hasFixed);
                } else {
                    hasFixed = totalDistance >= vu.getCategoryDistance();
                    vu.fixAudioView(hasFixed);
                }
            }
        });
    }

    /**
     * 获取首页顶部广告的具体内容
     */
    private void getTopBanner() {
        // With no network the request is skipped and the banner keeps whatever it showed before.
        if (Utils.checkNet()) {
            NetHelper.getBanner(2).execute(new BeanCallback<BannerBean>(BannerBean.class) {
                @Override
                protected void onSuccess(BannerBean bannerBean, Response<BannerBean> response) {
                    if (bannerBean != null && bannerBean.suc() && bannerBean.getData() != null) {
                        // The response can arrive after the fragment has left its activity, so vu
                        // is only touched while the activity is alive.
                        if (getActivity() == null || getActivity().isFinishing() || vu == null) return;
                        bannerInfoList = bannerBean.getData().getDataList();
                        vu.setBannerInfo(bannerInfoList);
                    } else {
                        // A failed or unsuccessful response only shows a toast with the message
                        // taken by NetHelper.getMsg.
                        Util.showToast(NetHelper.getMsg(bannerBean));
                    }
                }
            });
        }
    }

    /**
     * 频道列表
     */
    private void getMainChannel() {
        if (Utils.checkNet()) {
            NetHelper.mainChannel().execute(new BeanCallback<MainChannelBean>(MainChannelBean.class) {
                @Override
                protected void onSuccess(MainChannelBean mainChannelBean, Response<MainChannelBean> response) {
                    if (mainChannelBean != null && mainChannelBean.suc()) {
                        if (getActivity() == null || getActivity().isFinishing() || vu == null) return;
                        vu.setMainChannelInfo(mainChannelBean.getData());
                    } else {
                        Util.showToast(NetHelper.getMsg(mainChannelBean));
                    }
                }
            });
        }

    }

    /**
     * 独立的图片
     */
    private void getImages() {
        if (Utils.checkNet()) {
            NetHelper.getImages().execute(new BeanCallback<GetImagesBean>(GetImagesBean.class) {
                @Override
                protected void onSuccess(GetImagesBean getImagesBean, Response<GetImagesBean> response) {
                    if (getImagesBean != null && getImagesBean.suc()) {
                        if (getActivity() == null || getActivity().isFinishing() || vu == null) return;
                        vu.setGetImagesBean(getImagesBean);
                    } else {
                        Util.showToast(NetHelper.getMsg(getImagesBean));
                    }
                }
            });
        }
    }

    /**
     * 获取首页的所有数据
     */
    private void getHomeData() {
        if (Utils.checkNet()) {
            NetHelper.getHomeData().execute(new BeanCallback<HistoryClassBean>(HistoryClassBean.class) {
                @Override
                protected void onSuccess(HistoryClassBean historyClassBean, Response<HistoryClassBean> response) {
                    if (historyClassBean != null && historyClassBean.suc()) {
                        if (getActivity() == null || getActivity().isFinishing() || vu == null) return;
                        // The record check runs on the same section list before it is displayed.
                        checkClassRecordInfo(historyClassBean.getData().getDataList());
                        vu.setHomeData(historyClassBean.getData().getDataList(), refresh);
                    } else {
                        Util.showToast(NetHelper.getMsg(historyClassBean));
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                    getWaterfallFlowData(false);
                }
            });
        } else {
            // The offline path does the same follow-up, so the loading state still ends and the
            // refresh animation is closed by getWaterfallFlowData.
            hideLoading();
            getWaterfallFlowData(false);
        }
    }

    /**
     * 检查类别记录数据
     *
     * @param list 类别列表
     */
    private void checkClassRecordInfo(List<HistoryClassCategory> list) {
        // Acts only when no class record has been saved or the saved one has an empty id. For each
        // section with block type 1 and id 1 that has courses, it saves a record for the first
        // course with duration 0 and that course's first image.
        if (list == null || list.isEmpty()) return;
        ClassRecordInfo classRecordInfo = Helper.getClassRecordInfo();
        if (classRecordInfo == null || TextUtils.isEmpty(classRecordInfo.getId())) {
            for (HistoryClassCategory item : list) {
                if (item == null || item.getBlockType() != 1 || item.getId() != 1 || item.getCourseInfoList() == null || item.getCourseInfoList().isEmpty())
                    continue;
                ClassRecordInfo newClassRecordInfo = new ClassRecordInfo();
                newClassRecordInfo.setId(item.getCourseInfoList().get(0).getId());
                newClassRecordInfo.setDuration(0);
                newClassRecordInfo.setShareImg(Helper.getFirstImgUrl(item.getCourseInfoList().get(0).getListImageUrl()));
                Helper.saveClassRecordInfo(newClassRecordInfo);
            }
        }

    }

    /**
     * 初始化数据列表
     */
    private void initDataList() {
        // Creates the list lazily. A refresh clears it so the new page replaces the old one, while
        // load-more leaves it as it is.
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else if (refresh) {
            dataList.clear();
        }
    }

    /**
     * 获取瀑布流的数据
     *
     * @param isLoadMore 是否为加载更多操作
     */
    private void getWaterfallFlowData(final boolean isLoadMore) {
        // Offline or out of pages, no request is sent; the refresh or load animation is just ended
        // so it does not hang.
        if (!Util.checkNet()) {
            vu.finishRefreshAndLoad(isLoadMore);
        } else {
            if (!hasMore) {
                Utils.showToast(getString(R.string.has_no_more));
                vu.finishRefreshAndLoad(isLoadMore);
            } else {
                // The cursor fields select the page, and the other filter arguments are passed as
                // empty strings.
                NetHelper.getClassByType("", "", lastId, lastOnlineTime, "").execute(new BeanCallback<HistoryClassCateBean>(HistoryClassCateBean.class) {
                    @Override
                    protected void onSuccess(HistoryClassCateBean historyClassCateBean, Response<HistoryClassCateBean> response) {
                        if (historyClassCateBean != null && historyClassCateBean.getData() != null && historyClassCateBean.suc()) {
                            if (getActivity() == null || getActivity().isFinishing() || vu == null) return;
                            // The list is cleared only after a successful response, so a failed
                            // refresh leaves the old items on screen.
                            initDataList();
                            if (historyClassCateBean.getData().getDataList() == null || historyClassCateBean.getData().getDataList().isEmpty()) {
                                // An empty page ends paging. The toast appears only on load-more,
                                // so a refresh that returns nothing just shows the cleared list.
                                hasMore = false;
                                if (!refresh) {
                                    Utils.showToast(getString(R.string.has_no_more));
                                }
                            } else {
                                // The cursor comes from the last element. With a 10-item page it
                                // is taken from index 9, and the next request continues after that
                                // item.
                                lastId = historyClassCateBean.getData().getDataList().get(historyClassCateBean.getData().getDataList().size() - 1).getId();
                                lastOnlineTime = historyClassCateBean.getData().getDataList().get(historyClassCateBean.getData().getDataList().size() - 1).getOnlineTime();
                                dataList.addAll(historyClassCateBean.getData().getDataList());
                            }
                            vu.setWaterfallFlowData(dataList);
                        } else {
                            Util.showToast(NetHelper.getMsg(historyClassCateBean));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (vu != null) {
                            vu.finishRefreshAndLoad(isLoadMore);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows loading and sends the request. A successful response with data opens
     * MyConstitutionActivity. Any other response, or an error, opens ConstitutionTestActivity.
     * Loading is hidden in onFinish, and with no network nothing happens at all.
     */
    private void getMyConstitution() {
        if (Util.checkNet()) {
            showLoading();
            NetHelper.myConstitution("").execute(new BeanCallback<MyConstitutionBean>(MyConstitutionBean.class) {
                @Override
                protected void onSuccess(MyConstitutionBean myConstitutionBean, Response<MyConstitutionBean> response) {
                    if (myConstitutionBean != null && myConstitutionBean.suc() && myConstitutionBean.getData() != null) {
                        if (getActivity() == null || getActivity().isFinishing() || vu == null) return;
                        startActivity(new Intent(getActivity(), MyConstitutionActivity.class));
                    } else {
                        if (getActivity() == null || getActivity().isFinishing() || vu == null) return;
                        startActivity(new Intent(getActivity(), ConstitutionTestActivity.class));
                    }
                }

                @Override
                protected void onError(MyConstitutionBean myConstitutionBean, Response<MyConstitutionBean> response) {
                    super.onError(myConstitutionBean, response);
                    if (getActivity() == null || getActivity().isFinishing() || vu == null) return;
                    startActivity(new Intent(getActivity(), ConstitutionTestActivity.class));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }
            });
        }
    }

    /**
     * 测试体质
     *
     * @param event event
     */
    @Subscribe
    public void checkConstitution(CheckConstitutionEvent event) {
        // Received only while resumed, because registration is tied to afterResume and
        // beforePause.
        if (event == null) return;
        getMyConstitution();

    }
}
