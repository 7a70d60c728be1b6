package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AddFlockBean;

/**
 * 添加或退出鸡群
 */
public interface AddFlockView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(AddFlockBean bean);
}
