/*
 * Two callbacks: message and code strings on failure, a FeedBackBean on success.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.FeedBackBean;

/**
 * 反馈意见
 */
public interface FeedBackView {
    void onFailure(String message, String code);
    void onSuccess(FeedBackBean bean);
}
