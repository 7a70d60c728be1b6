// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer): which decoder to use; the platform
// player picks its own.
package com.google.android.exoplayer;

public class MediaCodecSelector {
    public static final MediaCodecSelector DEFAULT = new MediaCodecSelector();
}
