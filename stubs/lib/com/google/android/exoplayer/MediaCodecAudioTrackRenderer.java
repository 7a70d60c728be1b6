// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer): the audio of a source, played by
// ExoPlayer's platform MediaPlayer (no DRM).
package com.google.android.exoplayer;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;

public class MediaCodecAudioTrackRenderer {
    final ExtractorSampleSource source;

    public MediaCodecAudioTrackRenderer(ExtractorSampleSource source, MediaCodecSelector selector,
                                        Object drmSessionManager, boolean playClearSamplesWithoutKeys) {
        this.source = source;
    }
}
