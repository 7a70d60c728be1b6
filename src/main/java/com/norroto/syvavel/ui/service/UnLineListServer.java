/*
 * Syncs offline chat data once the service is created. It loads or resets the stored group chat
 * list, then asks the server for the group list (full when nothing is stored, incremental
 * otherwise) and for offline private messages from an empty cursor. The group-list callback
 * reconciles stored groups against the server list on a worker thread by deleting, updating or
 * adding entries, and it ensures a pinned system entry exists. The private-message callback pages
 * by re-requesting from the last msgId, stores each page on its own thread and posts every message
 * to the handler for a profile lookup. Both paths finish in updateChatList, which broadcasts
 * "updata" and stops the service.
 */
package com.norroto.syvavel.ui.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.View.UnLineMsgListView;
import com.norroto.syvavel.View.UnLineMsgView;
import com.norroto.syvavel.View.UserInfoView;
import com.norroto.syvavel.base.BaseService;
import com.norroto.syvavel.bean.MsgBean;
import com.norroto.syvavel.bean.UnLineMsgBean;
import com.norroto.syvavel.bean.UnLineMsgListBean;
import com.norroto.syvavel.bean.UserInfoBean;
import com.norroto.syvavel.db.dbbean.ChatListDb;
import com.norroto.syvavel.db.persenter.ChatListPersenter;
import com.norroto.syvavel.db.persenter.RecordPersenter;
import com.norroto.syvavel.im.conf.IMConfig;
import com.norroto.syvavel.persenter.ImPersenter;
import com.norroto.syvavel.persenter.UnLinePersenter;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.Utils;

import java.util.List;

public class UnLineListServer extends BaseService implements UnLineMsgListView, UnLineMsgView {
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that runs
     * field initialisation. The storage thread posts each private message here, so the profile
     * request starts from that thread rather than from the worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only private-message entries are handled, and the storage loop in
            // onSuccess(UnLineMsgBean) is the only sender shown.
            if (msg.obj == null || !(msg.obj instanceof UnLineMsgBean.DataBean.DataListBean)) {
                return;
            }
            final UnLineMsgBean.DataBean.DataListBean dataListBean = (UnLineMsgBean.DataBean.DataListBean) msg.obj;
            // Fetches the sender's profile, then rewrites the private entry keyed by the sender id
            // with type "2", using the returned name and avatar together with the message time,
            // group id, speech length and msgId. On failure nothing further is written.
            new ImPersenter(MyApplication.getContext()).getuserinfo("" + dataListBean.getFormUserId(), new UserInfoView() {
                @Override
                public void onSuccess(UserInfoBean infoBean) {
                    new ChatListPersenter("" + dataListBean.getFormUserId(), "2").setRes(infoBean.getData().getName(), infoBean.getData().getImageUrl(),
                            "" + Utils.dateToStamp(dataListBean.getCreateTime()), "2", "" + dataListBean.getGroupId(), "",
                            dataListBean.getSpeechLength(), 0, true, true, "", "" + dataListBean.getMsgId(), "");
                }

                @Override
                public void onFailure(String messger, String code) {

                }
            });
        }
    };
    private UnLinePersenter unLinePersenter;
    /**
     * Group entries of type "1" read at creation, or null after a reset. The group-list callback
     * uses it to tell stored groups from new ones.
     */
    private List<ChatListDb> localChatList;

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("启动获取列表服务");
        unLinePersenter = new UnLinePersenter(this, this, this);
        // Utils.cleanChatList() gates a wipe of every stored group chat entry, and
        // setCleanChatList is called afterwards to record that the wipe ran.
        if (Utils.cleanChatList()) {
            LogUtil.e("清除本地的群聊天列表");
            //清除本地所有群聊天数据
            new ChatListPersenter().cleanGroupChatList();
            Utils.setCleanChatList();
            localChatList = null;
        } else {
            localChatList = new ChatListPersenter().getChatListByType("1");
        }

        //若群未初始化的情况（未存储）
        if (null == localChatList || localChatList.isEmpty()) {
            // With no stored groups the full list is requested, otherwise the incremental one; the
            // result is handled by the group-list onSuccess below.
            unLinePersenter.getMsgListFull();
        } else {
            unLinePersenter.getMsgList();
        }
        //获取离线私聊信息
        unLinePersenter.getMsg("");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }


    /**
     * 群列表
     *
     * @param bean
     */
    @Override
    public void onSuccess(final UnLineMsgListBean bean) {
        // Returning here skips updateChatList, so this path neither broadcasts nor calls stopSelf.
        if (bean == null || bean.getData() == null || bean.getData().getDataList() == null) {
            LogUtil.e("获取群列表为空，请检查！");
            return;
        }

        // Reconciliation runs off the calling thread because each step reads or writes the local
        // chat-list store.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //清除旧的所有群聊天的LastActMsgId
                if (null != localChatList && !localChatList.isEmpty()) {
                    // The LastActMsgId wipe has its own one-time flag and runs only when groups
                    // were already stored.
                    if (Utils.cleanLastActMsgId()) {
                        LogUtil.e("清除所有聊天列表的LastActMsgId");
                        new ChatListPersenter().cleanLastActMsgId();
                        Utils.setCleanLastActMsgId();
                    }
                }

                //更新本地存在的群
                if (null != localChatList && !localChatList.isEmpty()) {
                    for (int i = 0; i < localChatList.size(); i++) {
                        // Each stored group is matched to the server list by uid. If it is absent,
                        // it is deleted locally. If it is present with hasOfflineMsg not equal to
                        // 1, only its name, icon and type are refreshed. If it is present with
                        // offline messages, addChatList rewrites the whole entry.
                        final UnLineMsgListBean.DataBean.DataListBean groupBean = getDataListBean(bean, localChatList.get(i).getUid());

                        if (groupBean == null) {//收不到，已经不在了
                            new ChatListPersenter().delUserRes(localChatList.get(i).getUid());
                            continue;
                        }

                        if (groupBean.getHasOfflineMsg() != 1) {
                            new ChatListPersenter(localChatList.get(i).getUid(), localChatList.get(i).getChattype()).updateBaseInfo(groupBean.getName(), groupBean.getIconUrl(), groupBean.getType());
                            continue;
                        }
                        addChatList(groupBean);
                    }
                }

                //增加新的Chatlist记录
                for (UnLineMsgListBean.DataBean.DataListBean groupBean : bean.getData().getDataList()) {
                    if (groupBean == null) {
                        continue;
                    }
                    //非本地的->就增加
                    if (!contains(localChatList, groupBean.getId() + "")) {
                        // A server group is added when its id is not among the stored uids. When
                        // localChatList is null, contains returns false, so every server group is
                        // added, which is the path on a first sync or after a reset.
                        addChatList(groupBean);
                    }
                }

                //先置顶 info
                new ChatListPersenter("0", "3").setTop(true, 1L);

                //若本地不存在，初始一个信息群
                if (!new ChatListPersenter().hasChatList("0", "3")) {
                    // The system entry uses uid "0" and type "3". setTop runs before the existence
                    // check, and the entry is created with empty time and content only if it is
                    // still missing.
                    new ChatListPersenter("0", "3").setRes("系统消息", "sys", "", "3", "0", "", 0, 0, false, false, "", "", "");
                }

                updateChatList();
            }
        }).start();
    }

    //是否包含
    private boolean contains(List<ChatListDb> localChatList, String groupId) {

        // Returns false for a null or empty list or an empty id, skips null rows and compares ids
        // as strings against getUid().
        if (localChatList == null || localChatList.isEmpty() || TextUtils.isEmpty(groupId)) {
            return false;
        }

        for (ChatListDb chatListDb : localChatList) {
            if (chatListDb == null) {
                continue;
            }

            if (groupId.equals(chatListDb.getUid())) {
                return true;
            }
        }

        return false;
    }


    /**
     * 获取群详情
     */
    private UnLineMsgListBean.DataBean.DataListBean getDataListBean(UnLineMsgListBean bean, String groupId) {
        // Linear search for the entry whose numeric id, turned into a string, equals groupId; for
        // example, "12" matches an entry with id 12. It returns null when the list or the id is
        // empty or when nothing matches.
        if (bean == null || bean.getData() == null || bean.getData().getDataList() == null || bean.getData().getDataList().isEmpty() || TextUtils.isEmpty(groupId)) {
            return null;
        }

        for (UnLineMsgListBean.DataBean.DataListBean groupBean : bean.getData().getDataList()) {
            if (groupBean == null) {
                continue;
            }

            if (groupId.equals(groupBean.getId() + "")) {
                return groupBean;
            }
        }

        return null;
    }

    /**
     * 增加chat列表
     */
    private void addChatList(UnLineMsgListBean.DataBean.DataListBean dataListBean) {
        if (dataListBean == null) {
            return;
        }

        String msgContent = "";

        // Kind 58 carries a JSON MsgBean whose content field becomes the preview. If Gson yields
        // null, the preview stays empty. Other kinds use the raw msgContent.
        if (dataListBean.getMsgKind() == 58) {
            MsgBean msgBean = new Gson().fromJson(dataListBean.getMsgContent(), MsgBean.class);
            if (null != msgBean) {
                msgContent = msgBean.getContent();
            }
        } else {
            msgContent = dataListBean.getMsgContent();
        }

        addChatListRecord(dataListBean, msgContent);
    }


    /**
     * 增加chat列表
     */
    private void addChatListRecord(UnLineMsgListBean.DataBean.DataListBean dataListBean, String msgContent) {
        if (dataListBean == null) {
            return;
        }
        String msgType = dataListBean.getMsgType() + "";
        // Group entries are keyed by the group id with chat type "1". The preview joins the sender
        // id with IMConfig.getMsgContent for the message type. Both boolean flags follow
        // hasOfflineMsg == 1, and the message time and top time go through Utils.dateToStamp.
        new ChatListPersenter(dataListBean.getId() + "", "1").setRes(dataListBean.getName(), dataListBean.getIconUrl(),
                "" + Utils.dateToStamp(dataListBean.getMsgTime()), "1",
                "" + dataListBean.getId(), Utils.getChatListRecord(dataListBean.getMsgSenderId() + "", IMConfig.getMsgContent(msgType, msgContent)), 0, dataListBean.getType(),
                dataListBean.getHasOfflineMsg() == 1 ? true : false, dataListBean.getHasOfflineMsg() == 1 ? true : false, dataListBean.getAdminId() + "", dataListBean.getMsgId() + "",
                dataListBean.getLastActMsgId() + "", dataListBean.getIsTop(), Utils.dateToStamp(dataListBean.getTopTime()), dataListBean.getIsDonotDisturb(), dataListBean.getIsForbid(), dataListBean.getAtType());
    }

    /**
     * A failed group-list request writes nothing and does not call stopSelf.
     */
    @Override
    public void onFailure(String messger, String code) {

    }


    /**
     * 离线私聊消息回调
     */
    @Override
    public void onSuccess(UnLineMsgBean bean) {
        // A null bean, data or list is logged and dropped without a broadcast.
        if (bean == null || bean.getData() == null || bean.getData().getDataList() == null) {
            LogUtil.e("获取离线私聊信息为空");
            return;
        }

        // An empty page ends the paging chain: no further request is made and nothing is stored or
        // broadcast.
        if (bean.getData().getDataList().isEmpty()) {
            return;
        }

        // The last item's msgId is the cursor for the next page. That page goes to a separate view
        // that hands it back to this callback for storing.
        int size = bean.getData().getDataList().size();
        //继续获取离线信息
        new UnLinePersenter(MyApplication.getContext()).getMsg("" + bean.getData().getDataList().get(size - 1).getMsgId(), new UnLineMsgView() {
            // Each next page re-enters this method, so requests continue until a page is empty,
            // null or fails, and each page gets its own storage thread.
            @Override
            public void onSuccess(UnLineMsgBean bean) {
                UnLineListServer.this.onSuccess(bean);
            }

            @Override
            public void onFailure(String messger, String code) {

            }
        });

        //存储信息列表
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (UnLineMsgBean.DataBean.DataListBean dataListBean : bean.getData().getDataList()) {
                    if (dataListBean == null) {
                        continue;
                    }
                    //系统消息
                    if (dataListBean.getFormUserId() == 0) {
                        // Sender id 0 marks a system message. It overwrites the time and content
                        // of the pinned system entry and skips record storage and the profile
                        // lookup.
                        new ChatListPersenter("0", "3").setRes("系统消息", "sys", "" + Utils.dateToStamp(dataListBean.getCreateTime()), "3", dataListBean.getFormUserId() + "",
                                dataListBean.getMsgContent(), 0, 0, true, true, "", "", "");
                        continue;
                    }

                    //私聊信息存到 record
                    String msgType = dataListBean.getType() + "";
                    // For any other sender, the private entry (uid = sender id, type "2") gets the
                    // formatted preview, a record is stored, and the item is posted to the
                    // handler.
                    new ChatListPersenter(dataListBean.getFormUserId() + "", "2").setRecord(IMConfig.getMsgContent(msgType, dataListBean.getMsgContent()));
                    addChatRecord(dataListBean);

                    Message message = handler.obtainMessage();
                    message.obj = dataListBean;
                    handler.sendMessage(message);
                }
                // Runs once per stored page, after its loop finishes.
                updateChatList();
            }
        }).

                start();

    }

    /**
     * Stores one private message as a record under the sender's id with chat type "2", carrying
     * the message type, the extracted content, msgId, sender id, speech length and createTime
     * converted by Utils.dateToStamp.
     */
    private void addChatRecord(UnLineMsgBean.DataBean.DataListBean dataListBean) {
        if (dataListBean == null) {
            return;
        }

        String msgContent = "";

        // Same kind-58 unwrapping as addChatList, but the kind comes from getKind() on the
        // private-message bean.
        if (dataListBean.getKind() == 58) {
            MsgBean msgBean = new Gson().fromJson(dataListBean.getMsgContent(), MsgBean.class);
            if (null != msgBean) {
                msgContent = msgBean.getContent();
            }
        } else {
            msgContent = dataListBean.getMsgContent();
        }

        //创建一条聊天记录
        new RecordPersenter().setRes(dataListBean.getFormUserId() + "", "2", dataListBean.getType(), msgContent,
                dataListBean.getMsgId(), dataListBean.getFormUserId() == 0 ? 3 : 2,
                Utils.dateToStamp(dataListBean.getCreateTime()), dataListBean.getFormUserId() + "", false, dataListBean.getSpeechLength());


    }

    /**
     * Broadcasts the "updata" action so receivers can refresh the chat list, then calls stopSelf.
     * It is reached from the group-list thread and from every private-message page thread.
     */
    private void updateChatList() {
        intent = new Intent();
        intent.setAction("updata");
        sendBroadcast(intent);
        stopSelf();
    }
}
