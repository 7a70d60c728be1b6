// Stand-in for jianjin CustomCamera (com.jianjin.camera): where photos are kept.
package com.jianjin.camera.utils;

import android.os.Environment;

public class FileUtils {
    /** The public Pictures directory. */
    public static String getPhotoPathForLockWallPaper() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }
}
