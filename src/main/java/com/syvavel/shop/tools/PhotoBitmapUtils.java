package com.syvavel.shop.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoBitmapUtils {

    /**
     * A photo taken turned sideways carries its turn in its EXIF data: such a photo is turned
     * upright and written as a JPEG into the app's cache; the path of that copy is returned. A
     * photo that needs no turn (or can't be read) keeps its own path.
     */
    public static String amendRotatePhoto(String originpath, Context context) {
        if (originpath == null) {
            return null;
        }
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
        File out = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(out);
            rotated.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return originpath;
        }
    }

    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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
}
