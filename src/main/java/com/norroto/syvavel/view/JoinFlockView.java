package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.JoinFlockBean;

/**
 * 加入鸡群
 */
public interface JoinFlockView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(JoinFlockBean bean);
}
