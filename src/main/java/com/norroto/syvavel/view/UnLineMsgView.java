package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.UnLineMsgBean;

/**
 * 同意或拒绝离线消息
 */
public interface UnLineMsgView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(UnLineMsgBean bean);
}
