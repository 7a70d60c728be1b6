/*
 * Success receives the general BaseBeanB type; failure gives message and code strings.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.BaseBeanB;

/**
 * 获取单个鸡群
 */
public interface ChooseFlockDataView {
    void onFailure(String message, String code);
    void onSuccess(BaseBeanB bean);
}
