/*
 * Failure delivers message and code strings; success delivers an IsLivingBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.IsLivingBean;

/**
 * 直播状态
 */
public interface IsLivingView {
    void onFailure(String message, String code);
    void onSuccess(IsLivingBean bean);
}
