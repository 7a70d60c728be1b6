/*
 * Maps one LitePal table row that holds a content string, several int codes, a long time and a
 * long msgid, a read flag, and the string fields uid, userid, user and isflock. Every field is
 * only stored and returned.
 */
package com.norroto.syvavel.db.dbbean;

import org.litepal.crud.DataSupport;

public class RecordsDb extends DataSupport {
    private String content;
    private int msgtype;
    private long time;
    /**
     * The accessors are isRead() and setRead(), so code working from accessors sees a property
     * called read, while the field itself is named isRead.
     */
    private boolean isRead;
    private long msgid;
    private int sl;
    private int status;
    private String uid;
    /**
     * Stored as a String despite its is prefix, so no boolean default applies; it reads null until
     * set.
     */
    private String isflock;
    private int type;
    private String user;
    private String userid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        this.isRead = read;
    }

    public long getMsgid() {
        return msgid;
    }

    public void setMsgid(long msgid) {
        this.msgid = msgid;
    }

    public int getSl() {
        return sl;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
