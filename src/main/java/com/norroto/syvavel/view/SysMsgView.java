/*
 * Failure delivers message and code strings; success delivers a SysMsgBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.SysMsgBean;

/**
 * 系统消息
 */
public interface SysMsgView {
    void onFailure(String message, String code);
    void onSuccess(SysMsgBean bean);
}
