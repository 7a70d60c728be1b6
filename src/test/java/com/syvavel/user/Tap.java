package com.syvavel.user;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * A user's tap on a view. ButterKnife ignores a click that follows another before the main looper
 * ran (a static switch); a user's taps are further apart than that, so each tap starts with the
 * switch on and ends with the looper run.
 */
public final class Tap {
    private Tap() {
    }

    public static void on(View view) {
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

    public static void on(Activity activity, int id) {
        on(activity.findViewById(id));
    }
}
