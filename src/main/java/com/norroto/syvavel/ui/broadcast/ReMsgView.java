/*
 * Callback that ReMsgReceiver invokes once for each received broadcast.
 */
package com.norroto.syvavel.ui.broadcast;

public interface ReMsgView {
    /**
     * 直接重连
     */
    void ReMsg();
}
