/*
 * Runs the old user settings screen as user 101: logging out through a confirmation dialog,
 * cancelling that dialog, and opening about us. Logout is judged by Helper.hasLogin, by the screen
 * finishing and by the started login screen. The about page text is compared with aboutUs in the
 * stub server's app-account seed. AccountScreens.newStart runs before and after each test, and in
 * @Before it runs ahead of the sign-in.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Helper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServerRunner;

/** The old settings screen: log out, about us. */
@RunWith(StubServerRunner.class)
public class UserSettingActivityTest {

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

    /** Log out after confirming: the local login is cleared and the login screen opens. */
    @Test
    public void logsOut() {
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();

        AccountScreens.tap(activity, R.id.logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The tap only opens the dialog; the login stays in place until the dialog is confirmed.
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.ok).performClick();

        // These checks come straight after the click with no wait, so on ok both the login is
        // cleared and the login screen is started before the click returns.
        assertFalse(Helper.hasLogin());
        assertTrue(activity.isFinishing());
        assertEquals(LoginBActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Cancelling the confirmation keeps the user logged in. */
    @Test
    public void cancellingKeepsTheLogin() {
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();

        AccountScreens.tap(activity, R.id.logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();

        // Cancel only dismisses the dialog, leaving both the login and the screen as they were.
        assertTrue(Helper.hasLogin());
        assertFalse(activity.isFinishing());
    }

    /** About us shows the server's text. */
    @Test
    public void showsAboutUs() {
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        AccountScreens.tap(activity, R.id.aboutUs);
        // About us is a separate screen, which the test builds from the intent started by the tap.
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());

        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        TextView text = page.findViewById(R.id.tv_aboutus);
        String expected = stubserver.StubServer.get().seed("app-account").getString("aboutUs");
        // The text is fetched from the server, so the test polls until it matches the seeded
        // value.
        AccountScreens.await(() -> expected.equals(text.getText().toString()));
    }
}
