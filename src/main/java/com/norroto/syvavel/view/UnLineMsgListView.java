package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.UnLineMsgListBean;

/**
 * 加好友验证请求列表
 */
public interface UnLineMsgListView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(UnLineMsgListBean bean);
}
