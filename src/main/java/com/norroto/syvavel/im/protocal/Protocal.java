/*
 * Plain holder for one IM packet: an int type code, sender, receiver, content string, fingerprint
 * and an acknowledgement flag. The full constructor sets every field at once, as
 * LocalUDPDataSender does for TYPE_DATA packets; the empty constructor plus setters fill it field
 * by field instead.
 */
package com.norroto.syvavel.im.protocal;

/**
 * IM 的一个 UDP 包（json）。
 * 登录：from 用户标识，dataContent 令牌；登录结果：dataContent 为结果码（0 成功）；
 * 消息：dataContent 为消息 json，需确认时带 fp；确认：fp 为被确认的包，dataContent 为服务端消息 id；
 * 错误：dataContent 为 {"errorCode","errorMsg"}。
 */
public class Protocal {
    /**
     * Values for the type field, 0 to 5; no range check is made when a type is set.
     */
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_LOGIN_RESPONSE = 1;
    public static final int TYPE_DATA = 2;
    public static final int TYPE_RECEIVED = 3;
    public static final int TYPE_LOGOUT = 4;
    public static final int TYPE_ERROR = 5;

    private int type;
    private String from;
    private String to;
    private String dataContent;
    //指纹：本地消息 id + "_" + 发送序号，用于送达确认
    private String fp;
    /**
     * True when the sender asks for a TYPE_RECEIVED acknowledgement of this packet's fp.
     */
    private boolean qoS;

    public Protocal() {
    }

    /**
     * Stores the arguments exactly as given, null included, with no validation.
     */
    public Protocal(int type, String from, String to, String dataContent, String fp, boolean qoS) {
        this.type = type;
        this.from = from;
        this.to = to;
        this.dataContent = dataContent;
        this.fp = fp;
        this.qoS = qoS;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getDataContent() {
        return dataContent;
    }

    public void setDataContent(String dataContent) {
        this.dataContent = dataContent;
    }

    public String getFp() {
        return fp;
    }

    public void setFp(String fp) {
        this.fp = fp;
    }

    public boolean isQoS() {
        return qoS;
    }

    public void setQoS(boolean qoS) {
        this.qoS = qoS;
    }
}
