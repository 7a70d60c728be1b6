package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.BaseBeanB;

/**
 * 获取单个鸡群
 */
public interface ChooseFlockDataView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(BaseBeanB bean);
}
