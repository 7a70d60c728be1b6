package com.syvavel.message.tools;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/**
 * Test setup for the message and tongue screens: the module started as the app starts it, and the
 * signed-in user "u1000" of seed-user.json (the owner of seed-message.json's messages and team) in
 * the prefs where the account screens keep it.
 */
public final class MessageTestSupport {
    private MessageTestSupport() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        MessageSDk.getInstance().initData(app);
        // the tongue screens read the user through the home module's SPUtil, which
        // TongueSDK.initData starts the same way
        com.syvavel.home.tools.SPUtil.getInstance().initData(app);
        return app;
    }

    public static Application login() {
        Application app = start();
        app.getSharedPreferences("TING_HUI_APP", Context.MODE_PRIVATE).edit()
                .putString("user", "{\"id\":\"u1000\",\"userNickName\":\"张三\",\"userTel\":\"13800000001\"}")
                .commit();
        return app;
    }
}
