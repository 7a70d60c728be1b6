package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.OutLoginBean;

/**
 * 退出登录
 */
public interface OutLoginView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(OutLoginBean bean);
}
