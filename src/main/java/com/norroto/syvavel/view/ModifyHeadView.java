package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ModifyHeadBean;

/**
 * 绑定头像
 */
public interface ModifyHeadView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(ModifyHeadBean bean);
}
