package com.wellemex.download;

import android.os.Environment;

import java.io.File;

public class DownloadConfig {
    /**
     * Folder the downloads are saved in, with a trailing separator; a file keeps the last segment
     * of its URL as its name.
     */
    public static String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "syvavel" + File.separator + "download" + File.separator;
}
