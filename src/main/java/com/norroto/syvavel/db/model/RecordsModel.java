/*
 * Stores chat messages as RecordsDb rows through LitePal. A conversation is identified by uid and
 * isflock, and a single message additionally by msgid and userid; the constructors capture these
 * keys in fields. Listing, existence checks and deletes also filter on user, the account id from
 * AppUtil.getUId, so those calls touch only rows saved under the current account. The read-flag
 * and send-status updates match on the four keys alone. Send status is stored as 1 while sending,
 * 2 on success and 3 on failure.
 */
package com.norroto.syvavel.db.model;

import android.content.ContentValues;
import android.text.TextUtils;

import com.norroto.syvavel.db.dbbean.RecordsDb;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.LogUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 聊天记录管理
 */
public class RecordsModel {

    /**
     * Keys captured by the constructors and used by the instance queries. isExist and setRes
     * instead take their keys as arguments.
     */
    private String uid;
    private String isflock;
    private long msgid;
    private String userid;

    public RecordsModel(){}
    public RecordsModel(String uid, String isflock, long msgid, String userid) {
        this.uid = uid;
        this.isflock = isflock;
        this.msgid = msgid;
        this.userid = userid;
    }

    public RecordsModel(String uid, String isflock) {
        this.uid = uid;
        this.isflock = isflock;
    }

    /**
     * Matches on the arguments rather than the fields, and also matches user against the current
     * account. msgid is passed as its decimal string because LitePal condition arguments are
     * strings.
     */
    public boolean isExist(String uid, String isflock, long msgid, String userid) {
        RecordsDb roleData = DataSupport
                .where("uid = ? and isflock = ? and msgid = ? and userid= ? and user = ?", uid, isflock, msgid + "", userid, new AppUtil().getUId())
                .findFirst(RecordsDb.class);
        return roleData != null;
    }

    public void setRead(boolean isRead) {
        ContentValues values = new ContentValues();
        values.put("isRead", isRead);
        DataSupport.updateAll(RecordsDb.class, values, "uid = ? and isflock = ? and msgid = ? and userid = ?", uid, isflock, msgid + "", userid);
    }

    /**
     * Returns false when no row matches. Only the isRead column is selected, since nothing else is
     * read.
     */
    public boolean isRead() {
        RecordsDb roleData = DataSupport
                .select("isRead")
                .where("uid = ? and isflock = ? and msgid = ? and userid= ?", uid, isflock, msgid + "", userid)
                .findFirst(RecordsDb.class);

        return roleData != null && roleData.isRead();

    }

    /**
     * 按msgid倒序返回当前用户的记录；页码为1时返回前110条，出错时返回null
     *
     * @param pageNum 页码
     */
    public List<RecordsDb> getListRes(int pageNum) {
        List<RecordsDb> roleData = null;
        try {
            if (pageNum == 1) {
                roleData = DataSupport.where("uid = ? and isflock = ? and user = ?", uid, isflock, new AppUtil().getUId())
                        .limit(11 * 10)
                        .order("msgid desc")
                        .find(RecordsDb.class);
            } else {
                // From page 2 on, this skips pageNum*10+90 rows and takes 10, continuing where the
                // first page's 110 rows stop. Page 2 uses offset 110 (rows 111 to 120); page 3
                // uses offset 120.
                roleData = DataSupport.where("uid = ? and isflock = ? and user = ?", uid, isflock, new AppUtil().getUId())
                        .order("msgid desc")
                        .limit(10)
                        .offset(pageNum * 10 + 90)
                        .find(RecordsDb.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("获取记录异常：" + e.getMessage());
        }
        return roleData;
    }

    /**
     * Same query and paging as getListRes but without the try block, so a query exception reaches
     * the caller instead of becoming null.
     */
    public List<RecordsDb> getSListRes(int pageNum) {
        List<RecordsDb> roleData = null;
        if (pageNum == 1) {
            roleData = DataSupport.where("uid = ? and isflock = ? and user = ?", uid, isflock, new AppUtil().getUId())
                    .order("msgid desc")
                    .limit(11 * 10)
                    .find(RecordsDb.class);
        } else {
            roleData = DataSupport.where("uid = ? and isflock = ? and user = ?", uid, isflock, new AppUtil().getUId())
                    .order("msgid desc")
                    .limit(10)
                    .offset(pageNum * 10 + 90)
                    .find(RecordsDb.class);
        }

        return roleData;
    }

    /**
     * Removes one message by msgid within the conversation for the current account. Unlike the
     * status updates, it does not filter on userid.
     */
    public void delRes() {
        DataSupport.deleteAll(RecordsDb.class, "msgid = ? and uid = ? and isflock = ? and user = ?", msgid + "", uid, isflock, new AppUtil().getUId());
    }

    public void delAllRes() {
        DataSupport.deleteAll(RecordsDb.class, "uid = ? and isflock = ? and user = ?", uid, isflock, new AppUtil().getUId());
    }

    /**
     * Deletes every RecordsDb row, across all conversations and accounts.
     */
    public void delAllResB() {
        DataSupport.deleteAll(RecordsDb.class);
    }

    public boolean addRes(RecordsDb data) {
        return data.save();
    }

    /**
     * Inserts only when isExist finds no row with the same uid, isflock, msgId and userId for the
     * current account, so a message delivered twice is stored once. It returns false both for such
     * a duplicate and for a failed save. sendSuccess maps to status 2, otherwise 1.
     */
    public boolean setRes(String uid, String isflock, int msgType, String content, long msgId, int type,
                          long time, String userId, boolean isRead, int sl, boolean sendSuccess) {
        boolean isSuc = false;
        boolean isExist = isExist(uid, isflock, msgId, userId);

        if (!isExist) {
            RecordsDb roleData = new RecordsDb();
            roleData.setUser(new AppUtil().getUId());
            roleData.setUid(uid);
            roleData.setIsflock(isflock);
            roleData.setMsgtype(msgType);
            roleData.setContent(content);
            roleData.setMsgid(msgId);
            roleData.setType(type);
            roleData.setTime(time);
            roleData.setUserid(userId);
            roleData.setRead(isRead);
            roleData.setSl(sl);
            roleData.setStatus(sendSuccess ? 2 : 1);

            isSuc = addRes(roleData);
        }

        return isSuc;
    }

    public boolean msgSending() {
        ContentValues values = new ContentValues();
        values.put("status", 1);
        int count = DataSupport.updateAll(RecordsDb.class, values, "uid = ? and isflock = ? and msgid = ? and userid = ?", uid, isflock, msgid + "", userid);
        return count > 0;
    }

    /**
     * Replaces the row's msgid with actMsgId and sets status 2, keeping the old content unless a
     * non-empty msgContent is given. The row is found by this instance's msgid field, which this
     * method does not change. After it succeeds, later calls on the same instance no longer match
     * that row; build a model with actMsgId for further updates.
     */
    public boolean msgSendSuc(String actMsgId, String msgContent) {
        ContentValues values = new ContentValues();
        values.put("msgid", actMsgId);
        values.put("status", 2);
        if (!TextUtils.isEmpty(msgContent)) {
            values.put("content", msgContent);
        }
        int count = DataSupport.updateAll(RecordsDb.class, values, "uid = ? and isflock = ? and msgid = ? and userid = ?", uid, isflock, msgid + "", userid);
        return count > 0;
    }

    public boolean msgSendError() {
        ContentValues values = new ContentValues();
        values.put("status", 3);
        int count = DataSupport.updateAll(RecordsDb.class, values, "uid = ? and isflock = ? and msgid = ? and userid = ?", uid, isflock, msgid + "", userid);
        return count > 0;
    }

    /**
     * Same msgid replacement as msgSendSuc, but marks the row as failed with status 3.
     */
    public boolean msgSendErrorAndChangeMsgId(String newMsgId) {
        ContentValues values = new ContentValues();
        values.put("status", 3);
        values.put("msgid", newMsgId);
        int count = DataSupport.updateAll(RecordsDb.class, values, "uid = ? and isflock = ? and msgid = ? and userid = ?", uid, isflock, msgid + "", userid);
        return count > 0;
    }

    /**
     * Returns every message of the conversation for the current account, newest msgid first, with
     * no page limit; returns null if the query throws.
     */
    public List<RecordsDb> getLiveMsg() {

        List<RecordsDb> list = null;

        try {
            list = DataSupport.where("uid = ? and isflock = ? and user = ?", uid, isflock, new AppUtil().getUId())
                    .order("msgid desc")
                    .find(RecordsDb.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("获取直播间消息记录异常：" + e.getMessage());
        }

        return list;
    }
}
