/*
 * Result callbacks: onFailure takes message and code strings, onSuccess takes an AddFlockBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AddFlockBean;

/**
 * 添加或退出鸡群
 */
public interface AddFlockView {
    void onFailure(String message, String code);
    void onSuccess(AddFlockBean bean);
}
