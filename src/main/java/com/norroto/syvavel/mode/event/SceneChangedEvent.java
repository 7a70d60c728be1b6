/*
 * Carries the selected scene position as an int, fixed at construction.
 */
package com.norroto.syvavel.mode.event;

/**
 * 切换的视频场景
 */
public class SceneChangedEvent {
    private int position;

    public SceneChangedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
