package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.InviteConfirmBean;

/**
 * 受邀未加入用户
 */
public interface InviteConfirmView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(InviteConfirmBean bean);
}
