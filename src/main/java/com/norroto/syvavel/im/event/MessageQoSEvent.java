package com.norroto.syvavel.im.event;

import com.norroto.syvavel.im.protocal.Protocal;

import java.util.ArrayList;

/**
 * 需要送达确认的消息的结果
 */
public interface MessageQoSEvent {
    //断开时还没有收到确认的消息
    void messagesLost(ArrayList<Protocal> lostMessages);

    //超时没有收到确认的消息
    void messagesLost(Protocal protocal);

    //服务端已收到，msgId 为服务端的消息 id
    void messagesBeReceived(String theFingerPrint, String msgId);
}
