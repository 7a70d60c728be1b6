package com.norroto.syvavel.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.util.Utils;

import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import stubserver.StubServer;

/** What the tests of the class, constitution, shop and clinic screens share. */
public final class ClassScreens {
    private ClassScreens() {
    }

    /**
     * Signs in as a seeded user (101 has a bound phone, 102 none). Frames run only when a test asks: the
     * home screen's "continue listening" button beats for ever.
     */
    public static void signIn(String id) {
        ShadowChoreographer.setPaused(true);
        Helper.saveIdAndToken(id, "t-" + id);
        Utils.setUId(id);
        Utils.setUserId("t-" + id);
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Starts a screen as Android does; closeAll() ends it (so its bus subscriptions don't outlive the test). */
    public static <T extends Activity> T open(Class<T> screen, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = org.robolectric.Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    public static JSONObject data() {
        return StubServer.get().seed("app-classes");
    }

    /** Lays the screen out at a phone's size, so that lists make their rows. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    public static boolean shows(Activity activity, String text) {
        return text(activity, text) != null;
    }

    /** Idle.until, with the clock running: some answers are handed to the screen a little later. */
    public static void until(java.util.function.BooleanSupplier condition) {
        stubserver.Idle.until(() -> {
            frame();
            return condition.getAsBoolean();
        });
    }

    /** Runs one frame (the screen's traversal and its animations' next step). */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
    }

    /** The shown text view whose text holds text (after laying the screen out), or null. */
    public static TextView text(Activity activity, String text) {
        frame();
        View root = activity.getWindow().getDecorView();
        layout(root);
        return find(root, text);
    }

    private static TextView find(View v, String text) {
        return (TextView) find(v, x -> x instanceof TextView && ((TextView) x).getText() != null
                && ((TextView) x).getText().toString().contains(text));
    }

    /** The shown view of that id, also in rows not laid out yet. */
    public static View view(Activity activity, int id) {
        frame();
        View root = activity.getWindow().getDecorView();
        layout(root);
        return find(root, x -> x.getId() == id);
    }

    private static View find(View v, java.util.function.Predicate<View> wanted) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (wanted.test(v)) return v;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            // every row, also those a short screen has not laid out: bound as the list binds them
            RecyclerView list = (RecyclerView) v;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(i);
                View row = shown != null ? shown.itemView : bind(list, adapter, i);
                View found = find(row, wanted);
                if (found != null) return found;
            }
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView list, RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        layout(holder.itemView);
        return holder.itemView;
    }

    /** Clicks the nearest clickable view around a text (a row, a button). */
    public static void tap(Activity activity, String text) {
        View v = text(activity, text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("nothing to click around: " + text);
        click(v);
    }

    /** A tap; ClickUtil's guard (600 ms of wall clock, in a static) starts open, as at a new start. */
    public static void click(View v) {
        try {
            java.lang.reflect.Field last = com.norroto.syvavel.util.ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    public static String dump(View v) {
        StringBuilder b = new StringBuilder();
        dump(v, b, "");
        return b.toString();
    }

    private static void dump(View v, StringBuilder b, String indent) {
        b.append(indent).append(v.getClass().getSimpleName()).append(v.getVisibility() == View.VISIBLE ? "" : " (hidden)")
                .append(v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "").append(v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? " rows " + ((RecyclerView) v).getAdapter().getItemCount() : "").append(" ").append(v.getWidth()).append("x").append(v.getHeight()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), b, indent + " ");
        }
    }
}
