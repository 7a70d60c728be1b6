/*
 * On failure, message and code strings arrive; on success, an InviteBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.InviteBean;

/**
 * 邀请
 */
public interface InviteView {
    void onFailure(String message, String code);
    void onSuccess(InviteBean bean);
}
