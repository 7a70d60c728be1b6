package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.FlockHistoryBean;

/**
 * 鸡群历史
 */
public interface FlockHistoryView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(FlockHistoryBean bean);
}
