package com.norroto.syvavel.ui.broadcast;

public interface SendImgView {
    /**
     * SendImgReceiver passes arguments in the order url, msgId, state, te, sl.
     */
    void receive(String url, String msgId,String state,String te,String sl);
    void onFailure(String errorMsg, String errorData);
}
