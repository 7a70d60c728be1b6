package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import stubserver.StubServer;

/** What the tests of the presenter screens share: the seeded user and the server's data. */
final class PresenterScreens {
    private PresenterScreens() {
    }

    /** Signs in as the seeded user 101 (bound phone 13800000001, password 123456). */
    static void signIn(String id) {
        // as the login screen keeps it: for the Vu screens and for the older presenter screens
        Helper.saveIdAndToken(id, "t-" + id);
        Utils.setUId(id);
        Utils.setUserId("t-" + id);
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

    /** A tap a moment after the last one: the screens drop taps within 600 ms (wall clock) of the previous (ClickUtil). */
    static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View v) {
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.setEnabled(true);
        v.performClick();
    }

    /** The row at position of a list, laid out at a phone's size. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A small picture in the app's files, as the gallery hands it back. */
    static ArrayList<String> photo(Context context) throws IOException {
        File file = new File(context.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        return paths;
    }

    /** A field the screen keeps to itself (what it has picked so far). */
    static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
