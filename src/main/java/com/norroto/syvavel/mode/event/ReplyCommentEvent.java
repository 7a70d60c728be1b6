/*
 * Pairs the id and the name of the comment being replied to; both strings are stored as passed,
 * nulls included, and read back unchanged.
 */
package com.norroto.syvavel.mode.event;

/**
 * 回复评论
 */
public class ReplyCommentEvent {
    private String replyId;
    private String replyName;

    public ReplyCommentEvent(String replyId, String replyName) {
        this.replyId = replyId;
        this.replyName = replyName;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getReplyName() {
        return replyName;
    }
}
