// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer): a media cache (named, not used).
package com.google.android.exoplayer.upstream.cache;

public interface Cache {
}
