// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer): the audio of a source, played by
// ExoPlayer's platform MediaPlayer (no DRM), with the playback params sent to it.
package com.google.android.exoplayer;

import android.media.PlaybackParams;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;

public class MediaCodecAudioTrackRenderer {
    /** ExoPlayer.sendMessage type whose message is a PlaybackParams (API 23). */
    public static final int MSG_SET_PLAYBACK_PARAMS = 2;

    final ExtractorSampleSource source;
    PlaybackParams playbackParams;

    public MediaCodecAudioTrackRenderer(ExtractorSampleSource source, MediaCodecSelector selector,
                                        Object drmSessionManager, boolean playClearSamplesWithoutKeys) {
        this.source = source;
    }
}
