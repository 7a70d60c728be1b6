/*
 * One message in a live classroom: content, id, int type, creation time, speech length, classroom
 * id and sender id, with plain accessors.
 */
package com.norroto.syvavel.mode.entity;

public class LiveClassMsg {
    private String msgContent;
    /**
     * msgId is a long, unlike the String ids elsewhere in this class.
     */
    private long msgId;
    private int type;
    /**
     * The creation time is kept as a String; nothing here parses it.
     */
    private String createTime;
    /**
     * An int length; it stays 0 when never set.
     */
    private int speechLength;
    private String classroomId;
    /**
     * The accessors use the same formUserId spelling, so callers must match it.
     */
    private String formUserId;

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSpeechLength() {
        return speechLength;
    }

    public void setSpeechLength(int speechLength) {
        this.speechLength = speechLength;
    }

    public String getClassroomId() {
        return classroomId;
    }

    public void setClassroomId(String classroomId) {
        this.classroomId = classroomId;
    }

    public String getFormUserId() {
        return formUserId;
    }

    public void setFormUserId(String formUserId) {
        this.formUserId = formUserId;
    }
}
