/*
 * Carries the int type of the clicked menu item, set once.
 */
package com.norroto.syvavel.mode.event;

/**
 * 标题栏弹出菜单点击的项
 */
public class PopupWindowClickEvent {
    private int type;

    public PopupWindowClickEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
