/*
 * The callbacks carry the onShop prefix: failure gives message and code strings, success a
 * ShopBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ShopBean;

/**
 * 获取商品列表的接口回调
 */
public interface ShopListView {
    void onShopFailure(String message, String code);
    void onShopSuccess(ShopBean shopBean);
}
