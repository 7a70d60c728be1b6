package com.syvavel.user.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version.
 */
public class APKVersionCodeUtils {

    /**
     * versionName of this package, "" when it cannot be read.
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}
