package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.FeedBackBean;

/**
 * 反馈意见
 */
public interface FeedBackView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(FeedBackBean bean);
}
