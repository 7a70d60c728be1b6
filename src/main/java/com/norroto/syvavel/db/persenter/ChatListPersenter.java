/*
 * Wraps ChatListModel for the rows of the chat session list. Each method builds a new
 * ChatListModel and forwards one call to it. That model is either empty, keyed by uid alone, or
 * keyed by uid and chat type, so the only state kept between calls is the two key fields set at
 * construction. Per-conversation reads and updates need the uid/chattype constructor. List-wide
 * queries and bulk deletes use the no-argument model and ignore both fields. The static helper
 * scans an already loaded list and needs no instance.
 */
package com.norroto.syvavel.db.persenter;

import com.norroto.syvavel.db.dbbean.ChatListDb;
import com.norroto.syvavel.db.model.ChatListModel;

import java.util.List;

public class ChatListPersenter {
    /**
     * Key of the conversation row; it stays null after the no-argument constructor, so field-based
     * methods then pass a null key to the model.
     */
    private String uid;

    private String chattype;

    public ChatListPersenter() {

    }

    public ChatListPersenter(String uid) {
        this.uid = uid;
    }

    public ChatListPersenter(String uid, String chattype) {
        this.uid = uid;
        this.chattype = chattype;
    }

    /**
     * Uses a no-argument model, so this returns rows without regard to this instance's uid or
     * chattype.
     */
    public List<ChatListDb> getChatList() {
        return new ChatListModel().getListRes();
    }

    public List<ChatListDb> getChatListByType(String chatType) {
        return new ChatListModel().getListResByType(chatType);
    }

    /**
     * Checks the row named by the constructor fields; the two-argument overload below takes the
     * key as parameters instead.
     */
    public boolean hasChatList() {
        return new ChatListModel(uid, chattype).isExist();
    }

    public boolean hasChatList(String uid, String chatType) {
        return new ChatListModel().hasChatList(uid, chatType);
    }

    public List<ChatListDb> getId() {
        return new ChatListModel().getId();
    }

    public ChatListDb getRes() {
        return new ChatListModel(uid).getRes();
    }

    /**
     * Short form that fills the remaining settings with not pinned, pin time 0, not shielded, not
     * banned and atType 0.
     */
    public boolean setRes(String name, String headurl, String time, String chattype, String sid, String
            record, int size, int groupType, boolean hasunmsg, boolean hasmsg,
                          String adminId, String msgId, String lastActMsgId) {
        return setRes(name, headurl, time, chattype, sid, record, size, groupType, hasunmsg,
                hasmsg, adminId, msgId, lastActMsgId, false, 0L, false, false, 0);
    }

    public boolean setRes(String name, String headurl, String time, String chattype, String sid, String
            record, int size, int groupType, boolean hasunmsg, boolean hasmsg,
                          String adminId, String msgId, String lastActMsgId, boolean istop, long setTopTime, boolean ishield,
                          boolean isbanned, int atType) {
        // The chattype parameter shadows the field, so the row key is the field uid plus the
        // chattype passed here, not the one given to the constructor.
        return new ChatListModel(uid, chattype).setRes(name, headurl, time, chattype, sid,
                record, size, groupType, hasunmsg, hasmsg, adminId, msgId,
                lastActMsgId, istop, setTopTime,
                ishield, isbanned, atType);
    }

    public void delRes() {
        new ChatListModel().delAllRes();
    }

    public void delChatListByChatType() {
        new ChatListModel().delChatListByChatType();
    }

    public void delUserRes(String userId) {
        new ChatListModel().delUserRes(userId);
    }

    /**
     * This and the setters that follow address one row by uid and chattype, so they assume the
     * two-argument constructor was used.
     */
    public void setRecord(String record) {
        new ChatListModel(uid, chattype).setRecord(record);
    }

    public void setTime(String time) {
        new ChatListModel(uid, chattype).setTime(time);
    }

    public void setTop(boolean istop, long setTopTime) {
        new ChatListModel(uid, chattype).setTop(istop, setTopTime);
    }

    public void setHield(boolean ishield) {
        new ChatListModel(uid, chattype).setHield(ishield);
    }

    public void setbanned(boolean isbanned) {
        new ChatListModel(uid, chattype).setbanned(isbanned);
    }

    public void setSize(int size) {
        new ChatListModel(uid, chattype).setSize(size);
    }

    public void clearAdType() {
        new ChatListModel(uid, chattype).clearAdType();
    }

    public void sethasunmsg(boolean hasunmsg) {
        new ChatListModel(uid, chattype).sethasunmsg(hasunmsg);
    }

    public void sethasmsg(boolean hasmsg) {
        new ChatListModel(uid, chattype).sethasmsg(hasmsg);
    }

    public void setName(String name) {
        new ChatListModel(uid, chattype).amendName(name);
    }

    public void setHead(String url) {
        new ChatListModel(uid, chattype).amendHead(url);
    }

    /**
     * 更新 聊天会话列表 的基本信息
     */
    public void updateBaseInfo(String name, String url, int groupType) {
        new ChatListModel(uid, chattype).updateBaseInfo(name, url, groupType);
    }

    /**
     * 保存 聊天会话列表 的状态信息
     */
    public void updateChatListStatus(String msgId, String record, String time, boolean hasunmsg, int atType) {
        new ChatListModel(uid, chattype).updateChatListStatus(msgId, record, time, hasunmsg, atType);
    }

    /**
     * 保存 聊天会话列表 的状态信息（msgId为空字符串）
     */
    public void updateChatListStatus(String record, String time, boolean hasunmsg, int atType) {
        // Forwards an empty string as msgId and leaves the other status values as given.
        updateChatListStatus("", record, time, hasunmsg, atType);
    }

    public void updateLastActMsgId(String msgId) {
        new ChatListModel(uid, chattype).updateLastActMsgId(msgId);
    }

    public String getLastActMsgId() {
        return new ChatListModel(uid, chattype).getLastActMsgId();
    }

    /**
     * Runs on a no-argument model, so it is not limited to this instance's conversation.
     */
    public void cleanLastActMsgId() {
        new ChatListModel().cleanLastActMsgId();
    }

    public boolean getHield() {
        return new ChatListModel(uid, chattype).getHield();
    }

    public void cleanGroupChatList() {
        new ChatListModel().cleanGroupChatList();
    }

    public void updateUserInfo(String name, String headUrl) {
        new ChatListModel().updateUserInfo(name, headUrl);
    }

    /**
     * 遍历所有群聊，判断是否有群聊没有被屏蔽
     *
     * @return 至少一个群聊没有被屏蔽 返回true
     */
    public static boolean getOneIsNotHieldInAllGroup(List<ChatListDb> chatListDbs) {
        // The flag becomes true as soon as any entry reports not shielded, despite its name; a
        // null or empty list returns false, and for [shielded, unshielded] the loop stops at the
        // second entry with true.
        boolean isHield = false;
        if (chatListDbs != null && chatListDbs.size() > 0) {
            for (ChatListDb chatListDb : chatListDbs) {
                if (!chatListDb.ishield()) {
                    isHield = true;
                    break;
                }
            }
        }

        return isHield;
    }
}
