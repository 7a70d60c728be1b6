/*
 * Two callbacks: message and code strings on failure, a JoinFlockBean on success.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.JoinFlockBean;

/**
 * 加入鸡群
 */
public interface JoinFlockView {
    void onFailure(String message, String code);
    void onSuccess(JoinFlockBean bean);
}
