package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.RegisterBean;

/**
 * 注册新用户
 */
public interface RegisterView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(RegisterBean bean);
}
