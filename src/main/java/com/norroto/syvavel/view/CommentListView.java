/*
 * Failure hands back message and code strings; success hands back a CommentListBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CommentListBean;

/**
 * 获取评论列表
 */
public interface CommentListView {
    void onFailure(String message, String code);
    void onSuccess(CommentListBean bean);
}
