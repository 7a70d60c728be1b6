package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.WXBeen;

public interface WXLogView {
    /**
     * Same failure signature as WXLogViewB, so a class implementing both gets a single onFailure
     * for both requests.
     */
    void onFailure(String error_code, String error_reason);
    void onSuccess(WXBeen bean);
}
