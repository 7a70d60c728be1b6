/*
 * Holds one long id that only the constructor sets; there is no setter.
 */
package com.norroto.syvavel.bean;

/**
 * 删除评论
 */
public class DelCommentEvent {
    private long id;

    public DelCommentEvent(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
