package com.norroto.syvavel.mode.event;

/**
 * 刷新群聊事件
 */
public class RefreshChatGroupEvent {
}
