/*
 * Holds one message as five Strings: msgId, dataContent, from, type and typeMsg. Nothing is parsed
 * or checked, so type tests are string comparisons, and unset fields read as null.
 */
package com.norroto.syvavel.bean;

/**
 * 直播课堂消息（"class" 广播）
 */
public class ClassMsgBean {
    private String msgId;
    private String dataContent;
    private String from;
    /**
     * type and typeMsg are separate Strings; setting one never changes the other.
     */
    private String type;
    private String typeMsg;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getDataContent() {
        return dataContent;
    }

    public void setDataContent(String dataContent) {
        this.dataContent = dataContent;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeMsg() {
        return typeMsg;
    }

    public void setTypeMsg(String typeMsg) {
        this.typeMsg = typeMsg;
    }
}
