// Stand-in for dou361 ijkplayer-view (com.dou361.ijkplayer.widget): a video view that plays
// through the IjkMediaPlayer stand-in (the platform's MediaPlayer) onto a TextureView.
package com.dou361.ijkplayer.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Unlike the library's view, this one always draws through a TextureView, and a failure in
 * setVideoPath is only printed as a stack trace instead of being reported to an error listener.
 */
public class IjkVideoView extends FrameLayout {
    private IjkMediaPlayer player;
    private Surface surface;
    private boolean startWhenPrepared;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                surface = new Surface(st);
                if (player != null) player.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                if (player != null) player.setSurface(null);
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        release();
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (startWhenPrepared) mp.start();
            }
        });
        player.setOnInfoListener(onInfoListener);
        if (surface != null) player.setSurface(surface);
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
        if (player != null) player.setOnInfoListener(listener);
    }

    /** Plays now, or as soon as the video is prepared. */
    public void start() {
        startWhenPrepared = true;
        if (player != null) player.start();
    }

    public void pause() {
        startWhenPrepared = false;
        if (player != null) player.pause();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void release() {
        if (player != null) player.release();
        player = null;
    }
}
