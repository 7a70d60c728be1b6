/*
 * Listener that takes a ReceiveMsgBean through sreceive, or an error message and data through
 * onFailure.
 */
package com.norroto.syvavel.ui.broadcast;

import com.norroto.syvavel.bean.ReceiveMsgBean;

public interface SReceiveMsgView {
    void onFailure(String errorMsg, String errorData);
    void sreceive(ReceiveMsgBean receiveMsgBean);
}
