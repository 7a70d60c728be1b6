/*
 * Two callbacks: message and code strings on failure, a StopLiveBean on success.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.StopLiveBean;

/**
 * 结束直播
 */
public interface StopLiveView {
    void onFailure(String message, String code);
    void onSuccess(StopLiveBean bean);
}
