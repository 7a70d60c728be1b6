package com.norroto.syvavel.bean;

/**
 * 系统提示类消息的内容（JSON）
 */
public class MsgBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
