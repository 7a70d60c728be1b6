// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer): a media file at a uri.
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

public class ExtractorSampleSource {
    public final Uri uri;
    public final DefaultUriDataSource dataSource;

    public ExtractorSampleSource(Uri uri, DefaultUriDataSource dataSource, DefaultAllocator allocator, int requestedBufferSize) {
        this.uri = uri;
        this.dataSource = dataSource;
    }
}
