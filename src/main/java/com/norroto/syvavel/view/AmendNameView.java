package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AmendNameBean;

/**
 * 修改昵称的方法回调
 */
public interface AmendNameView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(AmendNameBean bean);
}
