/*
 * Mutable holder for nine string values that describe a pushed message's routing and payload,
 * among them typeTo, from, msgId, name, dataContent, pushType and typeMsg. Every field starts null
 * and changes only through its setter. Nothing here parses, checks or links the values.
 */
package com.norroto.syvavel.bean;

public class JPushMsgExtra {
    private String typeTo;
    private String to;
    private String from;
    private String msgId;
    private String name;
    private String dataContent;
    private String pushType;
    private String typeMsg;
    private String sId;

    public String getTypeTo() {
        return typeTo;
    }

    public void setTypeTo(String typeTo) {
        this.typeTo = typeTo;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataContent() {
        return dataContent;
    }

    public void setDataContent(String dataContent) {
        this.dataContent = dataContent;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getTypeMsg() {
        return typeMsg;
    }

    public void setTypeMsg(String typeMsg) {
        this.typeMsg = typeMsg;
    }

    public String getSId() {
        return sId;
    }

    /**
     * The setter is spelled setsId while the getter is getSId, so code that pairs accessors by
     * exact name must use both spellings as written.
     */
    public void setsId(String sId) {
        this.sId = sId;
    }
}
