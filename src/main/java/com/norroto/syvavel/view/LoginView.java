/*
 * On failure a message and code string; on success a LoginBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.LoginBean;

/**
 * 登录接口回调
 */
public interface LoginView {
    void onFailure(String message, String code);
    void onSuccess(LoginBean bean);
}
