/*
 * Two callbacks: message and code strings on failure, a ChooseFlockBean on success.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ChooseFlockBean;

/**
 * 获取鸡群
 */
public interface ChooseFlockView {
    void onFailure(String message, String code);
    void onSuccess(ChooseFlockBean bean);
}
