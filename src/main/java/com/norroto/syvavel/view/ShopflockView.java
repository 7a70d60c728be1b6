package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ShopflockBean;

/**
 * 商铺
 */
public interface ShopflockView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(ShopflockBean bean);
}
