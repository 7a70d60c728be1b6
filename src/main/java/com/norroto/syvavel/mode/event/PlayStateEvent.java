/*
 * Carries a single play flag; isPlay returns exactly what was constructed.
 */
package com.norroto.syvavel.mode.event;

/**
 * 音频播放状态
 */
public class PlayStateEvent {
    private boolean play;

    public PlayStateEvent(boolean play) {
        this.play = play;
    }

    public boolean isPlay() {
        return play;
    }
}
