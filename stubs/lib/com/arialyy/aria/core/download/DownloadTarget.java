// Stand-in for Aria (com.arialyy.aria): one download, fetched with OkHttp on a background thread
// into a ".temp" file that is renamed to the path when complete.
package com.arialyy.aria.core.download;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTarget {
    private static final String TAG = "Aria";
    private static final OkHttpClient client = new OkHttpClient();
    private final String url;
    private String path;

    DownloadTarget(String url) {
        this.url = url;
    }

    public DownloadTarget setDownloadPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * Unlike Aria, no task events reach the caller: no progress, completion or failure callbacks
     * are sent, a failure only goes to the log and deletes the partial .temp file, and nothing is
     * resumed.
     */
    public void start() {
        if (path == null) throw new IllegalStateException("no download path for " + url);
        final File file = new File(path);
        final File temp = new File(path + ".temp");
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "download failed: " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) dir.mkdirs();
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(temp);
                    try {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                    } finally {
                        out.close();
                    }
                    if (file.exists()) file.delete();
                    if (!temp.renameTo(file)) throw new IOException("cannot rename " + temp);
                } catch (IOException e) {
                    temp.delete();
                    Log.w(TAG, "download failed: " + url, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
