// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), not its MediaCodec renderers: the
// prepared source is played by the platform's MediaPlayer. Listeners hear every change of state
// or of playWhenReady, on the main thread. The prepared renderer's playback params (speed) hold
// while it plays.
package com.google.android.exoplayer;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayer {
    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    public interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    public static final class Factory {
        public static ExoPlayer newInstance(int rendererCount) {
            // rendererCount is ignored, and prepare plays only the first renderer's source, where
            // the library drives every renderer it was built for.
            return new ExoPlayer();
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer player;
    private MediaCodecAudioTrackRenderer renderer;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int bufferedPercentage;

    private ExoPlayer() {
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Plays the first renderer's source. */
    public void prepare(MediaCodecAudioTrackRenderer... renderers) {
        releasePlayer();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (playWhenReady) startPlayer();
                setState(STATE_READY);
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) setState(STATE_BUFFERING);
                else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) setState(STATE_READY);
                return false;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferedPercentage = percent;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_ENDED);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail(new ExoPlaybackException("playback error " + what + "/" + extra));
                return true;
            }
        });
        try {
            renderer = renderers[0];
            player.setDataSource(renderer.source.dataSource.context, renderer.source.uri);
            player.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            fail(new ExoPlaybackException(e));
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (isReady()) {
            if (playWhenReady) startPlayer();
            else player.pause();
        }
        for (Listener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
        // onPlayWhenReadyCommitted is sent at once here, where the library sends it later, once
        // its playback thread has taken the change.
        for (Listener l : listeners) l.onPlayWhenReadyCommitted();
    }

    /**
     * Takes MediaCodecAudioTrackRenderer.MSG_SET_PLAYBACK_PARAMS: the renderer keeps the params,
     * applied while its source plays (on the platform new params would also start a paused player).
     */
    public void sendMessage(MediaCodecAudioTrackRenderer target, int messageType, Object message) {
        // Every other message type, such as volume, is dropped here, where the library hands each
        // message to the target renderer.
        if (messageType != MediaCodecAudioTrackRenderer.MSG_SET_PLAYBACK_PARAMS) return;
        target.playbackParams = (PlaybackParams) message;
        if (target == renderer && isReady() && player.isPlaying()) applyPlaybackParams();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public void seekTo(long positionMs) {
        // A seek before the source is ready is dropped in this stub; the library keeps it and
        // starts playback from that position.
        if (isReady()) player.seekTo((int) positionMs);
    }

    /** In ms; 0 until the source is prepared. */
    public long getDuration() {
        // Gives 0 before preparation, where the library reports ExoPlayer.UNKNOWN_TIME for a
        // duration it does not know.
        return isReady() ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return isReady() ? player.getCurrentPosition() : 0;
    }

    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    public void stop() {
        if (isReady()) player.stop();
        releasePlayer();
        setState(STATE_IDLE);
    }

    public void release() {
        releasePlayer();
        listeners.clear();
    }

    private void startPlayer() {
        player.start();
        applyPlaybackParams();
    }

    private void applyPlaybackParams() {
        if (renderer.playbackParams != null) player.setPlaybackParams(renderer.playbackParams);
    }

    private boolean isReady() {
        return player != null && (state == STATE_READY || state == STATE_BUFFERING || state == STATE_ENDED);
    }

    private void releasePlayer() {
        if (player != null) player.release();
        player = null;
        bufferedPercentage = 0;
    }

    private void setState(int state) {
        if (this.state == state) return;
        this.state = state;
        for (Listener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }

    private void fail(ExoPlaybackException e) {
        releasePlayer();
        state = STATE_IDLE;
        for (Listener l : listeners) l.onPlayerError(e);
    }
}
