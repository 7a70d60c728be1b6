package com.calnodor.mlyy2.mlyy.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.calnodor.mlyy2.mlyy.Receiver.AlarmStart;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;

/**
 * Test setup for the slimming screens: fresh singletons (they outlive a test in Robolectric's
 * sandbox), the app user that the home page hands over in prefs "mlyy_user", and the local data
 * pulled the way the home page's "Thin body" entry pulls it.
 */
public final class MlyyTestSupport {
    private MlyyTestSupport() {
    }

    /** The app user "u100" owns the seeded slimming user "m1"; "u200" has none yet. */
    public static Application start(String userInfoId) {
        Application app = RuntimeEnvironment.getApplication();
        MLYYSDK.sdk = null;
        DbController.tools = null;
        AlarmStart.alarmStart = null;
        app.getSharedPreferences("mlyy_user", Context.MODE_PRIVATE).edit()
                .putString("userinfoId", userInfoId)
                .putString("userName", "王芳")
                .putString("iconUrl", "")
                .commit();
        MLYYSDK.getInstance().initData(app);
        return app;
    }

    /** Opens the programme from a host screen and waits until the pulled user is stored. */
    public static Activity pull(String userInfoId) {
        Application app = start(userInfoId);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MLYYSDK.getInstance().initUserData(host);
        Idle.until(() -> DbController.getInstance(app).getUser() != null);
        return host;
    }
}
