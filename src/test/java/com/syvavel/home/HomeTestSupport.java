package com.syvavel.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.tools.HomeSDk;
import com.syvavel.home.tools.SPUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** What the home tests share: the module started as the app starts it, a signed-in user, taps. */
public final class HomeTestSupport {
    private HomeTestSupport() {
    }

    /** The home module as the app starts it (SPUtil, xUtils, the history database). */
    public static void startModule() {
        HomeSDk.getInstance().initData(RuntimeEnvironment.getApplication());
    }

    /** User u1000 (张三) of seed-user.json, stored the way sign-in stores it. */
    public static void signIn() {
        signIn("u1000", "张三");
    }

    public static void signIn(String id, String nickName) {
        startModule();
        JSONObject user = new JSONObject();
        user.put("id", id);
        user.put("userNickName", nickName);
        user.put("userTel", "13800000001");
        SPUtil.getInstance().putUser(user.toJSONString());
    }

    /**
     * A user's tap. ButterKnife drops a click that follows another before the main looper ran; a
     * user's taps are further apart, so each tap starts with its switch on and ends with the looper
     * run.
     */
    public static void tap(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The next screen the app asked to start, or null. */
    public static Intent nextStarted() {
        return ShadowApplication.getInstance().getNextStartedActivity();
    }

    /** Lays the list out the way the screen shows it, so its rows exist as views. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The texts of all TextViews under a view, depth first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The row of a list at a position, laid out. */
    public static View row(RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            layOut(list);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }
}
