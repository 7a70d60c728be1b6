/*
 * Receives the login result and link-closed notices, each as an error code.
 */
package com.norroto.syvavel.im.event;

/**
 * 登录和连接状态的回调
 */
public interface ChatBaseEvent {
    /**
     * @param dwErrorCode 0 为登录成功
     */
    void onLoginMessage(int dwErrorCode);

    void onLinkCloseMessage(int dwErrorCode);
}
