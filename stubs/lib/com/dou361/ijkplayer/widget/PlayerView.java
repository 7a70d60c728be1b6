// Stand-in for dou361 ijkplayer-view (com.dou361.ijkplayer.widget): drives the activity's
// IjkVideoView (id "video_view"). The library's control bar (title, menu, rotation, fullscreen)
// is not rebuilt, so its settings are taken and not used.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerView {
    private final IjkVideoView videoView;
    private String url;
    private boolean playingBeforePause;

    public PlayerView(Activity activity) {
        int id = activity.getResources().getIdentifier("video_view", "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        videoView = view instanceof IjkVideoView ? (IjkVideoView) view : new IjkVideoView(activity);
    }

    public PlayerView setTitle(String title) {
        return this;
    }

    public PlayerView hideHideTopBar(boolean hide) {
        return this;
    }

    public PlayerView setScaleType(int scaleType) {
        return this;
    }

    public PlayerView forbidTouch(boolean forbid) {
        return this;
    }

    public PlayerView hideMenu(boolean hide) {
        return this;
    }

    public PlayerView hideSteam(boolean hide) {
        return this;
    }

    public PlayerView hideBack(boolean hide) {
        return this;
    }

    public PlayerView hideRotation(boolean hide) {
        return this;
    }

    public PlayerView hideCenterPlayer(boolean hide) {
        return this;
    }

    public PlayerView setPlaySource(String url) {
        this.url = url;
        return this;
    }

    public PlayerView startPlay() {
        videoView.setVideoPath(url);
        videoView.start();
        return this;
    }

    public PlayerView pausePlay() {
        videoView.pause();
        return this;
    }

    public PlayerView setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        videoView.setOnInfoListener(listener);
        return this;
    }

    public void onPause() {
        playingBeforePause = videoView.isPlaying();
        videoView.pause();
    }

    public void onResume() {
        if (playingBeforePause) videoView.start();
    }

    public void onDestroy() {
        videoView.release();
    }

    /**
     * Does nothing in this stub, while the library's player changes its layout for the new
     * orientation.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** False: there is no fullscreen to leave, so the activity handles back. */
    public boolean onBackPressed() {
        return false;
    }
}
