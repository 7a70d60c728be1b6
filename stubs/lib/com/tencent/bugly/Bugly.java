// Stand-in for Tencent Bugly (com.tencent.bugly), not the real crash and upgrade service: init keeps the
// context and reports nothing anywhere.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static Context applicationContext;

    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
    }
}
