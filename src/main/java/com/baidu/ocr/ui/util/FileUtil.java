/*
 * Maps fileName to fileName.jpg in the app's private files directory without creating the file.
 */
package com.baidu.ocr.ui.util;

import android.content.Context;

import java.io.File;

public class FileUtil {
    public static File getSaveFile(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName + ".jpg");
    }

}
