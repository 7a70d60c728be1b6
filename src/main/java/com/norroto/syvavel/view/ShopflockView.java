/*
 * Failure passes message and code strings; success passes a ShopflockBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ShopflockBean;

/**
 * 商铺
 */
public interface ShopflockView {
    void onFailure(String message, String code);
    void onSuccess(ShopflockBean bean);
}
