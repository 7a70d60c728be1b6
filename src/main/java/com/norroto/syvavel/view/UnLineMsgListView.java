/*
 * Result callbacks for this request: message and code strings, or an UnLineMsgListBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.UnLineMsgListBean;

/**
 * 加好友验证请求列表
 */
public interface UnLineMsgListView {
    void onFailure(String message, String code);
    void onSuccess(UnLineMsgListBean bean);
}
