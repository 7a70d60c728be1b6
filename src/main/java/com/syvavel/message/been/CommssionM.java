/*
 * Serializable bean for one commission notice, read and written only through plain getters and
 * setters.
 */
package com.syvavel.message.been;

import java.io.Serializable;
import java.util.Date;

/**
 * One commission notice: a buyer's order, its receipt or its return, with the commission money.
 * msgComState 0 = to settle, 1 = settled, 2 = void.
 */
public class CommssionM implements Serializable {
    private String id;
    private String msgComFromUserNickName;
    /**
     * An unset state stays 0 and so reads as to settle.
     */
    private int msgComState;
    /**
     * Kept as text, so the amount is shown exactly as received; the message tab prints this key
     * after a "¥" sign from the raw JSON.
     */
    private String msgComMoney;
    private Date msgComCreateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgComFromUserNickName() {
        return msgComFromUserNickName;
    }

    public void setMsgComFromUserNickName(String msgComFromUserNickName) {
        this.msgComFromUserNickName = msgComFromUserNickName;
    }

    public int getMsgComState() {
        return msgComState;
    }

    public void setMsgComState(int msgComState) {
        this.msgComState = msgComState;
    }

    public String getMsgComMoney() {
        return msgComMoney;
    }

    public void setMsgComMoney(String msgComMoney) {
        this.msgComMoney = msgComMoney;
    }

    public Date getMsgComCreateTime() {
        return msgComCreateTime;
    }

    public void setMsgComCreateTime(Date msgComCreateTime) {
        this.msgComCreateTime = msgComCreateTime;
    }
}
