package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CommentListBean;

/**
 * 获取评论列表
 */
public interface CommentListView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(CommentListBean bean);
}
