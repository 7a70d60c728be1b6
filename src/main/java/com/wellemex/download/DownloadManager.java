/*
 * Queues downloads on one background thread, so they run one after another in the order add was
 * called. Each URL is streamed into a file under DownloadConfig.DOWNLOAD_PATH, and the passed
 * DownloadEntry's status and percent are kept up to date. Every change is posted to the main
 * looper, so the registered DataWatchers are called on the UI thread while the copy loop goes on.
 * A single shared instance is kept in a static field.
 */
package com.wellemex.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wellemex.download.entity.DownloadEntry;
import com.wellemex.download.notify.DataWatcher;
import com.wellemex.download.utils.Trace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files into DownloadConfig.DOWNLOAD_PATH one at a time, off the main thread, and tells
 * the watchers each whole percent it gets further.
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;
    /**
     * Copy-on-write, so an add or remove during a notification loop on the main thread does not
     * disturb the iteration.
     */
    private final List<DataWatcher> watchers = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public void addObserver(DataWatcher watcher) {
        watchers.add(watcher);
    }

    public void removeObserver(DataWatcher watcher) {
        watchers.remove(watcher);
    }

    public void add(final DownloadEntry entry) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(entry);
            }
        });
    }

    private void download(DownloadEntry entry) {
        entry.status = DownloadEntry.Status.downloading;
        HttpURLConnection connection = null;
        try {
            // Drops the query and fragment, then takes the last path segment as the file name: a
            // path ending in /dir/app.apk?v=2 gives app.apk.
            String[] segments = entry.url.split("[?#]")[0].split("/");
            File file = new File(DownloadConfig.DOWNLOAD_PATH + segments[segments.length - 1]);
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(entry.url).openConnection();
            // This is -1 when the server sends no length; then every percent below stays 0, and
            // only the final 100 is reported.
            long total = connection.getContentLength();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Whole percent, rounded down: with a total of 20000, a first read of 8192
                    // bytes gives 819200 / 20000 = 40.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Reports only when the whole percent changes, and never 100 from inside the
                    // loop, so the notification after the loop is the one that carries 100.
                    if (percent != entry.percent && percent < 100) {
                        entry.percent = percent;
                        notifyWatchers(entry);
                    }
                }
            }
            entry.percent = 100;
            entry.status = DownloadEntry.Status.done;
        } catch (Exception e) {
            // Any exception, from making the file to reading the stream, ends as status error with
            // the percent left where it got to; the single notification after finally reports it.
            Trace.e("download " + entry.url + " failed: " + e);
            entry.status = DownloadEntry.Status.error;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        notifyWatchers(entry);
    }

    private void notifyWatchers(final DownloadEntry entry) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DataWatcher watcher : watchers) {
                    watcher.onDataChanged(entry);
                }
            }
        });
    }
}
