package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.KickUserBean;

/**
 * 踢人
 */
public interface KickUserView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(KickUserBean bean);
}
