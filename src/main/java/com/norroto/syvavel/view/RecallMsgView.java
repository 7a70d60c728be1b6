/*
 * Result pair: message and code strings on failure, a RecallMsgBean on success.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.RecallMsgBean;

/**
 * 撤回消息
 */
public interface RecallMsgView {
    void onFailure(String message, String code);
    void onSuccess(RecallMsgBean bean);
}
