/*
 * Listener for MessageReceiver: receive gets delivered messages, onFailure gets errors.
 */
package com.norroto.syvavel.ui.broadcast;

import com.norroto.syvavel.bean.ReceiveMsgBean;

public interface ReceiveMsgView {
    void receive(ReceiveMsgBean receiveMsgBean);
    void onFailure(String errorMsg, String errorData);
}
