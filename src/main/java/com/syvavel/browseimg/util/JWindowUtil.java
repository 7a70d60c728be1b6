/*
 * Reads the display size in pixels from the context's resources; getWindowScale divides width by
 * height, e.g. 1080 by 1920 gives 0.5625.
 */
package com.syvavel.browseimg.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class JWindowUtil {

    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getWindowHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Width / height of the window.
     */
    public static float getWindowScale(Context context) {
        // The 1.0f keeps the division in float, so a zero height gives infinity or NaN instead of
        // throwing.
        return getWindowWidth(context) * 1.0f / getWindowHeight(context);
    }
}
