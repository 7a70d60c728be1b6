package com.syvavel.message.tools;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/**
 * Test setup for the message and tongue screens: the module started as the app starts it, and the
 * signed-in user "u100" (the owner of seed-message.json's messages and team) in the prefs where
 * the account screens keep it.
 */
public final class MessageTestSupport {
    private MessageTestSupport() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        MessageSDk.getInstance().initData(app);
        return app;
    }

    public static Application login() {
        Application app = start();
        app.getSharedPreferences("TING_HUI_APP", Context.MODE_PRIVATE).edit()
                .putString("user", "{\"id\":\"u100\",\"userNickName\":\"王芳\",\"userTel\":\"13800000100\"}")
                .commit();
        return app;
    }
}
