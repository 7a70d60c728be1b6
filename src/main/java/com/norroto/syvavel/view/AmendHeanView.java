package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AmendHeadBean;

/**
 * 修改头像的方法回调
 */
public interface AmendHeanView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(AmendHeadBean bean);
}
