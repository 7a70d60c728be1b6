/*
 * Handles each incoming IM broadcast. getData copies the extras into fields, then onReceive routes
 * by channel (stype) to save the message, keep the chat list row current, show a badge and
 * notification, push the message into an open ChatActivity or live room, ring, and, except for
 * live room messages, broadcast "updata". One-to-one and group messages share handNewMsg, class
 * messages are saved to every matching chat list row, and live room messages are only stored and
 * posted on EventBus. State lives in the per-broadcast fields, in static ChatActivity members and
 * in the static onLine/onlinesize pair. Exceptions thrown while handling are caught and logged in
 * onReceive, which ends the rest of that message's handling.
 */
package com.norroto.syvavel.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.View.UserInfoView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.DataBean;
import com.norroto.syvavel.bean.JPushMsg;
import com.norroto.syvavel.bean.JPushMsgExtra;
import com.norroto.syvavel.bean.LiveMsgContent;
import com.norroto.syvavel.bean.LiveMsgEvent;
import com.norroto.syvavel.bean.MessageInfo;
import com.norroto.syvavel.bean.UserInfoBean;
import com.norroto.syvavel.db.dbbean.ChatListDb;
import com.norroto.syvavel.db.dbbean.FlockHeadDb;
import com.norroto.syvavel.db.persenter.ChatListPersenter;
import com.norroto.syvavel.db.persenter.FlockHeadPersenter;
import com.norroto.syvavel.db.persenter.RecordPersenter;
import com.norroto.syvavel.im.conf.IMConfig;
import com.norroto.syvavel.persenter.ImPersenter;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.activity.ChatActivity;
import com.norroto.syvavel.ui.activity.LiveBroadcastActivity;
import com.norroto.syvavel.ui.notificaiton.MsgNotification;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.BadgeUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.Utils;
import com.norroto.syvavel.util.http.HttpRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllMsgReceiver extends BroadcastReceiver {
    /**
     * These fields are overwritten by getData at the start of each onReceive and read by every
     * helper, so they describe only the broadcast being handled.
     */
    private String uid;
    private String typeMsg;
    private String dataContent;
    private String msgid;
    private String userid;
    private int sl;
    private String mtype;
    private String isback;
    private String errorMsg;
    private String at;

    private boolean acceptNotification;//是否接收推送消息

    /**
     * Static, so the one listener set through setOnLine serves every receiver instance; while it
     * is null, nothing is told.
     */
    public static OnLine onLine;
    /**
     * Static count of messages that arrived while ChatActivity was not at the bottom; this class
     * only ever increments it.
     */
    public static int onlinesize = 0;

    public static void setOnLine(OnLine line) {
        onLine = line;
    }

    public interface OnLine {
        void onLine();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            getData(intent);
            try {
                // isback "1" marks a failed send echoed back: only errorMsg is shown as a toast,
                // and nothing is stored or notified.
                if ("1".equals(isback)) {
                    Utils.showToast(errorMsg);
                } else {
                    // Read once per broadcast; every later notification and ring decision uses
                    // this value.
                    acceptNotification = Helper.acceptNotification();
                    // stype（消息渠道）：1用户方式,2群组方式,3课堂方式,4直播间方式
                    switch (mtype) {
                        // The channel is mapped to the chat type used everywhere below, where "1"
                        // means group and "2" means one-to-one: stype "1" (user) becomes "2" and
                        // stype "2" (group) becomes "1".
                        case "1":
                            handNewMsg("2");
                            break;
                        case "2":
                            handNewMsg("1");
                            break;
                        case "3":
                            // Class chat rows that received this message; the ring check below
                            // uses it. The live branch never adds to it.
                            List<ChatListDb> needPlayRingList = new ArrayList<>();
                            if ("7".equals(typeMsg)) {
                                //直播消息
                                LiveMsgContent liveMsgContent = JSON.parseObject(dataContent, LiveMsgContent.class);
                                // The parsed content only serves to reject an empty message; the
                                // raw dataContent is what gets stored.
                                if (liveMsgContent == null) {
                                    LogUtil.e("解析直播间消息内容为空，请检查！");
                                    return;
                                }
                                if (acceptNotification) {
                                    setNotification("直播间消息", "直播");
                                }
                                // A live message goes to every chat list row, and each is saved as
                                // a group record under that row's uid.
                                List<ChatListDb> groupList = new ChatListPersenter().getId();
                                if (groupList == null || groupList.isEmpty()) {
                                    LogUtil.e("无任何聊天记录");
                                    return;
                                }
                                for (int i = 0; i < groupList.size(); i++) {
                                    if (Utils.isForeground(ChatActivity.class.getName()) && groupList.get(i).getUid().equals(ChatActivity.id)) {
                                        updateChatActivity("1", dataContent);
                                    }
                                    saveRecord("1", groupList.get(i).getUid(), dataContent);
                                }
                            } else {
                                //解析课堂数据
                                DataBean dataBean = new Gson().fromJson(dataContent, DataBean.class);
                                if (dataBean == null) {
                                    LogUtil.e("解析课堂消息为空，请检查！");
                                    return;
                                }
                                if (acceptNotification) {
                                    setNotification("课堂消息", Utils.getChatListRecord(userid, dataBean.getContent()));
                                }
                                List<ChatListDb> list = new ChatListPersenter().getId();
                                if (list == null || list.isEmpty()) {
                                    LogUtil.e("无任何聊天记录");
                                    return;
                                }
                                // ungroups不为空的时候，以ungroups为主。
                                // 为空的时候按群类型筛选。
                                if (!TextUtils.isEmpty(dataBean.getUnGroups()) && !"null".equals(dataBean.getUnGroups())) {
                                    // Spaces are stripped before splitting, so "12, 34" gives
                                    // ["12","34"], and rows with uid 12 or 34 are skipped.
                                    String[] ungroupsIds = dataBean.getUnGroups().replace(" ", "").split(",");
                                    for (int i = 0; i < list.size(); i++) {
                                        if (!Arrays.asList(ungroupsIds).contains(list.get(i).getUid())) {
                                            needPlayRingList.add(list.get(i));
                                            if (Utils.isForeground(ChatActivity.class.getName()) && list.get(i).getUid().equals(ChatActivity.id)) {
                                                updateChatActivity("1", dataBean.getContent());
                                            }
                                            saveRecord("1", list.get(i).getUid(), dataBean.getContent());
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < list.size(); i++) {
                                        // A groupType that is not numeric throws
                                        // NumberFormatException, which the outer catch logs, so
                                        // nothing after it runs: no ring and no broadcast.
                                        if (list.get(i).getGroupType() == Integer.parseInt(dataBean.getGroupType())) {
                                            needPlayRingList.add(list.get(i));
                                            if (Utils.isForeground(ChatActivity.class.getName()) && list.get(i).getUid().equals(ChatActivity.id)) {
                                                updateChatActivity("1", dataBean.getContent());
                                            }
                                            saveRecord("1", list.get(i).getUid(), dataBean.getContent());
                                        }
                                    }
                                }
                            }
                            // Stays true when no row matched, and for live messages, so in those
                            // cases only acceptNotification decides the ring.
                            boolean anyUnshielded = true;
                            if (needPlayRingList.size() > 0) {
                                anyUnshielded = ChatListPersenter.getOneIsNotHieldInAllGroup(needPlayRingList);
                            }
                            // Same as acceptNotification && ("7" || anyUnshielded): live messages
                            // ring whenever notifications are accepted. The early returns above
                            // skip both the ring and the broadcast.
                            if ((acceptNotification && "7".equals(typeMsg))
                                    || (acceptNotification && !"7".equals(typeMsg) && anyUnshielded)) {
                                //设置静音、免打扰的，不播放铃声
                                AppUtil.playRing();
                            }
                            sendUpdateBroadcast();
                            break;
                        case "4":
                            //直播间消息
                            saveChatRecord("4", uid, dataContent);
                            // A live room message gets no chat list row, notification, ring or
                            // "updata" broadcast; it is shown only while LiveBroadcastActivity is
                            // in front for this uid.
                            if (Utils.isForeground(LiveBroadcastActivity.class.getName()) && uid.equals(LiveBroadcastActivity.classroomId)) {
                                EventBus.getDefault().post(new LiveMsgEvent(getMessageInfo()));
                            }
                            break;
                        default:
                            break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("接收到新消息，处理异常：" + e.getMessage());
            }
        }
    }

    /**
     * Missing string extras become null; later code that calls equals or parses them then throws
     * into the catch in onReceive.
     */
    private void getData(Intent intent) {
        if (intent != null) {
            uid = intent.getStringExtra("uid");
            typeMsg = intent.getStringExtra("typeMsg");
            dataContent = intent.getStringExtra("dataContent");
            msgid = intent.getStringExtra("msgid");
            userid = intent.getStringExtra("userid");
            // Defaults to -1 when absent; it is carried as the voice length into MessageInfo and
            // the stored record.
            sl = intent.getIntExtra("sl", -1);
            mtype = intent.getStringExtra("stype");
            isback = intent.getStringExtra("isback");
            errorMsg = intent.getStringExtra("errorMsg");
            at = intent.getStringExtra("at");

        }
    }

    /**
     * 处理新消息
     *
     * @param chatType 聊天记录类型：单聊或群聊
     */
    private void handNewMsg(String chatType) {
        // A group chat is keyed by the group id in uid, and a one-to-one chat by the sender in
        // userid.
        String id = "1".equals(chatType) ? uid : userid;
        //保存到本地
        saveRecord(chatType);
        if (acceptNotification) {
            //新消息通知
            setNotification(id, convert2JPushMsg(id, chatType));
        }
        // For example, a group message for uid "g1" while ChatActivity shows "g1" is added to the
        // page and does not ring. Otherwise a one-to-one message rings whenever notifications are
        // accepted, and a group message rings only if its row is not shielded.
        if (Utils.isForeground(ChatActivity.class.getName()) && id.equals(ChatActivity.id)) {
            //将聊天放到聊天页面
            updateChatActivity(chatType, dataContent);
        } else if (("2".equals(chatType) || !new ChatListPersenter(uid, chatType).getHield()) && acceptNotification) {
            //设置静音、免打扰的，不播放铃声
            AppUtil.playRing();
        }
        sendUpdateBroadcast();
    }

    private JPushMsg convert2JPushMsg(String id, String chatType) {

        // Title falls back to "新消息" when there is no chat list row or its name is empty.
        ChatListDb chatListDb = new ChatListPersenter(id, chatType).getRes();
        String title = "新消息";
        if (chatListDb != null) {
            title = chatListDb.getName();
        }
        JPushMsg jPushMsg = new JPushMsg();
        jPushMsg.setTitle(TextUtils.isEmpty(title) ? "新消息" : title);
        // Group previews are prefixed with the sender through getChatListRecord; one-to-one
        // previews pass an empty sender.
        jPushMsg.setMsg_content(Utils.getChatListRecord("1".equals(chatType) ? userid : "", IMConfig.getMsgContent(typeMsg, dataContent)));
        JPushMsgExtra jPushMsgExtra = new JPushMsgExtra();
        // Both the target and the session id are uid; the sender goes in from.
        jPushMsgExtra.setTo(uid);
        jPushMsgExtra.setTypeTo(mtype);
        jPushMsgExtra.setMsgId(msgid);
        jPushMsgExtra.setsId(uid);
        jPushMsgExtra.setFrom(userid);
        jPushMsgExtra.setDataContent(IMConfig.getMsgContent(typeMsg, dataContent));
        jPushMsgExtra.setTypeMsg(typeMsg);
        jPushMsgExtra.setName(title);
        jPushMsgExtra.setPushType("1");
        jPushMsg.setExtras(jPushMsgExtra);
        return jPushMsg;
    }

    /*
    * 设置通知
    * */
    private void setNotification(String msgTitle, String msgContent) {
        // Failures are only logged, so a notification problem never stops the save and refresh
        // steps that follow.
        try {
            // Badge and notification appear only while the app is in the background;
            // BaseActivity.size is the shared unread count, raised by one per message.
            if (!Utils.isRunningForeground()) {
                BadgeUtil.setBadgeCount(MyApplication.getContext(), ++BaseActivity.size);
                MsgNotification msgNotification = new MsgNotification(new AppUtil().getContext(), msgTitle, IMConfig.getMsgContent(typeMsg, msgContent));
            }
        } catch (Exception e) {
            LogUtil.e("设置新消息通知异常：" + e.getMessage());
        }
    }

    /**
     * 通知内容为群消息和单聊时的设置
     */
    private void setNotification(String id, JPushMsg jPushMsg) {
        try {
            // Unlike the overload above, this one is skipped only when ChatActivity is in front
            // showing this same chat, so it also fires while another screen is open.
            if (!(Utils.isForeground(ChatActivity.class.getName()) && id.equals(ChatActivity.id))) {
                BadgeUtil.setBadgeCount(MyApplication.getContext(), ++BaseActivity.size);
                MsgNotification msgNotification = new MsgNotification(new AppUtil().getContext(), jPushMsg);
            }
        } catch (Exception e) {
            LogUtil.e("设置新消息通知异常：" + e.getMessage());
        }
    }

    //聊天加入聊天页面，数据库保存
    private void updateChatActivity(String chatType, String msgContent) {
        //在聊天页面，保存数据
        if (!ChatActivity.isbotton) {
            // The user has scrolled away from the newest message, so it is counted and the
            // listener is called instead of jumping the list.
            onlinesize++;
            if (onLine != null) onLine.onLine();
        }
        sendMsgToChatList(chatType, msgContent);
    }

    private void sendMsgToChatList(String chatType) {
        // Shortcut that pushes the raw dataContent rather than a parsed class message body.
        sendMsgToChatList(chatType, dataContent);
    }

    private MessageInfo getMessageInfo() {
        MessageInfo messageInfo = new MessageInfo();
        // Set first so that any typeMsg not listed below still carries the text.
        messageInfo.setContent(dataContent);
        switch (typeMsg) {
            case "1":
            case "6":
            case "8":
            case "7":
                messageInfo.setContent(dataContent);
                break;
            case "2":
                messageInfo.setImageUrl(dataContent);
                break;
            case "3":
                messageInfo.setFilepath(dataContent);
                messageInfo.setRead(false);
                // Voice messages start unread and carry their length from sl; the file is
                // downloaded under msgid.
                messageInfo.setVoiceTime(sl);
                new HttpRequest().downloadFile(MyApplication.getContext(), dataContent, msgid);
                break;
            case "5":
                messageInfo.setVideoUrl(dataContent);
                messageInfo.setRead(false);
                break;
        }
        // userid "0" gives type 0 and skips the sender lookup; saveChatRecord likewise stores
        // sender kind 3 for it.
        if ("0".equals(userid)) {
            messageInfo.setType(0);
        } else {
            messageInfo.setType(1);
            FlockHeadDb flockHeadDb = new FlockHeadPersenter(userid).getRes();
            if (flockHeadDb == null) {
                // The lookup is asynchronous: header and name are set on this same object after
                // the method has returned, and the result is also cached in FlockHeadPersenter.
                new ImPersenter(new AppUtil().getContext()).getUserinfo(userid, new UserInfoView() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        if (userInfoBean != null && userInfoBean.getData() != null) {
                            new FlockHeadPersenter(userInfoBean.getData().getId() + "").setRes(userInfoBean.getData().getName(), userInfoBean.getData().getImageUrl());
                            messageInfo.setHeader(userInfoBean.getData().getImageUrl());
                            messageInfo.setName(userInfoBean.getData().getName());
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {

                    }
                });
            } else {
                messageInfo.setHeader(flockHeadDb.getHeadurl());
                messageInfo.setName(flockHeadDb.getName());
            }
        }
        messageInfo.setId(uid);
        // Uses local receive time in milliseconds as a string, not a server time.
        messageInfo.setTime(System.currentTimeMillis() + "");
        messageInfo.setMsgId(msgid);
        messageInfo.setUserid(userid);
        // typeMsg must be numeric; otherwise this throws into the catch in onReceive.
        messageInfo.setMsgType(Integer.parseInt(typeMsg));
        return messageInfo;
    }
    private void sendMsgToChatList(String chatType, String msgContent) {
        MessageInfo messageInfo = getMessageInfo();
        // Replaces the content with the caller's text, which for class messages is the parsed body
        // rather than the raw JSON.
        messageInfo.setContent(msgContent);
        // Duplicate check relies on MessageInfo equality against the static list in ChatActivity,
        // so the same message delivered twice is only logged.
        if (!ChatActivity.messageInfos.contains(messageInfo)) {
            ChatActivity.addMsg(messageInfo);
            ChatActivity.chatAdapter.notifyDataSetChanged();
            if (ChatActivity.isbotton) {
                // Only follows the newest message when the user was already at the bottom.
                ChatActivity.chatList.scrollToPosition(ChatActivity.messageInfos.size() - 1);
            }
        } else {
            LogUtil.e("【" + uid + "】已存在该消息:" + messageInfo.getMsgId());
        }
    }

    /**
     * 保存消息记录
     *
     * @param chatType 聊天记录类型：单聊或群聊
     */
    private void saveRecord(String chatType) {
        // Same key choice as handNewMsg: group uses uid, one-to-one uses userid.
        saveRecord(chatType, "1".equals(chatType) ? uid : userid, dataContent);
    }

    /**
     * The uid parameter hides the field here; getAtType still reads the field this.uid, while the
     * chat list and record use the parameter.
     */
    private void saveRecord(String chatType, String uid, String content) {
        updateChatList(uid, chatType);
        int atType = getAtType(chatType);
        // The row is marked unread unless ChatActivity is in front on this chat; atType records an
        // @ mention.
        new ChatListPersenter(uid, chatType).updateChatListStatus(Utils.getChatListRecord("1".equals(chatType) ? userid : "", IMConfig.getMsgContent(typeMsg, content)), System.currentTimeMillis() + "",
                !Utils.isForeground(ChatActivity.class.getName()) || !uid.equals(ChatActivity.id), atType);
        saveChatRecord(chatType, uid, content);
        // Voice messages have their file fetched as soon as they are saved.
        if ("3".equals(typeMsg)) {
            //下载语音数据
            new HttpRequest().downloadFile(new AppUtil().getContext(), content, msgid);
        }
    }

    private int getAtType(String chatType) {
        int atType = 0;
        // Only group messages with an at list count. For example, at "5,-1" contains "-1"
        // (everyone) and gives 1 unless that chat is open; at "," splits to an empty list and
        // gives 0.
        if ("1".equals(chatType) && !TextUtils.isEmpty(at)) {
            List<String> userList = new ArrayList<>(Arrays.asList(at.split(",")));
            // "-1" 表示@所有人
            if (!userList.isEmpty() &&
                    (userList.contains(Utils.getUId()) || userList.contains("-1")) &&
                    !(Utils.isForeground(ChatActivity.class.getName()) && uid.equals(ChatActivity.id))) {
                atType = 1;
            }
        }
        return atType;
    }

    private void saveChatRecord(String chatType) {
        saveChatRecord(chatType, uid, dataContent);
    }

    private void saveChatRecord(String type, String uid, String content) {
        //保存聊天记录
        RecordPersenter recordPersenter = new RecordPersenter(uid, type, Long.parseLong(msgid), userid);
        // The record is keyed by chat id, type, message id and sender, and it stores the receive
        // time in milliseconds.
        recordPersenter.setRes(
                uid,
                type,
                Integer.parseInt(typeMsg),
                content,
                Long.parseLong(msgid),
                "0".equals(userid) ? 3 : 2,
                System.currentTimeMillis(),
                userid,
                false,
                sl,
                true);
    }

    /**
     * 更新聊天列表
     *
     * @param uid      聊天id（用户id、群id、班级id等）
     * @param chatType 聊天记录类型：单聊或群聊
     */
    private void updateChatList(String uid, String chatType) {
        // Runs only for the first message of a chat: a blank row is created at once so later
        // status updates have a row to change.
        if (!new ChatListPersenter(uid, chatType).hasChatList()) {
            saveChatListRecord(uid, chatType, "", "");
            // Only one-to-one rows get a name and avatar here, taken from the cached FlockHeadDb
            // or fetched from the server.
            if ("2".equals(chatType)) {
                FlockHeadDb flockHeadDb = new FlockHeadPersenter(uid).getRes();
                if (flockHeadDb == null) {
                    new ImPersenter(new AppUtil().getContext()).getUserinfo(uid, new UserInfoView() {
                        @Override
                        public void onSuccess(UserInfoBean userInfoBean) {
                            if (userInfoBean != null && userInfoBean.getData() != null) {
                                new FlockHeadPersenter(userInfoBean.getData().getId() + "").setRes(userInfoBean.getData().getName(), userInfoBean.getData().getImageUrl());
                                // Saves the row again with the id returned by the server, filling
                                // in the name and avatar once the fetch succeeds.
                                saveChatListRecord(userInfoBean.getData().getId() + "", chatType, userInfoBean.getData().getName(), userInfoBean.getData().getImageUrl());
                            }
                        }

                        @Override
                        public void onFailure(String message, String code) {

                        }
                    });
                } else {
                    saveChatListRecord(uid, chatType, flockHeadDb.getName(), flockHeadDb.getHeadurl());
                }
            }
        }
    }

    private void saveChatListRecord(String uid, String chatType, String name, String headUrl) {
        // The preview is always built from the field dataContent, and this.uid is passed next to
        // the row key; for one-to-one rows these keys differ.
        new ChatListPersenter(uid, chatType).setRes(
                name,
                headUrl,
                System.currentTimeMillis() + "",
                chatType,
                this.uid,
                IMConfig.getMsgContent(typeMsg, dataContent),
                1,
                0,
                !Utils.isForeground(ChatActivity.class.getName()) || !uid.equals(ChatActivity.id),
                true,
                "",
                msgid,
                msgid);
    }

    private void sendUpdateBroadcast() {
        //更新聊天界面
        Intent intent = new Intent();
        // A plain broadcast with action "updata"; whatever listens for that action refreshes.
        intent.setAction("updata");
        new AppUtil().getContext().sendBroadcast(intent);
    }

    @Override
    public String toString() {
        // Lists every parsed extra plus acceptNotification, for logging.
        return "AllMsgReceiver{" +
                "uid='" + uid + '\'' +
                ", typeMsg='" + typeMsg + '\'' +
                ", dataContent='" + dataContent + '\'' +
                ", msgid='" + msgid + '\'' +
                ", userid='" + userid + '\'' +
                ", sl=" + sl +
                ", mtype='" + mtype + '\'' +
                ", isback='" + isback + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", at='" + at + '\'' +
                ", acceptNotification=" + acceptNotification +
                '}';
    }
}
