/*
 * Result pair: message and code strings on failure, a DefaultHeadBean on success.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.DefaultHeadBean;

/**
 * 默认头像
 */
public interface DefaultHeadView {
    void onFailure(String message, String code);
    void onSuccess(DefaultHeadBean bean);
}
