package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CreateLiveBean;

/**
 *@描述: 直播
 */
public interface CreateLiveView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(CreateLiveBean bean);
}
