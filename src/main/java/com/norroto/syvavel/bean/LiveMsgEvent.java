/*
 * Wraps a single MessageInfo reference, stored as given and replaceable through setMessageInfo. A
 * null argument is accepted, so readers must check getMessageInfo() before using it.
 */
package com.norroto.syvavel.bean;

/**
 * 直播间收到的消息
 */
public class LiveMsgEvent {
    private MessageInfo messageInfo;

    public LiveMsgEvent(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public MessageInfo getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }
}
