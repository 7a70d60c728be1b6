package com.norroto.syvavel.ui.broadcast;

/**
 * 消息发送的回调
 */

public interface QosBack {
    //消息发送成功会收到的回调
    void OnQosBack(String oldMsgId,String msgId);
    //带状态码的消息发送回调
    void OnQosBack(String oldMsgId,String msgId,int status);
}
