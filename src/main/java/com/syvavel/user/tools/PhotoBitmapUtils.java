package com.syvavel.user.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photos taken by the camera or picked from the gallery, before they are uploaded.
 */
public class PhotoBitmapUtils {

    /**
     * A photo whose EXIF says it is turned is saved upright as a JPEG in the app's cache; the
     * path of the file to upload is returned (the original path when nothing needs turning).
     */
    public static String amendRotatePhoto(String originpath, Context context) {
        int angle = readPictureDegree(originpath);
        if (angle == 0) {
            return originpath;
        }
        Bitmap bmp = BitmapFactory.decodeFile(originpath);
        if (bmp == null) {
            return originpath;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        File out = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(out);
            rotated.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return originpath;
        }
        return out.getPath();
    }

    /**
     * 读取照片旋转角度
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * The splash GIF kept in the app's cache.
     */
    public static File getGif(Context context) {
        return new File(context.getCacheDir(), "guide.gif");
    }
}
