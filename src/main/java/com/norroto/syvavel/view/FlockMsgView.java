package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.FlockMsgBean;

/**
 * 获取鸡群动态
 */
public interface FlockMsgView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(FlockMsgBean bean);
}
