package com.norroto.syvavel.ui.activity;

import android.app.Activity;

import com.norroto.syvavel.util.ClickUtil;

import java.lang.reflect.Field;

/** Taps as a user makes them on the old account screens, which drop a tap within 600 ms of the last (ClickUtil). */
final class AccountScreens {
    private AccountScreens() {
    }

    /** No tap within the guard's time (it keeps the wall-clock time of the last accepted tap in a static). */
    static void newStart() {
        try {
            Field last = ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds: the old servers' client (loopj) loads its classes into
     * the sandbox on its first request, which can take some seconds.
     */
    static void await(java.util.function.BooleanSupplier condition) {
        stubserver.Idle.until(condition, 30000);
    }

    /** A tap a moment (more than the guard's 600 ms) after the last one. */
    static void tap(Activity activity, int id) {
        newStart();
        PresenterScreens.click(activity, id);
    }
}
