/*
 * Two outcomes: message and code strings on failure, a ForgetPwdBean on success.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ForgetPwdBean;

/**
 * 找回密码
 */
public interface ForgetPwdView {
    void onFailure(String message, String code);
    void onSuccess(ForgetPwdBean bean);
}
