package com.norroto.syvavel.mode.event;

/**
 * 发送评论成功事件
 */
public class SendCommentEvent {
}
