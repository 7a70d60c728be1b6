package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.FlockDetailBean;

/**
 * 鸡群详情
 */
public interface FlockDetailView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(FlockDetailBean bean);
}
