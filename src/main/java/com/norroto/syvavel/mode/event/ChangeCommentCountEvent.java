/*
 * Event for a comment change: each constructor sets commentId plus either count or type, leaving
 * the other at its default.
 */
package com.norroto.syvavel.mode.event;

/**
 * 评论数变化：count 加到该评论的回复数上；type 不为空时删除该评论
 */
public class ChangeCommentCountEvent {
    private long commentId;
    private int count;
    private String type;

    public ChangeCommentCountEvent(int count, long commentId) {
        this.count = count;
        this.commentId = commentId;
    }

    /**
     * Leaves count at 0, so a delete event adds nothing to the reply count.
     */
    public ChangeCommentCountEvent(String type, long commentId) {
        this.type = type;
        this.commentId = commentId;
    }

    public long getCommentId() {
        return commentId;
    }

    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }
}
