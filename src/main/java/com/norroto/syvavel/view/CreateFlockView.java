/*
 * On failure a message and code string; on success a CreateFlockBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CreateFlockBean;

/**
 * 创建视频鸡群
 */
public interface CreateFlockView {
    void onFailure(String message, String code);

    void onSuccess(CreateFlockBean bean);
}
