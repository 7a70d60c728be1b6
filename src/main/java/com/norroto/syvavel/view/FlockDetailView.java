/*
 * Failure passes message and code strings; success passes a FlockDetailBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.FlockDetailBean;

/**
 * 鸡群详情
 */
public interface FlockDetailView {
    void onFailure(String message, String code);
    void onSuccess(FlockDetailBean bean);
}
