package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.DefaultHeadBean;

/**
 * 默认头像
 */
public interface DefaultHeadView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(DefaultHeadBean bean);
}
