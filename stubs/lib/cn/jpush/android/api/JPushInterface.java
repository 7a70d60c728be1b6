// Stand-in for JPush (cn.jpush.android), not the real push service: the device never registers,
// so it has no registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** Empty: no registration with a push service took place. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }
}
