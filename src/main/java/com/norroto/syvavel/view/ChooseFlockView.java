package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ChooseFlockBean;

/**
 * 获取鸡群
 */
public interface ChooseFlockView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(ChooseFlockBean bean);
}
