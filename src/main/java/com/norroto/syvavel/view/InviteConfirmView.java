/*
 * Result pair for this request: message and code strings, or an InviteConfirmBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.InviteConfirmBean;

/**
 * 受邀未加入用户
 */
public interface InviteConfirmView {
    void onFailure(String message, String code);
    void onSuccess(InviteConfirmBean bean);
}
