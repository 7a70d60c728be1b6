/*
 * Shrinks photos for upload. A background thread decodes the file at a power-of-two sample that
 * brings its longest side to at most 1080 px, saves a JPEG into the compress folder of the app
 * cache, and hands the result back on the UI thread. Saves and deletes all go through the folder
 * returned by dir(). A decode or save failure falls back to the original file. A separate method
 * asks the media scanner to add a photo to the gallery.
 */
package com.norroto.syvavel.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.norroto.syvavel.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：上传前把照片缩小保存到缓存目录，上传后删除
 */
public class BitmapCompress {
    //压缩后最长边
    private static final int MAX_SIDE = 1080;

    private static File dir() {
        // The folder is created on demand, so callers get a usable path unless mkdirs fails.
        File dir = new File(MyApplication.getContext().getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    //拍的照片加入系统相册
    public static void upPhoneImage(Activity activity, File file) {
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static void upPhoneImage(Activity activity, String path) {
        upPhoneImage(activity, new File(path));
    }

    /**
     * 在后台压缩图片，完成后在主线程回调压缩后的文件（压缩失败时为原文件）
     */
    public static void uriToRealPath(final Activity activity, final File file, final OnUriToRealPath onUriToRealPath) {
        // Decoding and writing run off the main thread, on a new thread for each call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File result = compress(file);
                // The callback runs on the Activity's UI thread, so it can touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onUriToRealPath.onFileToUrl(result.getAbsolutePath(), result);
                    }
                });
            }
        }).start();
    }

    private static File compress(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles the sample until the longest side divided by it is at most 1080. For a 4000x3000
        // photo: 4000, then 2000, then 1000, so sample 4 gives about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // A fresh Options object drops inJustDecodeBounds, so this pass decodes pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            // Undecodable input is returned unchanged.
            return file;
        }
        String path = saveBitmap(bitmap);
        // A failed save also falls back to the original file.
        return path == null ? file : new File(path);
    }

    /**
     * 删除压缩目录里的图片，name 为空时全部删除
     */
    public static void removeBitmap(Activity activity, String name) {
        File[] files = dir().listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // A null or empty name matches every file; otherwise only the exact file name is
            // deleted.
            if (name == null || name.isEmpty() || f.getName().equals(name)) {
                f.delete();
            }
        }
    }

    //保存到压缩目录，返回文件路径，失败时为 null
    public static String saveBitmap(Bitmap bitmap) {
        String name = System.currentTimeMillis() + ".jpg";
        saveBitmap(name, bitmap);
        File file = new File(dir(), name);
        // This path learns of failure only by checking that the file exists, because the
        // two-argument version deletes the file when writing fails.
        return file.exists() ? file.getAbsolutePath() : null;
    }

    public static void saveBitmap(String name, Bitmap bitmap) {
        File file = new File(dir(), name);
        boolean ok = false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 80; compress returning false also counts as failure.
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            ok = false;
            LogUtil.e("保存图片失败：" + e.getMessage());
        }
        if (!ok) {
            // Removes a partial or empty file so a failed save leaves nothing behind.
            file.delete();
        }
    }

    public interface OnUriToRealPath {
        void onFileToUrl(String fileUrl, File file);
    }
}
