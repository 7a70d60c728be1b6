package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.BindPhoneBean;

/**
 * 绑定手机号
 */
public interface BindPhoneView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(BindPhoneBean bean);
}
