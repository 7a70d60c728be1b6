// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk), not the real push service: nothing is
// registered, so an alias is not set.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }
}
