// Stand-in for Tencent Bugly's upgrade module (com.tencent.bugly.beta), not the real service: Bugly's
// upgrade server can't be had, so the upgrade strategy is asked of the app's stub server at SERVER (the
// run's setting points it at loopback), over OkHttp. A strategy whose versionCode is above the installed
// package's is the upgrade offered to upgradeListener; startDownload fetches its package into storageDir,
// reporting to the registered DownloadListener on the main thread; cancelDownload stops it and removes
// what was saved. The other settings are kept as given.
package com.tencent.bugly.beta;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Beta {
    /** Where the upgrade strategy is asked for. */
    public static String SERVER = "http://server.service.example/bugly/";

    public static long initDelay;
    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canNotifyUserRestart;
    public static boolean canAutoPatch;
    public static boolean autoDownloadOnWifi;
    public static boolean autoDownloadOn4g;
    /**
     * In this stub this flag is false until the app sets it, so init schedules no automatic check
     * unless asked. In Bugly the automatic check is on by default.
     */
    public static boolean autoCheckUpgrade;
    public static boolean autoInit;
    public static boolean showInterruptedStrategy;
    public static boolean enableNotification;
    public static boolean canShowApkInfo;
    public static File storageDir;
    public static int upgradeDialogLayoutId;
    public static UpgradeListener upgradeListener;

    private static final OkHttpClient client = new OkHttpClient();
    private static Context context;
    private static UpgradeInfo upgradeInfo;
    private static Task task;
    private static DownloadListener downloadListener;

    /** Called by Bugly.init: a new start, with no strategy yet; the automatic check follows after initDelay. */
    public static synchronized void init(Context context, boolean isDebug) {
        if (task != null) {
            task.stop();
        }
        Beta.context = context.getApplicationContext();
        upgradeInfo = null;
        task = null;
        if (autoCheckUpgrade) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkUpgrade(false, false);
                }
            }, initDelay);
        }
    }

    public static void checkUpgrade() {
        checkUpgrade(true, false);
    }

    /** Asks the server for the strategy; the listener gets it when it is newer than the installed version, else null. */
    public static void checkUpgrade(final boolean isManual, final boolean isSilence) {
        final Context app = context;
        if (app == null) {
            return;
        }
        final int versionCode;
        try {
            versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        HttpUrl url = HttpUrl.parse(SERVER + "upgrade").newBuilder()
                .addQueryParameter("packageName", app.getPackageName())
                .addQueryParameter("versionCode", String.valueOf(versionCode)).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(app, -1, null, isManual, isSilence);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UpgradeInfo info = null;
                int ret = -1;
                try {
                    if (response.isSuccessful()) {
                        JSONObject json = new JSONObject(response.body().string());
                        ret = 0;
                        if (json.getInt("versionCode") > versionCode) {
                            info = new UpgradeInfo();
                            info.title = json.optString("title");
                            info.newFeature = json.optString("newFeature");
                            info.versionCode = json.getInt("versionCode");
                            info.versionName = json.optString("versionName");
                            info.fileSize = json.getLong("fileSize");
                            info.publishTime = json.optLong("publishTime");
                            info.upgradeType = json.optInt("upgradeType", 1);
                            info.apkUrl = json.getString("apkUrl");
                        }
                    }
                } catch (org.json.JSONException e) {
                    ret = -1;
                } finally {
                    response.close();
                }
                answer(app, ret, info, isManual, isSilence);
            }
        });
    }

    private static void answer(final Context app, final int ret, final UpgradeInfo info, final boolean isManual,
                               final boolean isSilence) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (app != context) {
                    return; // asked before a new start
                }
                if (ret == 0) {
                    if (info == null || task == null || !task.url.equals(info.apkUrl)) {
                        if (task != null) {
                            task.stop();
                        }
                        task = info == null ? null : new Task(info.apkUrl,
                                new File(storageDir, info.apkUrl.substring(info.apkUrl.lastIndexOf('/') + 1)));
                    }
                    upgradeInfo = info;
                }
                if (upgradeListener != null) {
                    upgradeListener.onUpgrade(ret, info, isManual, isSilence);
                }
            }
        });
    }

    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public static DownloadTask getStrategyTask() {
        return task;
    }

    public static DownloadTask startDownload() {
        if (task != null && task.status != Task.DOWNLOADING && task.status != Task.COMPLETE) {
            task.download();
        }
        return task;
    }

    public static void cancelDownload() {
        if (task != null && task.status == Task.DOWNLOADING) {
            task.stop();
        }
    }

    public static void registerDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public static void unregisterDownloadListener() {
        downloadListener = null;
    }

    /**
     * The package of the strategy, fetched into a part file that becomes the save file when it is complete.
     * Status and length change on the main thread only, where the listener hears of them.
     */
    private static class Task implements DownloadTask {
        static final int COMPLETE = 1;
        static final int DOWNLOADING = 2;
        static final int DELETED = 4;
        static final int FAILED = 5;

        final String url;
        final File file;
        final Handler main = new Handler(Looper.getMainLooper());
        int status;
        long saved;
        Call call;

        Task(String url, File file) {
            this.url = url;
            this.file = file;
        }

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public long getSavedLength() {
            return saved;
        }

        @Override
        public File getSaveFile() {
            return file;
        }

        void download() {
            status = DOWNLOADING;
            saved = 0;
            final Call call = this.call = client.newCall(new Request.Builder().url(url).build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    failed(call, -1, String.valueOf(e));
                }

                @Override
                public void onResponse(Call c, Response response) {
                    File part = null;
                    try {
                        if (!response.isSuccessful()) {
                            failed(call, response.code(), response.message());
                            return;
                        }
                        file.getParentFile().mkdirs();
                        part = File.createTempFile(file.getName(), ".part", file.getParentFile());
                        long length = 0;
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) {
                                out.write(buf, 0, n);
                                length += n;
                                received(call, length);
                            }
                        }
                        completed(call, part, length);
                    } catch (IOException e) {
                        if (part != null) {
                            part.delete();
                        }
                        failed(call, -1, String.valueOf(e));
                    } finally {
                        response.close();
                    }
                }
            });
        }

        void stop() {
            if (call != null) {
                call.cancel();
                call = null;
            }
            if (status == DOWNLOADING) {
                status = DELETED;
                saved = 0;
            }
        }

        private void received(final Call from, final long length) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (from == call) {
                        saved = length;
                        if (downloadListener != null) {
                            downloadListener.onReceive(Task.this);
                        }
                    }
                }
            });
        }

        private void completed(final Call from, final File part, final long length) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (from != call) {
                        part.delete(); // stopped meanwhile
                        return;
                    }
                    call = null;
                    file.delete();
                    part.renameTo(file);
                    saved = length;
                    status = COMPLETE;
                    if (downloadListener != null) {
                        downloadListener.onCompleted(Task.this);
                    }
                }
            });
        }

        private void failed(final Call from, final int code, final String message) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (from == call) {
                        call = null;
                        status = FAILED;
                        if (downloadListener != null) {
                            downloadListener.onFailed(Task.this, code, message);
                        }
                    }
                }
            });
        }
    }
}
