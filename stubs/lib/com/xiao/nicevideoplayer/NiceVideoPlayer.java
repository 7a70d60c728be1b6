// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): a video view that plays through the
// IjkMediaPlayer stand-in (the platform's MediaPlayer) onto a TextureView, with a controller laid
// over it. Every player type plays the same way.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_IJK = 111;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    /**
     * Preparing leads straight to playing here, so the controller never hears the prepared state
     * (2) or the buffering states (5 and 6) that NiceVideoPlayer reports.
     */
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    public interface CompletionListener {
        void onCompletionListener(IMediaPlayer mp);
    }

    private IjkMediaPlayer player;
    private Surface surface;
    private String url;
    private int state = STATE_IDLE;
    private NiceVideoPlayerController controller;
    private CompletionListener completionListener;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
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

    public void setPlayerType(int playerType) {
    }

    /** A new url: the player goes back to idle and plays it on start(). */
    public void setUp(String url, Map<String, String> headers) {
        if (player != null) release();
        // The headers are not kept, so the url is opened without them, whereas NiceVideoPlayer
        // passes them to its media player.
        this.url = url;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.onPlayStateChanged(state);
    }

    public void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    /** Idle: prepares the url and plays it from its saved position. Paused: plays on. */
    public void start() {
        if (state == STATE_PAUSED || state == STATE_COMPLETED) {
            player.start();
            setState(STATE_PLAYING);
            return;
        }
        if (state != STATE_IDLE && state != STATE_ERROR) return;
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        player = new IjkMediaPlayer();
        if (surface != null) player.setSurface(surface);
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                long position = NiceUtil.getSavedPlayPosition(getContext(), url);
                if (position > 0) mp.seekTo(position);
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                setState(STATE_COMPLETED);
                if (completionListener != null) completionListener.onCompletionListener(mp);
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                setState(STATE_ERROR);
                return true;
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            e.printStackTrace();
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            player.pause();
            setState(STATE_PAUSED);
        }
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() == this) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) controller.onPlayStateChanged(state);
    }
}
