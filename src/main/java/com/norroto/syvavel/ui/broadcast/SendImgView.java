package com.norroto.syvavel.ui.broadcast;

public interface SendImgView {
    /**
     * SendImgReceiver passes the extras url, msgId, state, te and sl in this order.
     */
    void receive(String url, String msgId,String state,String typeCode,String speechLen);
    void onFailure(String errorMsg, String errorData);
}
