/*
 * Holds the clicked title-bar control's id, set once in the constructor.
 */
package com.norroto.syvavel.mode.event;

/**
 * 标题栏点击的控件
 */
public class TitleBarClickEvent {
    private int id;

    public TitleBarClickEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
