package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ForBidUserBean;

/**
 * 禁用用户或者取消禁用
 */
public interface ForBidUserView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(ForBidUserBean bean);
}
