/*
 * Both methods read the context's display metrics on each call and round half up by adding 0.5
 * before the int cast.
 */
package com.syvavel.user.tools;

import android.content.Context;

/**
 * dp/px/sp conversions for the current screen density.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
