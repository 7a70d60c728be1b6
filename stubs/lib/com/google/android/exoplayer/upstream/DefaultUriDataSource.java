// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer): where a uri is read from.
package com.google.android.exoplayer.upstream;

import android.content.Context;

public class DefaultUriDataSource {
    public final Context context;

    public DefaultUriDataSource(Context context, String userAgent) {
        this.context = context;
    }
}
