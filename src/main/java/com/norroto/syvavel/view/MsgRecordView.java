/*
 * Two outcomes: message and code strings on failure, a MsgRecordBean on success.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.MsgRecordBean;

/**
 * 获取聊天记录
 */
public interface MsgRecordView {
    void onFailure(String message, String code);
    void onSuccess(MsgRecordBean bean);
}
