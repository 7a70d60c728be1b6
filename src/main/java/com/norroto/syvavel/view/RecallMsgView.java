package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.RecallMsgBean;

/**
 * 撤回消息
 */
public interface RecallMsgView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(RecallMsgBean bean);
}
