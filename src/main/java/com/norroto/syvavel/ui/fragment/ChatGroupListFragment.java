/*
 * Shows a paged list of the user's chat groups of a given type, fetched from the network.
 * refresh() resets the cursor and hasMore, then requests the first page. Load-more requests the
 * page after the sortNo of the last item received. Items accumulate in dataList, which is cleared
 * only when a refresh page arrives, and the whole list goes to the view each time. A
 * RefreshChatGroupEvent restarts from the first page while this fragment is visible.
 */
package com.norroto.syvavel.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.ChatGroupBean;
import com.norroto.syvavel.mode.entity.ChatGroupInfo;
import com.norroto.syvavel.mode.event.RefreshChatGroupEvent;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterV4Fragment;
import com.norroto.syvavel.ui.vu.ChatGroupListFgVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatGroupListFragment extends BasePresenterV4Fragment<ChatGroupListFgVu> {
    /**
     * Created on the first successful page, so it stays null until then.
     */
    private List<ChatGroupInfo> dataList;
    /**
     * Must be set through setType before data loads; while it is empty, getData returns without
     * sending a request.
     */
    private String type;
    /**
     * True while the page being fetched starts a fresh list. It decides whether initDataList
     * clears old items, and whether an empty page shows the no-data view or a toast.
     */
    private boolean refresh = true;
    private boolean hasMore = true;
    /**
     * Paging cursor: the sortNo of the last item received, sent with the next request. Empty means
     * the first page.
     */
    private String lastSortNo = "";
    @Override
    protected Class<ChatGroupListFgVu> getVuClass() {
        return ChatGroupListFgVu.class;
    }

    public static ChatGroupListFragment newInstance(){
        return new ChatGroupListFragment();
    }

    @Override
    protected void onBindVu(Bundle savedInstanceState) {
        super.onBindVu(savedInstanceState);
        init();
    }

    @Override
    protected void afterResume() {
        super.afterResume();
    }

    @Override
    protected void beforePause() {
        super.beforePause();
    }

    @Override
    protected void loadData() {
        super.loadData();
        refresh();
    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
        vu.unBind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
    }

    public void setType(String type) {
        this.type = type;
    }

    private void init() {
        // Pairs with the unregister call in onDestroyVu.
        EventBus.getDefault().register(this);
        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // refresh is cleared before the request, so the arriving page is appended to
                // dataList rather than replacing it.
                refresh = false;
                getData(true);
            }
        });
    }


    private void refresh() {
        refresh = true;
        lastSortNo = "";
        hasMore = true;
        getData(false);
    }

    /**
     * Called only after a successful response, so a failed refresh leaves the old items on screen.
     */
    private void initDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            if (refresh) {
                dataList.clear();
            }
        }
    }

    private void getData(final boolean isLoadMore) {
        if (!TextUtils.isEmpty(type)) {
            // Without network the spinner is stopped at once and no request is sent.
            if (!Util.checkNet()) {
                vu.finishRefreshAndLoad(isLoadMore);
                return;
            }
            // After an empty page, no further request goes out until refresh() sets hasMore again.
            if (!hasMore) {
                Utils.showToast(getString(R.string.has_no_more));
                vu.finishRefreshAndLoad(isLoadMore);
                return;
            }
            NetHelper.getMyChatGroupList(type, lastSortNo).execute(new BeanCallback<ChatGroupBean>(ChatGroupBean.class) {
                @Override
                protected void onSuccess(ChatGroupBean data, Response<ChatGroupBean> response) {
                    if (data != null && data.suc() && data.getData() != null) {
                        // The response can arrive after the activity is finishing or the view is
                        // released; then nothing is updated.
                        if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                            initDataList();
                            if (data.getData().getDataList() != null && !data.getData().getDataList().isEmpty()) {
                                vu.showNoDataView(false);
                                // For example, a page whose last item has sortNo "42" makes the
                                // next load-more send "42" as lastSortNo.
                                lastSortNo = data.getData().getDataList().get(data.getData().getDataList().size() - 1).getSortNo();
                                dataList.addAll(data.getData().getDataList());
                            } else {
                                // An empty page ends paging: on refresh it shows the no-data view,
                                // on load-more a "no more" toast.
                                hasMore = false;
                                if (!refresh)
                                    Utils.showToast(getString(R.string.has_no_more));
                                else
                                    vu.showNoDataView(true);
                            }
                            vu.setData(dataList);
                        }
                    } else {
                        Util.showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(ChatGroupBean data, Response<ChatGroupBean> response) {
                    super.onError(data, response);
                    Util.showToast(NetHelper.getMsg(data));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish stops the refresh or load-more animation after both success and
                    // error.
                    if (vu != null) {
                        vu.finishRefreshAndLoad(isLoadMore);
                    }
                }
            });
        }
    }

    @Subscribe
    public void refreshChatGroup(RefreshChatGroupEvent event) {
        // Only the visible instance refreshes when the event is posted.
        if (event != null && getUserVisibleHint()) {
            refresh();
        }
    }
}
