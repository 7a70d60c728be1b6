package com.calnodor.mlyy2.mlyy.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calnodor.mlyy2.mlyy.greendao.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test setup for the slimming screens: the app user that the home page hands over in prefs
 * "mlyy_user", and the local data pulled the way the home page's "Thin body" entry pulls it.
 */
public final class MlyyTestSupport {
    private MlyyTestSupport() {
    }

    /**
     * The programme as the app starts it, for an app user: "u1000" owns the seeded slimming user
     * "m1"; "u200" has none yet.
     */
    public static Application start(String userInfoId) {
        Application app = RuntimeEnvironment.getApplication();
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

    /** A weigh-in the server holds for the seeded user "m1", daysAgo days back; call before the pull. */
    public static void serverWeight(double weight, int daysAgo, String quotaJson) {
        JSONObject w = new JSONObject();
        w.put("mlyyUserId", "m1");
        w.put("weight", weight);
        w.put("daysAgo", daysAgo);
        w.put("quotaJson", quotaJson);
        StubServer.get().seed("mlyy").getJSONArray("weights").add(w);
    }

    /** The user record the server holds for an app user, or null. */
    public static JSONObject serverUser(String userInfoId) {
        for (Object o : StubServer.get().seed("mlyy").getJSONArray("users")) {
            if (userInfoId.equals(((JSONObject) o).getString("userId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The next screen the app starts, waiting for it when a request comes first. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** A tap, then the main looper runs (ButterKnife's bindings take one tap per looper pass). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An app user the server does not know ("u300") opens the programme, and a local slimming user
     * is stored for it directly, with no weigh-ins: for rules that read only the local database.
     */
    public static DbController localUser(int sex, double startWeight) {
        start("u300");
        MLYYSDK.getInstance().initUserData(Robolectric.buildActivity(Activity.class).setup().get());
        nextStarted();
        User user = new User();
        user.setId("local-1");
        user.setUser_info_id("u300");
        user.setSex(sex);
        user.setHeight(165.0);
        user.setWeight(startWeight);
        DbController db = DbController.getInstance(RuntimeEnvironment.getApplication());
        db.instUser(user);
        return db;
    }
}
