/*
 * Failure delivers message and code strings; success delivers a WXBeenB, unlike WXLogView's
 * WXBeen.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.WXBeenB;

public interface WXLogViewB {
    void onFailure(String message, String code);
    void onSuccess(WXBeenB bean);
}
