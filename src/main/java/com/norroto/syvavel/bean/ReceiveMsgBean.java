/*
 * Holds one received message as plain fields: uid, isflock, msgtype, content, msgid, userid and
 * time are all strings. No conversion happens here, so flags, types and times keep whatever text
 * they were set with.
 */
package com.norroto.syvavel.bean;

/**
 * 收到的一条消息（旧的 MessageReceiver 分发）
 */
public class ReceiveMsgBean {
    private String uid;
    /**
     * A String, not a boolean, so callers must compare its text; to this class, "true", "1" and
     * null are three distinct values.
     */
    private String isflock;
    private String msgtype;
    private String content;
    private String msgid;
    private String userid;
    private String time;
    private int sl;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIsflock() {
        return isflock;
    }

    public void setIsflock(String isflock) {
        this.isflock = isflock;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSl() {
        return sl;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }
}
