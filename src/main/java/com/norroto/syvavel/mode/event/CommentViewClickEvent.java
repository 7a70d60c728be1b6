/*
 * Holds the clicked control's int id, set once and never changed.
 */
package com.norroto.syvavel.mode.event;

/**
 * 评论栏里点击的控件
 */
public class CommentViewClickEvent {
    private int id;

    public CommentViewClickEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
