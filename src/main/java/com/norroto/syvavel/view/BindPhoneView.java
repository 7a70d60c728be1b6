/*
 * Result callbacks: message and code strings on failure, a BindPhoneBean on success.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.BindPhoneBean;

/**
 * 绑定手机号
 */
public interface BindPhoneView {
    void onFailure(String message, String code);
    void onSuccess(BindPhoneBean bean);
}
