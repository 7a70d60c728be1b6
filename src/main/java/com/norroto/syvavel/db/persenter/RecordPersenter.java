/*
 * Reads and changes chat message records through RecordsModel, creating a new model per call keyed
 * by some or all of uid, isflock, msgid and userid. Single-message operations such as the read
 * flag and send state use all four keys, so they need the four-argument constructor. List reads
 * and bulk deletes use only uid and isflock. The setRes overloads take their key from their
 * parameters rather than from the fields.
 */
package com.norroto.syvavel.db.persenter;

import com.norroto.syvavel.db.dbbean.RecordsDb;
import com.norroto.syvavel.db.model.RecordsModel;
import com.norroto.syvavel.util.LogUtil;

import java.util.List;

public class RecordPersenter {
    private String uid;  //消息对象id
    private String isflock;
    /**
     * Stays 0 unless the four-argument constructor is used, and single-message calls then pass 0
     * as the key.
     */
    private long msgid;
    private String userid;

    public RecordPersenter() {
    }

    public RecordPersenter(String uid, String isflock) {
        this.uid = uid;
        this.isflock = isflock;
    }

    public RecordPersenter(String uid, String isflock, long smsgid, String userId) {
        this.uid = uid;
        this.isflock = isflock;
        this.msgid = smsgid;
        this.userid = userId;
    }

    /**
     * Forwards index unchanged; this class applies no paging rule of its own.
     */
    public List<RecordsDb> getRes(int index) {
        return new RecordsModel(uid, isflock).getListRes(index);
    }

    public List<RecordsDb> getSRes(int index) {
        return new RecordsModel(uid, isflock, msgid, userid).getSListRes(index);
    }

    /**
     * 往 聊天记录 插入一条
     */
    public boolean setRes(String uid, String isflock, int msgtype, String content, long msgid, int
            type, long time, String userid, boolean isRead, int sl) {
        // Inserts with sendSuc false.
        return setRes(uid, isflock, msgtype, content, msgid, type, time, userid, isRead, sl,
                false);
    }

    /**
     * 往 聊天记录 插入一条（可指定是否已发送成功）
     */
    public boolean setRes(String uid, String isflock, int msgtype, String content, long msgid, int
            type, long time, String userid, boolean isRead, int sl, boolean sendSuc) {
        // The uid, isflock, msgid and userid parameters shadow the fields, so the inserted record
        // and the model key come only from the arguments.
        return new RecordsModel(uid, isflock, msgid, userid).setRes(uid, isflock, msgtype,
                content, msgid, type, time, userid, isRead, sl, sendSuc);
    }

    public void delRes() {
        new RecordsModel(uid, isflock, msgid, userid).delRes();
    }

    public void delAllRes() {
        new RecordsModel(uid, isflock).delAllRes();
    }

    public void delAllResb() {
        // Uses a no-argument model, so it ignores this instance's keys.
        new RecordsModel().delAllResB();
    }

    /**
     * 更改 聊天记录 的阅读状态（isread：true -> 已读；false -> 未读）
     */
    public void setRead(boolean hasRead) {
        new RecordsModel(uid, isflock, msgid, userid).setRead(hasRead);
    }

    /**
     * 获取 聊天记录 的阅读状态（isread：true -> 已读；false -> 未读）
     */
    public boolean isRead() {
        return new RecordsModel(uid, isflock, msgid, userid).isRead();
    }

    /**
     * 改消息状态为“发送中”
     */
    public boolean msgSending() {
        return new RecordsModel(uid, isflock, msgid, userid).msgSending();
    }

    /**
     * 改消息状态为“发送成功”
     */
    public boolean msgSendSuc(String actMsgId, String msgContent) {
        return new RecordsModel(uid, isflock, msgid, userid).msgSendSuc(actMsgId, msgContent);
    }

    /**
     * 改消息状态为“发送失败”
     */
    public boolean msgSendError() {
        return new RecordsModel(uid, isflock, msgid, userid).msgSendError();
    }

    /**
     * 拼接消息Id（上一条消息Id +1）作为新的Id，改消息状态为“发送失败”
     */
    public boolean msgSendError(String msgId) {
        // Builds the replacement id as the given id plus one, so "41" becomes "42". A null or
        // non-numeric id throws inside the try, is logged, and leaves newMsgId null. Then false is
        // returned without the model being called. Long.MAX_VALUE wraps to Long.MIN_VALUE under
        // Java overflow without an exception.
        String newMsgId = null;
        try {
            newMsgId = (Long.parseLong(msgId) + 1) + "";
        } catch (Exception e) {
            LogUtil.e(this.getClass().getName() + " msgSendError" + " method " + e.getMessage());
        }
        return newMsgId != null ? new RecordsModel(uid, isflock, msgid, userid).msgSendErrorAndChangeMsgId
                (newMsgId) : false;
    }

    public List<RecordsDb> getLiveMsg() {
        return new RecordsModel(uid, isflock).getLiveMsg();
    }
}
