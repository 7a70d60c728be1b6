package com.syvavel.message.tools;

import android.app.Activity;

public class AppInfo {
    /**
     * Height of the status bar in pixels, read from the platform's status_bar_height dimen; 0 when
     * it can't be read.
     */
    public static int getSystemStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
