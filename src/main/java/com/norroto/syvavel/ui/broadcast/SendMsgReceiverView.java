/*
 * Result callback for SendMsgReceiver, which calls exactly one of these methods per broadcast.
 */
package com.norroto.syvavel.ui.broadcast;

/**
 * 接受回调
 */
public interface SendMsgReceiverView {
    void onSuccess();
    void onFailure();
}
