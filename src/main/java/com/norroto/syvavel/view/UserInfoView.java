/*
 * Failure passes message and code strings; success passes a UserInfoBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.UserInfoBean;

/**
 * 查询用户相关信息
 */
public interface UserInfoView {
    void onFailure(String message, String code);
    void onSuccess(UserInfoBean bean);
}
