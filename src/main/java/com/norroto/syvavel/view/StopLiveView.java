package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.StopLiveBean;

/**
 * 结束直播
 */
public interface StopLiveView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(StopLiveBean bean);
}
