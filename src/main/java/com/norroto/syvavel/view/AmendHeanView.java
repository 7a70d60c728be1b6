/*
 * On failure a message and code string arrive; on success an AmendHeadBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AmendHeadBean;

/**
 * 修改头像的方法回调
 */
public interface AmendHeanView {
    void onFailure(String message, String code);
    void onSuccess(AmendHeadBean bean);
}
