/*
 * Failure hands over message and code strings; success hands over a KickUserBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.KickUserBean;

/**
 * 踢人
 */
public interface KickUserView {
    void onFailure(String message, String code);
    void onSuccess(KickUserBean bean);
}
