/*
 * Holds the state of one chat-list row: the uid, name, headurl, time, chattype, sid, record,
 * adminId, msgId and lastActMsgId strings, a size count, four boolean flags and an int atType.
 * Every field is set and read directly with no checks. The only derived value is hasAtMsg, which
 * turns atType into a yes-or-no answer for the row. Numbers default to 0, flags to false and
 * Strings to null.
 */
package com.norroto.syvavel.bean;

/**
 * 聊天列表的一行（由本地 ChatListDb 转来）
 */
public class ChatListBean {
    private String uid;
    private String name;
    private String headurl;
    /**
     * time is kept as a String, so sorting rows by it compares text, not numbers, unless the
     * caller parses it first.
     */
    private String time;
    private String chattype;
    private String sid;
    private String record;
    private int size;
    private boolean hield;
    private boolean isbanned;
    private boolean has;
    private boolean top;
    private String adminId;
    private String msgId;
    private String lastActMsgId;
    /**
     * atType defaults to 0, so a row built without setAtType reports no at-message.
     */
    private int atType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getChattype() {
        return chattype;
    }

    public void setChattype(String chattype) {
        this.chattype = chattype;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isHield() {
        return hield;
    }

    public void setHield(boolean hield) {
        this.hield = hield;
    }

    public boolean isIsbanned() {
        return isbanned;
    }

    public void setIsbanned(boolean isbanned) {
        this.isbanned = isbanned;
    }

    public boolean isHas() {
        return has;
    }

    public void setHas(boolean has) {
        this.has = has;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getLastActMsgId() {
        return lastActMsgId;
    }

    public void setLastActMsgId(String lastActMsgId) {
        this.lastActMsgId = lastActMsgId;
    }

    public int getAtType() {
        return atType;
    }

    public void setAtType(int atType) {
        this.atType = atType;
    }

    /** 1 有人@我，2 有人@所有人 */
    public boolean hasAtMsg() {
        // Any positive atType counts, so 1 and 2 both return true, as does any larger value; 0,
        // which is the default, and negative values return false.
        return atType > 0;
    }
}
