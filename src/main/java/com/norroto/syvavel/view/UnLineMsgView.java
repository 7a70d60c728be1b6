/*
 * On failure a message and code string; on success an UnLineMsgBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.UnLineMsgBean;

/**
 * 同意或拒绝离线消息
 */
public interface UnLineMsgView {
    void onFailure(String message, String code);
    void onSuccess(UnLineMsgBean bean);
}
