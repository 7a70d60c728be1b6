/*
 * Looks up the system status bar height by its resource name and returns it in pixels, or 0 when
 * the platform defines none.
 */
package com.norroto.syvavel.util.view;

import android.content.Context;

/**
 * 状态栏高度（用于在透明状态栏下补一条同高的色块）
 */
public class StatusBarUtil {

    public static int getStatusBarHeights(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
