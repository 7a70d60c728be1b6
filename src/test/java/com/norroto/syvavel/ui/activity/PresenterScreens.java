package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.tool.util.Helper;

import stubserver.StubServer;

/** What the tests of the presenter screens share: the seeded user and the server's data. */
final class PresenterScreens {
    private PresenterScreens() {
    }

    /** Signs in as the seeded user u1 (bound phone 13800000001, password 123456). */
    static void signIn(String id) {
        Helper.saveIdAndToken(id, "t-" + id);
    }

    static JSONObject data() {
        return StubServer.get().seed("app-screens");
    }

    static JSONArray list(String key) {
        JSONArray a = data().getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    static JSONObject user(String id) {
        return data().getJSONObject("users").getJSONObject(id);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.setEnabled(true);
        v.performClick();
    }
}
