/*
 * Failure delivers message and code strings; success delivers an OutLoginBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.OutLoginBean;

/**
 * 退出登录
 */
public interface OutLoginView {
    void onFailure(String message, String code);
    void onSuccess(OutLoginBean bean);
}
