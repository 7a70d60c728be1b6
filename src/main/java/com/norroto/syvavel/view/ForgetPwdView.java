package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ForgetPwdBean;

/**
 * 找回密码
 */
public interface ForgetPwdView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(ForgetPwdBean bean);
}
