package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.LoginBean;

/**
 * 登录接口回调
 */
public interface LoginView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(LoginBean bean);
}
