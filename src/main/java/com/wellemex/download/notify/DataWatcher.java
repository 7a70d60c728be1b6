package com.wellemex.download.notify;

import com.wellemex.download.entity.DownloadEntry;

/**
 * Told on the main thread each time a download makes progress, ends or fails.
 */
public abstract class DataWatcher {
    public abstract void onDataChanged(DownloadEntry downloadEntry);
}
