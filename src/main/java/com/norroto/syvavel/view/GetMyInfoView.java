/*
 * The callbacks carry the onShop prefix, yet success carries a MyInfoBean; failure gives message
 * and code.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.MyInfoBean;

/**
 * 获取我的信息
 */
public interface GetMyInfoView {
    void onShopFailure(String message, String code);
    void onShopSuccess(MyInfoBean myInfoBean);
}
