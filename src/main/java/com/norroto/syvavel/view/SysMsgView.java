package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.SysMsgBean;

/**
 * 系统消息
 */
public interface SysMsgView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(SysMsgBean bean);
}
