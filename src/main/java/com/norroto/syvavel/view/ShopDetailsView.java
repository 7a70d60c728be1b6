/*
 * The callbacks carry the onShop prefix: failure gives message and code strings, success a
 * ShopDefailBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ShopDefailBean;

/**
 * 商品详情的信息
 */
public interface ShopDetailsView {
    void onShopFailure(String message, String code);
    void onShopSuccess(ShopDefailBean shopBean);
}
