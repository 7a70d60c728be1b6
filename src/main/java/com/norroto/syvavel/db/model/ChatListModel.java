/*
 * Reads and updates ChatListDb conversation-list rows through LitePal DataSupport calls, naming
 * columns as strings that must match ChatListDb's fields. An instance is bound to one conversation
 * by the uid and chattype given to its constructor. Most methods match rows on those two values
 * plus the signed-in account id, which a new AppUtil supplies on each call. setRes is the upsert
 * path: it finds the row with getChatList, then patches it through amendRes or builds and saves a
 * new ChatListDb. delAllRes, cleanLastActMsgId, cleanGroupChatList and updateUserInfo drop the
 * account filter and act on rows of every account.
 */
package com.norroto.syvavel.db.model;

import android.content.ContentValues;
import android.text.TextUtils;

import com.norroto.syvavel.db.dbbean.ChatListDb;
import com.norroto.syvavel.tool.util.LogUtil;
import com.norroto.syvavel.util.AppUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ChatListModel {
    private String uid;         //对象uid
    /**
     * Stays null when the one-argument or no-argument constructor is used, and every
     * chattype-matching method binds this value as its query argument.
     */
    private String chattype;    //群聊:1 单聊:2
    public ChatListModel(String uid,String chattype) {
        this.uid=uid;
        this.chattype=chattype;
    }
    public ChatListModel(String uid) {
        this.uid=uid;
    }
    public ChatListModel() {

    }

    /**
     * 获取当前用户所有群聊数据的集合
     */
    public List<ChatListDb> getId() {
        // Despite the name, returns whole rows: every group conversation (chattype "1") of the
        // current account.
        return DataSupport.where("chattype = ? and userId = ?", "1", new AppUtil().getUId()).find(ChatListDb.class);
    }

    /**
     * 获取置顶和时间的数据的集合
     */
    public List<ChatListDb> getListRes() {
        // Pinned rows come first, newest pin first, then by time. For example, rows (istop true,
        // setTopTime 200), (true, 100) and (false, 0, time "9") come back in that order.
        return DataSupport.where("userId = ?", new AppUtil().getUId()).order("istop desc,setTopTime desc,time desc").find(ChatListDb.class);
    }

    /**
     * 获取置顶和时间的数据的集合
     */
    public List<ChatListDb> getListResByType(String chatType) {
        // Unlike getListRes, this does not sort on istop, so the order comes only from setTopTime
        // and then time.
        return DataSupport.where("userId = ? and chattype = ?", new AppUtil().getUId(), chatType).order("setTopTime desc,time desc").find(ChatListDb.class);
    }

    //删除表内所有数据
    public void delAllRes() {
        // No where clause, so this clears the conversation list of every account stored on the
        // device.
        DataSupport.deleteAll(ChatListDb.class);
    }

    //删除表内当前用户指定 uid 的 所有数据
    public void delUserRes(String uid) {
        // Ignores chattype, so it removes every conversation with this uid for the current
        // account, whatever its type.
        DataSupport.deleteAll(ChatListDb.class, "uid = ? and userId = ? ", uid, new AppUtil().getUId());
    }

    //删除表内所有指定 chattype 的 所有数据
    public void delChatListByChatType() {
        // Uses the chattype field given to the constructor, not an argument.
        DataSupport.deleteAll(ChatListDb.class, "chattype = ? and userId = ? ", chattype, new AppUtil().getUId());
    }

    /**
     * 获取数据
     * 传入uid  参数(优先级高)
     */
    public ChatListDb getRes() {
        // Matches on uid and account only. If several chat types share the uid, the first row
        // LitePal returns is used. Query exceptions are printed and turned into a null result.
        ChatListDb chatListDB = null;
        try {
            List<ChatListDb> chatList = DataSupport.where("uid = ? and userId = ?", uid, new AppUtil().getUId()).find(ChatListDb.class);
            if (chatList != null && chatList.size() > 0) {
                chatListDB = chatList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatListDB;
    }

    /**
     * 获取数据
     * 传入uid 和 chattype 参数(优先级高)
     */
    public ChatListDb getResB() {
        try {
            List<ChatListDb> chatList = DataSupport.where("uid = ? and chattype = ? and userId = ?", uid, chattype, new AppUtil().getUId()).find(ChatListDb.class);
            // Logs 0 when the list is null, else the row count followed by each row's toString.
            LogUtil.d("mmmm", "getResB = " + (chatList == null ? 0 : chatList.size() + "  " + chatList.toString()));
            if (chatList != null && chatList.size() > 0) {
                return chatList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 添加数据
     */
    public boolean addRes(ChatListDb chatListModel) {
        // Returns LitePal's save result, true when the row was stored.
        return chatListModel.save();
    }

    /**
     * 判断对象是否存在
     * 传入uid 和 chattype 参数(优先级高)
     */
    public boolean isExist() {
        boolean res = false;
        // Same check as hasChatList, but with the instance's uid and chattype; unlike getResB,
        // exceptions here are not caught.
        List<ChatListDb> chatList = DataSupport.where("uid = ? and chattype = ? and userId = ?", uid, chattype, new AppUtil().getUId()).find(ChatListDb.class);
        if (chatList != null && chatList.size() > 0) {
            res = true;
        }
        return res;
    }

    public boolean hasChatList(String uid, String chatType) {
        return DataSupport.where("uid = ? and chattype = ? and userId = ?", uid, chatType, new AppUtil().getUId())
                .findFirst(ChatListDb.class) != null;
    }

    /**
     * 修改数据
     * 传入uid 和 chattype 参数(优先级高)
     */
    public boolean amendRes(String name, String headurl, int groupType, String time, String chattype, String sid, String record, int size, boolean hasunmsg, boolean hasmsg, String adminId, String msgId, String lastActMsgId) {
        // The chattype parameter hides the field here, so the argument picks which row is updated
        // as well as being written. Columns put unconditionally (name, headurl, chattype, sid,
        // size, hasmsg, hasunmsg, adminId) overwrite even with null. groupType is kept unless
        // above 0, and time, record, msgId and lastActMsgId are kept when empty. istop,
        // setTopTime, ishield, isbanned and atType are never touched.
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("headurl", headurl);
        if (groupType > 0) {
            cv.put("groupType", groupType);
        }
        if (!TextUtils.isEmpty(time)) {
            cv.put("time", time);
        }
        cv.put("chattype", chattype);
        cv.put("sid", sid);
        if (!TextUtils.isEmpty(record)) {
            cv.put("record", record);
        }
        if (!TextUtils.isEmpty(msgId)) {
            cv.put("msgId", msgId);
        }
        if (!TextUtils.isEmpty(lastActMsgId)) {
            cv.put("lastActMsgId", lastActMsgId);
        }
        cv.put("size", size);
        cv.put("hasmsg", hasmsg);
        cv.put("hasunmsg", hasunmsg);
        cv.put("adminId", adminId);
        int count = DataSupport.updateAll(ChatListDb.class, cv, "uid = ? and chattype = ? and userId = ? ", uid, chattype, new AppUtil().getUId());
        // true when at least one row matched; nothing is inserted if none did.
        return count > 0;
    }

    //查找数据库是否存在聊天列表,是否与传过来的uid 和chatype相同
    public ChatListDb getChatList() {
        return DataSupport.where("uid = ? and chattype = ? and userId = ?", uid, chattype, new AppUtil().getUId())
                .findFirst(ChatListDb.class);
    }

    /**
     * 修改数据
     * 传入uid 和 chattype 参数(优先级高)
     */
    public boolean amendName(String name) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        int count = DataSupport.updateAll(ChatListDb.class, cv, "uid = ? and chattype = ? and userId = ?", uid, chattype, new AppUtil().getUId());
        return count > 0;
    }

    /**
     * 修改数据
     * 传入uid 和 chattype 参数(优先级高)
     */
    public boolean amendHead(String headurl) {
        ContentValues cv = new ContentValues();
        cv.put("headurl", headurl);
        int count = DataSupport.updateAll(ChatListDb.class, cv, "uid = ? and chattype = ? and userId = ?", uid, chattype, new AppUtil().getUId());
        return count > 0;
    }

    /**
     * 修改数据
     * 传入uid 和 chattype 参数(优先级高)
     */
    public boolean updateBaseInfo(String name, String headUrl, int groupType) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("headurl", headUrl);
        cv.put("groupType", groupType);
        int count = DataSupport.updateAll(ChatListDb.class, cv, "uid = ? and chattype = ? and userId = ?", uid, chattype, new AppUtil().getUId());
        return count > 0;
    }

    /**
     * 设置数据  不存在则创建
     * 传入uid 和 chattype 参数(优先级高)
     */
    public boolean setRes(String name, String headurl, String time, String chattype, String sid, String record, int size, int groupType,
                          boolean hasunmsg, boolean hasmsg, String adminId, String msgId, String lastActMsgId,boolean istop,long setTopTime,
                          boolean ishield,boolean isbanned,int atType) {
        boolean isSuc;
        ChatListDb stored = getChatList();
        if (stored != null) {
            // getChatList looks the row up with the chattype field, while amendRes uses the
            // argument. A stored non-empty lastActMsgId is kept: passing "" makes amendRes skip
            // that column. For example, stored "50" and argument "80" leave "50", while stored ""
            // and argument "80" write "80".
            isSuc = amendRes(name, headurl, groupType, time, chattype, sid, record, size, hasunmsg, hasmsg, adminId, msgId, TextUtils.isEmpty(stored.getLastActMsgId()) ? lastActMsgId : "");
        } else {
            // Insert path; this is the only place in setRes where istop, setTopTime, ishield,
            // isbanned and atType are stored. Record and groupType stay at their defaults when
            // empty or not above 0.
            ChatListDb chatListDb = new ChatListDb();
            chatListDb.setUserId(new AppUtil().getUId());
            chatListDb.setUid(uid);
            chatListDb.setName(name);
            chatListDb.setHeadurl(headurl);
            chatListDb.setTime(time);
            chatListDb.setChattype(chattype);
            chatListDb.setSid(sid);
            if (!TextUtils.isEmpty(record)) {
                chatListDb.setRecord(record);
            }
            chatListDb.setSize(size);
            if (groupType > 0) {
                chatListDb.setGroupType(groupType);
            }
            chatListDb.setIstop(istop);
            chatListDb.setSetTopTime(setTopTime);
            chatListDb.setIshield(ishield);
            chatListDb.setHasunmsg(hasunmsg);
            chatListDb.setIsbanned(isbanned);
            chatListDb.setHasmsg(hasmsg);
            chatListDb.setAdminId(adminId);
            chatListDb.setLastActMsgId(lastActMsgId);
            chatListDb.setMsgId(msgId);
            chatListDb.setAtType(atType);
            isSuc = addRes(chatListDb);
        }
        return isSuc;
    }

    /**
     * 修改record数据
     * 传入uid 和 chattype 参数(优先级高)
     */
    public void setRecord(String record) {
        ContentValues cv = new ContentValues();
        cv.put("record", record);
        DataSupport.updateAll(ChatListDb.class, cv, "uid = ? and chattype = ? and userId = ?", uid, chattype, new AppUtil().getUId());
    }

    /**
     * 更新时间
     */
    public void setTime(String time) {
        ContentValues cv = new ContentValues();
        cv.put("time", time);
        DataSupport.updateAll(ChatListDb.class, cv, "uid = ? and chattype = ? and userId = ?", uid, chattype, new AppUtil().getUId());
    }

    public void updateChatListStatus(String msgId, String record, String time, boolean hasUnReadMsg, int atType) {
        ContentValues cv = new ContentValues();
        if (!TextUtils.isEmpty(msgId)) {
            cv.put("msgId", msgId);
            // A new message id also moves the last-viewed marker, so the marker keeps up with the
            // latest message.
            cv.put("lastActMsgId", msgId);
        }
        // Written even when null or empty, unlike time and msgId, so an empty record clears the
        // preview.
        cv.put("record", record);
        if (!TextUtils.isEmpty(time)) {
            cv.put("time", time);
        }
        cv.put("hasunmsg", hasUnReadMsg);
        if (atType > 0) {
            cv.put("atType", atType);
        }
        DataSupport.updateAll(ChatListDb.class, cv, "uid=? and chattype=? and userId=?", uid, chattype, new AppUtil().getUId());
    }

    public void updateLastActMsgId(String lastActMsgId) {
        ContentValues cv = new ContentValues();
        cv.put("lastActMsgId", lastActMsgId);
        DataSupport.updateAll(ChatListDb.class, cv, "uid=? and chattype=? and userId=?", uid, chattype, new AppUtil().getUId());
    }

    public String getLastActMsgId() {
        String lastActMsgId = "";
        // Returns "" when no row exists; if the row's column is null, null is returned.
        ChatListDb chatListDb = DataSupport.where("uid=? and chattype=? and userId=?", uid, chattype, new AppUtil().getUId()).findFirst(ChatListDb.class);
        if (chatListDb != null) {
            lastActMsgId = chatListDb.getLastActMsgId();
        }
        return lastActMsgId;
    }

    public void cleanLastActMsgId() {
        ContentValues cv = new ContentValues();
        cv.put("lastActMsgId", "");
        // No where clause: blanks the marker in every row of every account, which lets setRes
        // refill it on the next update.
        DataSupport.updateAll(ChatListDb.class, cv);
    }

    public void cleanGroupChatList() {
        // Not limited to the current account: removes group rows ("1") of all users.
        DataSupport.deleteAll(ChatListDb.class, "chattype=?", "1");
    }


    /**
     * 设置数据
     * 传入uid 和 chattype 参数(优先级高)
     */
    public void setTop(boolean istop, long setTopTime) {
        ContentValues cv = new ContentValues();
        cv.put("istop", istop);
        cv.put("setTopTime", setTopTime);
        if (istop) {
            // Pins only if the stored setTopTime is not greater than the new one. For example,
            // stored 2000 and a call with 1500 changes nothing, while a call with 2500 pins and
            // stores 2500. Unpinning always writes both columns.
            DataSupport.updateAll(ChatListDb.class, cv, "uid = ? and chattype = ? and userId = ? and setTopTime<=?", uid, chattype, new AppUtil().getUId(), setTopTime + "");
        } else {
            DataSupport.updateAll(ChatListDb.class, cv, "uid = ? and chattype = ? and userId = ?", uid, chattype, new AppUtil().getUId());
        }

    }

    /**
     * 设置数据
     * 传入uid 和 chattype 参数(优先级高)
     */
    public void setHield(boolean ishield) {
        ContentValues cv = new ContentValues();
        cv.put("ishield", ishield);
        DataSupport.updateAll(ChatListDb.class, cv, "uid = ? and chattype = ? and userId = ?", uid, chattype, new AppUtil().getUId());
    }

    /**
     * 获取数据
     * 传入uid 和 chattype 参数(优先级高)
     */
    public boolean getHield() {
        ChatListDb chatListDb = getResB();
        // false when no row exists or the lookup failed.
        return chatListDb != null && chatListDb.ishield();
    }

    /**
     * 设置数据
     * 传入uid 和 chattype 参数(优先级高)
     */
    public void setbanned(boolean isbanned) {
        ContentValues cv = new ContentValues();
        cv.put("isbanned", isbanned);
        DataSupport.updateAll(ChatListDb.class, cv, "uid = ? and chattype = ? and userId = ?", uid, chattype, new AppUtil().getUId());
    }

    /**
     * 设置数据
     * 传入uid 和 chattype 参数(优先级高)
     */
    public void setSize(int size) {
        ContentValues cv = new ContentValues();
        cv.put("size", size);
        DataSupport.updateAll(ChatListDb.class, cv, "uid = ? and chattype = ? and userId = ?", uid, chattype, new AppUtil().getUId());
    }

    public void clearAdType() {
        ContentValues cv = new ContentValues();
        // Resets the mention marker, which updateChatListStatus cannot do because it skips values
        // not above 0.
        cv.put("atType", 0);
        DataSupport.updateAll(ChatListDb.class, cv, "uid = ? and chattype = ? and userId = ?", uid, chattype, new AppUtil().getUId());
    }

    /**
     * 设置数据
     * 传入uid 和 chattype 参数(优先级高)
     */
    public void sethasunmsg(boolean hasunmsg) {
        ContentValues cv = new ContentValues();
        cv.put("hasunmsg", hasunmsg);
        DataSupport.updateAll(ChatListDb.class, cv, "uid = ? and chattype = ? and userId = ?", uid, chattype, new AppUtil().getUId());
    }

    /**
     * 设置数据
     * 传入uid 和 chattype 参数(优先级高)
     */
    public void sethasmsg(boolean hasmsg) {
        ContentValues cv = new ContentValues();
        cv.put("hasmsg", hasmsg);
        DataSupport.updateAll(ChatListDb.class, cv, "uid = ? and chattype = ? and userId = ?", uid, chattype, new AppUtil().getUId());
    }

    public void updateUserInfo(String nickName, String headUrl) {
        ContentValues cv = new ContentValues();
        cv.put("name", nickName);
        cv.put("headurl", headUrl);
        // Matches uid only, so every account's rows and every chat type for this uid get the new
        // name and head image.
        DataSupport.updateAll(ChatListDb.class, cv, "uid = ? "
                , uid);
    }
}
