package com.norroto.syvavel.im.event;

import android.content.Context;

/**
 * 收到聊天消息和服务端错误的回调
 */
public interface ChatTransDataEvent {
    /**
     * @param uid         群聊时为群 id
     * @param typeTo      "1" 私聊，"2" 群聊，其它为课堂
     * @param typeMsg     消息类型（见 IMConfig.MSG_TYPE_*）
     * @param dataContent 消息内容
     * @param msgid       服务端的消息 id
     * @param userid      发送方
     * @param sl          语音时长
     * @param at          @ 的用户
     */
    void onTransBuffer(Context context, String uid, String typeTo, String typeMsg, String dataContent, String msgid, String userid, int sl, String at);

    void onErrorResponse(Context context, int errorCode, String errorMsg);
}
