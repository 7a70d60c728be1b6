// Stand-in for Aria (com.arialyy.aria): picks the file to download.
package com.arialyy.aria.core.download;

public class DownloadReceiver {
    public DownloadTarget load(String url) {
        return new DownloadTarget(url);
    }
}
