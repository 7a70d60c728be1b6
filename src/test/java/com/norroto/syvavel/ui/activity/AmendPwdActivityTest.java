/*
 * Drives the password change end to end against the stub server: the profile screen opens the
 * form, the form is filled and submitted, then the test checks the server's stored password, the
 * local login and the screen that follows. Each test starts from a fresh account state, signed in
 * as seeded user 101.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norroto.syvavel.R;
import com.norroto.syvavel.util.AppUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServerRunner;

/** The older form reached from my profile: the new password replaces the old one, then the user logs in again. */
@RunWith(StubServerRunner.class)
public class AmendPwdActivityTest {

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
    public void changesThePasswordAndLogsOut() {
        // Only the intent this screen starts is used, so the form is opened exactly as the profile
        // launches it.
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        AccountScreens.tap(info, R.id.layout_amend_pwd);
        Intent toForm = shadowOf(info).getNextStartedActivity();
        assertEquals(AmendPwdActivity.class.getName(), toForm.getComponent().getClassName());

        // Built from the captured intent, so any extras the profile passes reach the form.
        AmendPwdActivity activity = Robolectric.buildActivity(AmendPwdActivity.class, toForm).setup().get();
        PresenterScreens.type(activity, R.id.edit_old_pwd, "123456");
        PresenterScreens.type(activity, R.id.edit_new_pwd, "abc12345");
        // The new password and its repeat are the same value.
        PresenterScreens.type(activity, R.id.edit_new_pwd_b, "abc12345");
        AccountScreens.tap(activity, R.id.btn_next);

        // The form finishing marks that the reply has been handled; asserting earlier could read
        // server and local state not yet written.
        AccountScreens.await(activity::isFinishing);
        assertEquals("d6b0ab7f1c8ab8f514db9a6d85de160a", PresenterScreens.user("101").getString("pwd"));
        assertTrue(AppUtil.getUserId(activity).isEmpty()); // the token the requests send
        // After the change the user has to log in again, so the next screen started is the login.
        assertEquals(LoginBActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
