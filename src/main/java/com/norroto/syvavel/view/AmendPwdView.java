package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AmendPwdBean;

/**
 * 修改密码
 */
public interface AmendPwdView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(AmendPwdBean bean);
}
