/*
 * Paged list of system messages. lastId is the paging cursor: empty asks for the first page, and
 * after each non-empty page it holds the id of the last item received. refresh decides whether a
 * page replaces the list or is appended to it. The first page also writes the newest message's
 * content and time to the chat-list entry keyed "0" and "3", and opening the screen clears that
 * entry's unread flag. viewClick uses the adapter that initView creates, so initView must run
 * first.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.SysMsgView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.SysMsgBean;
import com.norroto.syvavel.db.persenter.ChatListPersenter;
import com.norroto.syvavel.persenter.ImPersenter;
import com.norroto.syvavel.ui.adapter.SysMsgAdapter;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.Utils;
import com.norroto.syvavel.util.pull.PullToRefreshLayout;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.ArrayList;
import java.util.List;

public class SysMsgActivity extends BaseActivity implements SysMsgView {

    @BindView(R.id.pull_icon)
    ImageView pullIcon;
    @BindView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.state_iv)
    ImageView stateIv;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.pullup_icon)
    ImageView pullupIcon;
    @BindView(R.id.loading_icon)
    ImageView loadingIcon;
    @BindView(R.id.loadstate_tv)
    TextView loadstateTv;
    @BindView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @BindView(R.id.pulllayout)
    PullToRefreshLayout pulllayout;
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    private ImPersenter imPersenter;
    /**
     * Empty means the first page; otherwise it is the last item's id from the previous page.
     */
    private String lastId = "";
    private SysMsgAdapter adapter;
    private List<SysMsgBean.DataBean.DataListBean> list = new ArrayList<>();
    /**
     * true means the next response replaces the list, false means it is appended.
     */
    private boolean refresh = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_msg);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        imPersenter = new ImPersenter(mActivity, this);
        // The first request goes out before the adapter is attached; its result arrives later
        // through onSuccess.
        imPersenter.getSysMsg(lastId);
        recyclerList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new SysMsgAdapter(mActivity, list);
        recyclerList.setAdapter(adapter);
        // Opening the screen marks the system message entry as having no unread messages.
        new ChatListPersenter("0", 3 + "").sethasunmsg(false);


    }

    @Override
    protected void viewClick() {
        // When the adapter asks for a reload, paging restarts from the first page.
        adapter.setUpData(new SysMsgAdapter.UpData() {
            @Override
            public void upData() {

                lastId = "";
                refresh = true;
                imPersenter.getSysMsg(lastId);

            }
        });
        pulllayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                lastId = "";
                refresh = true;
                imPersenter.getSysMsg(lastId);

                // Both indicators end as soon as the request is sent; they do not wait for the
                // response.
                pulllayout.refreshFinish(0);
                pulllayout.loadmoreFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                refresh = false;
                // lastId is kept, so this requests the page after the last item already shown.
                imPersenter.getSysMsg(lastId);

                pulllayout.refreshFinish(0);
                pulllayout.loadmoreFinish(0);
            }
        });
    }

    @Override
    public void onSuccess(SysMsgBean bean) {


        // A null or empty page changes neither the list nor lastId. For example, if page three is
        // empty, lastId keeps the last id of page two, and the next pull-up sends the same cursor
        // again.
        if (bean != null && bean.getData() != null && bean.getData().getDataList() != null && !bean.getData().getDataList().isEmpty()) {


            // The entry's record and time come from the first item of the first page, the newest
            // message. A load-more page holds older messages and leaves them as they are.
            if (refresh) {
                new ChatListPersenter("0", 3 + "").setRecord(bean.getData().getDataList().get(0).getContent());
                new ChatListPersenter("0", 3 + "").setTime(Utils.dateToStamp(bean.getData().getDataList().get(0).getCreateTime()) + "");
            }

            // Example: a page whose items have ids 50, 49 and 48 sets lastId to "48" for the next
            // load-more request.
            lastId = bean.getData().getDataList().get(bean.getData().getDataList().size() - 1).getId() + "";

            if (refresh) {
                // The list field now points at the response's own list, and later pages are
                // appended to that list.
                list = bean.getData().getDataList();
            } else {

                list.addAll((bean.getData().getDataList()));
            }

            adapter.setData(list);


        } else {
            showToast("没有更多了");
        }


    }

    @Override
    public void onFailure(String messger, String code) {
        showDialog(messger, new OnDialog() {

            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // On leaving, an "updata" broadcast with no extras is sent.
        intent = new Intent();
        intent.setAction("updata");

        sendBroadcast(intent);

    }
}
