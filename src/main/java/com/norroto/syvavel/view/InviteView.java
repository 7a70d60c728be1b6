package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.InviteBean;

/**
 * 邀请
 */
public interface InviteView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(InviteBean bean);
}
