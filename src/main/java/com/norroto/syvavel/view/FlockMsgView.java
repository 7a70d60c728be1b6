/*
 * Result callbacks: onFailure with message and code strings, onSuccess with a FlockMsgBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.FlockMsgBean;

/**
 * 获取鸡群动态
 */
public interface FlockMsgView {
    void onFailure(String message, String code);
    void onSuccess(FlockMsgBean bean);
}
