/*
 * Carries one long value set in the constructor; with no setter it never changes.
 */
package com.norroto.syvavel.bean;

/**
 * 给评论点赞
 */
public class LikeCommentEvent {
    private long id;

    public LikeCommentEvent(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
