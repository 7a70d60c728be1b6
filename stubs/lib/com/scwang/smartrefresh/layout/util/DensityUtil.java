// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): unit conversion.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    public static float px2dp(float pxValue) {
        return pxValue / Resources.getSystem().getDisplayMetrics().density;
    }
}
