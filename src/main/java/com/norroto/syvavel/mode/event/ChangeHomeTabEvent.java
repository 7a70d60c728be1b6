/*
 * Immutable event carrying one boolean; show is set only in the constructor.
 */
package com.norroto.syvavel.mode.event;

/**
 * 首页顶部栏是否固定显示
 */
public class ChangeHomeTabEvent {
    private boolean show;

    public ChangeHomeTabEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
