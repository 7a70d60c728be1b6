/*
 * Checks by full class name whether a service appears in ActivityManager's list of running
 * services.
 */
package com.syvavel.home.tools;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {

    /**
     * Whether a service of the given class name runs in this app now.
     */
    public static boolean isServiceWork(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 entries are looked at; a null list gives false.
        List<ActivityManager.RunningServiceInfo> list = manager.getRunningServices(100);
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : list) {
            // The match is exact and case-sensitive on the full class name.
            if (info.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
}
