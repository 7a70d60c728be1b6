/*
 * Failure delivers message and code strings; success delivers a CreateLiveBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CreateLiveBean;

/**
 *@描述: 直播
 */
public interface CreateLiveView {
    void onFailure(String message, String code);
    void onSuccess(CreateLiveBean bean);
}
