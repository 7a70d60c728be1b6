/*
 * On failure, message and code strings arrive; on success, a FlockHistoryBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.FlockHistoryBean;

/**
 * 鸡群历史
 */
public interface FlockHistoryView {
    void onFailure(String message, String code);
    void onSuccess(FlockHistoryBean bean);
}
