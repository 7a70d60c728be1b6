/*
 * Logs out from the older settings screen as user 101. Tapping the button opens a confirmation,
 * confirming calls the server, and the test waits until the login screen is started and both
 * stored ids are null. AccountScreens.newStart runs before and after each test so that a tap from
 * one test does not carry into the next.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norroto.syvavel.R;
import com.norroto.syvavel.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServerRunner;

/** The older settings screen: log out through the server, then log in again. */
@RunWith(StubServerRunner.class)
public class SettingActivityTest {

    @Before
    public void newStart() {
        AccountScreens.newStart();
        PresenterScreens.signIn("101");
    }

    /** Leaves no recent tap behind for the next test. */
    @After
    public void noTapLeft() {
        AccountScreens.newStart();
    }

    @Test
    public void logsOut() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AccountScreens.tap(activity, R.id.btn_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_true).performClick();

        // A one-slot array lets the lambda keep the intent it polls. getNextStartedActivity
        // removes the intent, so it must be stored on the first non-null read.
        Intent[] next = new Intent[1];
        AccountScreens.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(LoginBActivity.class.getName(), next[0].getComponent().getClassName());
        // Both ids must be gone after logout, not just one of them.
        assertNull(Utils.getUserId());
        assertNull(Utils.getUId());
    }
}
