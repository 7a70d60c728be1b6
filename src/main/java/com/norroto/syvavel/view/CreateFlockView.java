package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CreateFlockBean;

/**
 * 创建视频鸡群
 */
public interface CreateFlockView {
    void onFailure(String error_code, String error_reason);

    void onSuccess(CreateFlockBean bean);
}
