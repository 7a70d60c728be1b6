/*
 * Failure hands over message and code strings; success hands over an AmendPwdBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AmendPwdBean;

/**
 * 修改密码
 */
public interface AmendPwdView {
    void onFailure(String message, String code);
    void onSuccess(AmendPwdBean bean);
}
