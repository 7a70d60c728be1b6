/*
 * Pairs a single Comment payload with the fields of BaseBean; data stays null until setData is
 * called.
 */
package com.norroto.syvavel.bean;

import com.norroto.syvavel.mode.entity.BaseBean;

/**
 * 一条评论的详情
 */
public class CommentBean extends BaseBean {
    private Comment data;

    public Comment getData() {
        return data;
    }

    public void setData(Comment data) {
        this.data = data;
    }
}
