/*
 * Glide configuration module: images decode as ARGB_8888, the disk cache is an LRU cache in an img
 * folder under the app cache directory, and the memory cache and bitmap pool are sized at 1.2
 * times Glide's computed defaults. applyOptions builds the disk cache once and keeps it in a
 * static field that the factory hands back on every build() call.
 */
package com.norroto.syvavel.util;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.norroto.syvavel.MyApplication;

import java.io.File;

/**
 * 自定义Glide配置类
 */
public class MyGlideModule implements GlideModule {
    //磁盘缓存文件名称
    public static final String FILE_NAME = "img";
    private static DiskCache cache;

    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {
        //磁盘缓存优先放在SD卡中/Android/data/包名下，外部存储不可用时放在内部存储中
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // 250 * 1024 * 1024 = 262,144,000 bytes is the disk cache limit.
        cache = DiskLruCacheWrapper.get(getDiskCacheDir(), 250 * 1024 * 1024);
        builder.setDiskCache(
                new DiskCache.Factory() {
                    @Override
                    public DiskCache build() {
                        return cache;
                    }
                });

        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // For example a default of 20,000,000 bytes becomes 24,000,000; the int cast truncates any
        // fraction.
        int customMemoryCacheSize = (int) (defaultMemoryCacheSize * 1.2);
        int customBitmapPoolSize = (int) (defaultBitmapPoolSize * 1.2);
        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
    }

    /**
     * Registers nothing, so Glide keeps its default components.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    /**
     * Reads the application context from MyApplication, so it needs no Context argument.
     */
    public static File getDiskCacheDir() {
        String cachePath = "";
        // The external cache directory is used when storage is mounted or not removable and that
        // directory is available. Otherwise the internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File cacheFile = MyApplication.getContext().getExternalCacheDir();
            // getExternalCacheDir can return null even when the state check passes, so the
            // internal cache directory is used then too.
            if (cacheFile != null) {
                cachePath = cacheFile.getPath();
            } else {
                cachePath = MyApplication.getContext().getCacheDir().getPath();
            }
        } else {
            cachePath = MyApplication.getContext().getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + FILE_NAME);
    }
}
