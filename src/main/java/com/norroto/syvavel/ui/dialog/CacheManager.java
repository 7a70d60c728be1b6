/*
 * Measures and clears the app's cache: the internal and external cache directories plus the
 * recorder's voice-file directory. getCacheSize walks them recursively and formats the total.
 * cleanCache deletes their contents on a new thread and reports whether every delete succeeded.
 */
package com.norroto.syvavel.ui.dialog;

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.util.AudioRecorder;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存管理：应用缓存目录和本地语音文件的大小统计与清除
 */
public class CacheManager {
    private static CacheManager instance;

    /**
     * Created lazily; synchronized so that concurrent first calls get the same instance.
     */
    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    private File[] cacheDirs() {
        MyApplication app = MyApplication.getContext();
        // getExternalCacheDir can return null when external storage is unavailable; sizeOf and
        // cleanCache both skip null entries.
        return new File[]{app.getCacheDir(), app.getExternalCacheDir(), new File(AudioRecorder.DEF_FILE_DIR)};
    }

    /**
     * 缓存大小，如 "1.5MB"、"0.0Byte"
     */
    public String getCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        return formatSize(size);
    }

    /**
     * 在子线程中清除缓存，结果通过监听返回（子线程回调）
     */
    public void cleanCache(final OnCleanCacheListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = true;
                for (File dir : cacheDirs()) {
                    if (dir != null && dir.exists()) {
                        // Only the contents are removed; the directories themselves stay. One
                        // failed delete makes the reported flag false but does not stop the rest.
                        flag &= deleteChildren(dir);
                    }
                }
                if (listener != null) {
                    // Called on the worker thread, so any UI update must be posted back to the
                    // main thread.
                    listener.onCleanCache(flag);
                }
            }
        }).start();
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static boolean deleteChildren(File dir) {
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // A directory is emptied first, because File.delete fails on a non-empty one.
                    ok &= deleteChildren(child);
                }
                ok &= child.delete();
            }
        }
        return ok;
    }

    static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.0");
        // Examples: 1536 bytes is 1.5 KB and prints as 1.5KB. 500 bytes stays 500.0Byte. 1048575
        // bytes is just under 1 MB and prints as 1024.0KB after rounding.
        double kb = size / 1024.0;
        if (kb < 1) {
            return df.format(size) + "Byte";
        }
        double mb = kb / 1024.0;
        if (mb < 1) {
            return df.format(kb) + "KB";
        }
        double gb = mb / 1024.0;
        if (gb < 1) {
            return df.format(mb) + "MB";
        }
        return df.format(gb) + "GB";
    }

    public interface OnCleanCacheListener {
        void onCleanCache(boolean flag);
    }
}
