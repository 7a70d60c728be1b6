/*
 * Lists the user's groups in a paged list with pull-to-refresh and load-more, and forwards one
 * piece of content to whichever group is tapped. Refresh and load-more gestures go through
 * getFlockList to FlockPersenter, which answers through onSuccess or onFailure; lastId, hasMore
 * and refresh carry the paging state between those calls. A tap sends the intent's "data" extra
 * with LocalUDPDataSender, using a type code chosen from the "type" extra, and stores an OnBack
 * handler. When MsgBReceiver later calls OnQosBack with the message ids, that handler saves the
 * message record and a chat-list entry, and closes the screen if the record was saved.
 */
package com.norroto.syvavel.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.GetMyFolckView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.GetMyFolckBean;
import com.norroto.syvavel.db.persenter.ChatListPersenter;
import com.norroto.syvavel.db.persenter.RecordPersenter;
import com.norroto.syvavel.im.conf.IMConfig;
import com.norroto.syvavel.im.core.LocalUDPDataSender;
import com.norroto.syvavel.persenter.FlockPersenter;
import com.norroto.syvavel.ui.adapter.MyFlockAdapter;
import com.norroto.syvavel.ui.broadcast.MsgBReceiver;
import com.norroto.syvavel.ui.broadcast.QosBack;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.Utils;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.ArrayList;
import java.util.List;

public class FlockActivity extends BaseActivity implements GetMyFolckView, QosBack{

    /**
     * Listens for the "msgb" broadcast and reports back through this activity's QosBack methods;
     * it is registered in initView and unregistered in onDestroy.
     */
    private MsgBReceiver msgReceiver;
    @BindView(R.id.titleBarLayout)
TitleBarLayout titleBarLayout;
    @BindView(R.id.recycler_list)
RecyclerView recyclerList;
    @BindView(R.id.fom_refresh_layout)
TwinklingRefreshLayout fomRefreshLayout;
private FlockPersenter flockPersenter;
    /**
     * Never reassigned after the constructor, so every group request passes two empty strings.
     */
    private String flockType,ownerType;
    private MyFlockAdapter adapter;
    private List<GetMyFolckBean.DataBean.DataListBean> list;
    /**
     * Becomes false once a page comes back empty; getFlockList then sends no requests until a
     * refresh sets it back to true.
     */
    private boolean hasMore;
    /**
     * Set by a pull-to-refresh so the next successful response clears the list first; onSuccess
     * resets it once a response with data arrives, so later load-more pages append.
     */
    private boolean refresh;
    /**
     * Paging cursor: an empty string asks for the first page, otherwise it holds the sortNo of the
     * last item received.
     */
    private String lastId;
    private String msgType;
    /**
     * Only one pending handler is kept; each sendMsg call replaces the previous one.
     */
    private OnBack onBack;
    private String intentData;
    /**
     * Result of the most recent record save; the screen closes only when it is true.
     */
    private boolean recordSaved;

    public FlockActivity(){
        flockType="";
        ownerType="";
        list=new ArrayList<>();
        hasMore = true;
        lastId = "";
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flock);
        // Binds the annotated views after setContentView, so initView and viewClick can use them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The content to forward and the code that picks its message type both come from the
        // launching intent.
        intentData=getIntent().getStringExtra("data");
        msgType=getIntent().getStringExtra("type");
        recyclerList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter=new MyFlockAdapter(mActivity,list);
        recyclerList.setAdapter(adapter);
        flockPersenter=new FlockPersenter(mActivity,this);
        msgReceiver = new MsgBReceiver(mActivity,this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("msgb");
        // Must be matched by an unregister, which onDestroy does.
        registerReceiver(msgReceiver, intentFilter);//注册广播
        fomRefreshLayout.setAutoLoadMore(true);
        fomRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts paging from the first page and allows requests again.
                refresh = true;
                lastId = "";
                hasMore = true;
                getFlockList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load more leaves lastId and refresh unchanged, so the request continues from the
                // last sortNo received.
                getFlockList();
            }
        });
        // Runs the onRefresh listener above, so the first page loads as soon as the screen is set
        // up.
        fomRefreshLayout.startRefresh();
    }

    @Override
    protected void viewClick() {
        adapter.setOnClick(new MyFlockAdapter.OnClick() {
            @Override
            public void onClick(String id, String name, String headurl) {
                // Maps the "type" extra to the message type code that is sent: "w" to 1, "t" to 2,
                // "s" to 6 and "n" to 8; any other value sends nothing.
                if ("w".equals(msgType)) {
                    sendMsg(id, "1", intentData);
                }else if ("t".equals(msgType)) {
                    sendMsg(id, "2", intentData);
                }else if ("s".equals(msgType)){
                    sendMsg(id,"6",intentData);
                }else if ("n".equals(msgType)){
                    sendMsg(id,"8",intentData);
                }
            }
        });
    }

    @Override
    public void onSuccess(GetMyFolckBean bean) {
        // Stops both spinners first, whatever the response contains.
        finishRefreshAndLoad();
        initFlockList(refresh);
        if (null != bean && null != bean.getData()){
            List<GetMyFolckBean.DataBean.DataListBean> tempList = bean.getData().getDataList();
            if (null != tempList && !tempList.isEmpty()){
                // Example: if the last item on a page has sortNo 42, lastId becomes "42" and is
                // the cursor for the next request.
                lastId = tempList.get(tempList.size() - 1).getSortNo() + "";
                list.addAll(tempList);
            }else {
                hasMore = false;
                // An empty page after a refresh shows no toast; only an empty load-more page does.
                if (!refresh)
                    Utils.showToast("没有更多了");
            }
            refresh = false;
            adapter.setData(list);
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        finishRefreshAndLoad();
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

    private void initFlockList(boolean refresh) {
        if (null == list) {
            list = new ArrayList<>();
        } else if (refresh)
            list.clear();
    }

    private void finishRefreshAndLoad(){
        fomRefreshLayout.finishRefreshing();
        fomRefreshLayout.finishLoadmore();
    }

    private void getFlockList() {
        // With no network, the spinners are stopped and no request is made.
        if (!Utils.checkNet()){
            finishRefreshAndLoad();
            return;
        }
        if (!hasMore) {
            finishRefreshAndLoad();
            Utils.showToast("没有更多了");
            return;
        }
        flockPersenter.getMyFolck(flockType, ownerType, lastId);
    }

    public void sendMsg(final String id, final String type,final String data){
        // Sends in the background; onPostExecute only logs the outcome and treats a result code of
        // 0 as success.
        new LocalUDPDataSender.SendCommonDataAsync(mActivity, id, type, data, "2", id,1,0) {
            @Override
            protected void onPostExecute(Integer code) {
                LogUtil.i("数据[" + data + "]发送" + (code == 0 ? "成功" : "失败"));
            }
        }.execute();
        // The handler is stored after the send starts, and it runs when OnQosBack fires with the
        // ids.
        setOnBack(new OnBack() {
            @Override
            public void onBack(String oldMsgId, String msgId) {
                // msgId must be a decimal number because it is parsed as a long, and type must be
                // an integer string for Integer.parseInt; the chat-list entry on the next line is
                // written whether or not this save succeeded.
                recordSaved = new RecordPersenter(id, "1", Long.parseLong(msgId), getUId())
                        .setRes(id, "1", Integer.parseInt(type), data, Long.parseLong(msgId), 1,
                                System.currentTimeMillis(), getUId(), true, 0, true);
                new ChatListPersenter(id, "1").setRecord(Utils.getChatListRecord(Utils.getUId(), IMConfig.getMsgContent(type, data)));
                if (recordSaved){
                    showToast("转发成功");
                    finshActivity();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(msgReceiver);
    }

    /**
     * Both overloads pass the ids to the stored handler in the same way, and the second ignores
     * its status; nothing happens until a sendMsg call has registered a handler.
     */
    @Override
    public void OnQosBack(String oldMsgId, String msgId) {
        if (onBack != null) {
            onBack.onBack(oldMsgId, msgId);
        }
    }

    @Override
    public void OnQosBack(String oldMsgId, String msgId, int status) {
        if (onBack != null) {
            onBack.onBack(oldMsgId, msgId);
        }
    }

    public interface OnBack{
        void onBack(String oldMsgId, String msgId);
    }

    public void setOnBack(OnBack onBack) {
        this.onBack = onBack;
    }
}
