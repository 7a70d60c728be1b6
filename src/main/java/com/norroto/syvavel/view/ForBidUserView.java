/*
 * Failure delivers message and code strings; success delivers a ForBidUserBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ForBidUserBean;

/**
 * 禁用用户或者取消禁用
 */
public interface ForBidUserView {
    void onFailure(String message, String code);
    void onSuccess(ForBidUserBean bean);
}
