/*
 * Failure passes message and code strings; success passes a CheckPwdBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CheckPwdBean;

/**
 * 验证已验证手机号的密码
 */
public interface CheckPwdView {
    void onFailure(String message, String code);
    void onSuccess(CheckPwdBean bean);
}
