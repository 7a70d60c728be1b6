// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer): the buffer pool; the platform
// player keeps its own.
package com.google.android.exoplayer.upstream;

public class DefaultAllocator {
    public DefaultAllocator(int individualAllocationSize) {
    }
}
