/*
 * Logs debug and error messages under one fixed tag, only while the static DEBUG switch is true.
 */
package com.wellemex.download.utils;

import android.util.Log;

public class Trace {
    public static final String TAG = "Tank";
    public static boolean DEBUG = true;

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }
}
