// Stand-in for AndroidVideoCache (com.danikula.videocache): there is no local caching proxy, so
// the player gets the original url and streams it directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public String getProxyUrl(String url) {
        return url;
    }

    public void shutdown() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
