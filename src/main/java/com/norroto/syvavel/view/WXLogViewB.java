package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.WXBeenB;

public interface WXLogViewB {
    void onFailure(String error_code, String error_reason);
    /**
     * Overloads with WXLogView's onSuccess because WXBeenB and WXBeen are different types.
     */
    void onSuccess(WXBeenB bean);
}
