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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** What the home tests share: the module started as the app starts it, a signed-in user, taps. */
public final class HomeTestSupport {
    private HomeTestSupport() {
    }

    /**
     * The home module as the app starts it (SPUtil, xUtils, the history database), with no Glide
     * left from an earlier test: its loads that were under way when that test ended never finish,
     * and a later load of the same picture would wait on them. The module's flags start as in a
     * new process (no live room open, no answer to the mobile-data prompt, no sleep timer).
     */
    public static void startModule() {
        com.syvavel.home.service.MusicBroadcastReceiver.isLive = false;
        com.syvavel.home.tools.AppInfo.timePostion = 0;
        com.syvavel.home.tools.AppInfo.playType = 0;
        com.syvavel.home.tools.AppInfo.isMusicNetError = false;
        com.syvavel.home.tools.AppInfo.isOpenNet = false;
        com.syvavel.home.tools.AppInfo.SHOW_WIFI_DILAOG = false;
        try {
            java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** A finger's tap on a list row (down and up on its middle), for lists that watch touches. */
    public static void touch(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button with the text in the prompt (PromptDialog) now on screen. */
    public static void prompt(String text) {
        View button = button(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no button " + text);
        }
        tap(button);
    }

    private static View button(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = button(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows the text, laid out. */
    public static View rowShowing(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Holds the stub server's answers on a path back until the latch is counted down (a screen's
     * first frame is drawn before a slow answer arrives).
     */
    public static java.util.concurrent.CountDownLatch hold(String path) {
        java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
        stubserver.StubServer.get().store().put("hold " + path, latch);
        return latch;
    }

    /**
     * Taps the like icon of the comment row showing "0个赞" twice while the stub server holds the
     * first like's answer back on path, then lets the answer through.
     */
    public static void likeTwiceWhileTheFirstIsSent(RecyclerView list, String path) {
        java.util.concurrent.CountDownLatch answer = hold(path);
        View zan = rowShowing(list, "0个赞").findViewById(com.syvavel.lib_home.R.id.iv_icon_zan);
        tap(zan);
        tap(zan);
        answer.countDown();
        stubserver.Idle.quiet();
    }

    /** The screen's first frame: its views measured and laid out at screen size. */
    public static void firstFrame(Activity activity) {
        layOut(activity.getWindow().getDecorView());
    }

    /** The next screen the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
        if (view != null) {
            collect(view, out);
        }
        return out;
    }

    /** Whether some TextView under the view shows the text (within its line). */
    public static boolean shows(View view, String text) {
        for (String t : texts(view)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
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
