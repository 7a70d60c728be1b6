/*
 * Failure passes message and code strings; success passes a ModifyHeadBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ModifyHeadBean;

/**
 * 绑定头像
 */
public interface ModifyHeadView {
    void onFailure(String message, String code);
    void onSuccess(ModifyHeadBean bean);
}
