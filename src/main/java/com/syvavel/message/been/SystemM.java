/*
 * Serializable bean for one system notice, exposed as a single-type entry of a multi-item list.
 */
package com.syvavel.message.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * One system notice of the user.
 */
public class SystemM implements MultiItemEntity, Serializable {
    public static String Fileurl = "";

    private String id;
    /**
     * The message tab shows this title as the line for the newest system notice.
     */
    private String msgTitle;
    private String msgContent;
    private Date msgCreateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public Date getMsgCreateTime() {
        return msgCreateTime;
    }

    public void setMsgCreateTime(Date msgCreateTime) {
        this.msgCreateTime = msgCreateTime;
    }

    @Override
    public int getItemType() {
        // Always 0, so all system notices share one row layout.
        return 0;
    }
}
