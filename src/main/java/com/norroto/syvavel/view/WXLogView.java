/*
 * On failure, message and code strings; on success, a WXBeen.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.WXBeen;

public interface WXLogView {
    void onFailure(String message, String code);
    void onSuccess(WXBeen bean);
}
