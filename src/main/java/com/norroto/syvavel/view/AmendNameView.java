/*
 * Two outcomes: message and code strings on failure, an AmendNameBean on success.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AmendNameBean;

/**
 * 修改昵称的方法回调
 */
public interface AmendNameView {
    void onFailure(String message, String code);
    void onSuccess(AmendNameBean bean);
}
