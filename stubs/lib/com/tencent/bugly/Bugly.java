// Stand-in for Tencent Bugly (com.tencent.bugly), not the real crash and upgrade service: init keeps the
// context, reports no crash anywhere and starts the upgrade module (Beta), as Bugly's init does.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.beta.Beta;

public class Bugly {
    public static Context applicationContext;

    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
        Beta.init(applicationContext, isDebug);
    }
}
