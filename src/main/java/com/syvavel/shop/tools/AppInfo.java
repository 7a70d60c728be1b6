package com.syvavel.shop.tools;

import android.content.Context;

public class AppInfo {

    /**
     * Height of the system status bar in pixels, from the framework's status_bar_height
     * dimension; 0 when the system has none.
     */
    public static int getSystemStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
