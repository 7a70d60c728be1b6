/*
 * On failure, message and code strings; on success, a RegisterBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.RegisterBean;

/**
 * 注册新用户
 */
public interface RegisterView {
    void onFailure(String message, String code);
    void onSuccess(RegisterBean bean);
}
