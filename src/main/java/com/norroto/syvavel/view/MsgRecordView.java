package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.MsgRecordBean;

/**
 * 获取聊天记录
 */
public interface MsgRecordView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(MsgRecordBean bean);
}
