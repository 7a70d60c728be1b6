/*
 * Sets the launcher icon's unread count by broadcasting a badge update that names this app's
 * package and launch activity class; resetBadgeCount sends 0 using the application context.
 */
package com.norroto.syvavel.util;

import android.content.Context;
import android.content.Intent;

import com.norroto.syvavel.MyApplication;

/**
 * 桌面图标上的未读数（支持 BADGE_COUNT_UPDATE 广播的桌面）
 */
public class BadgeUtil {

    public static void setBadgeCount(Context context, int count) {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are sent as 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The class name is added only when the package has a launch intent with a component.
        if (launcher != null && launcher.getComponent() != null) {
            intent.putExtra("badge_count_class_name", launcher.getComponent().getClassName());
        }
        context.sendBroadcast(intent);
    }

    public static void resetBadgeCount() {
        setBadgeCount(MyApplication.getContext(), 0);
    }
}
