/*
 * Binds a phone number to seeded user 102 through the profile's bind form against the stub server.
 * The profile opens the form, a code is asked for the typed number, and the code the server
 * recorded is read back and typed. The submit then makes the number the user's. The server keeps
 * codes under a type and the number joined by a colon, here "3:13900000002".
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServerRunner;

/** The older form reached from my profile: bind a phone number with its SMS code. */
@RunWith(StubServerRunner.class)
public class BindPhoneActivityTest {

    @Before
    public void newStart() {
        AccountScreens.newStart();
        PresenterScreens.signIn("102");
    }

    /** Leaves no recent tap behind for the next test. */
    @After
    public void noTapLeft() {
        AccountScreens.newStart();
    }

    @Test
    public void bindsAPhone() {
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        AccountScreens.tap(info, R.id.layout_phone);
        Intent toForm = shadowOf(info).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), toForm.getComponent().getClassName());

        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, toForm).setup().get();
        PresenterScreens.type(activity, R.id.edit_phone, "13900000002");
        AccountScreens.tap(activity, R.id.tv_getcode);
        // The code arrives asynchronously; waiting until the server holds it under this key avoids
        // reading it before it exists.
        AccountScreens.await(() -> PresenterScreens.data().getJSONObject("captchas").containsKey("3:13900000002"));
        // The code is read straight from the server's data, where the SMS would have delivered it.
        PresenterScreens.type(activity, R.id.edit_code, PresenterScreens.data().getJSONObject("captchas").getString("3:13900000002"));
        AccountScreens.tap(activity, R.id.btn_next);

        // The success toast is the sign that the reply arrived, so only then is the server's
        // record of 102 checked.
        AccountScreens.await(() -> "手机绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900000002", PresenterScreens.user("102").getString("telephone"));
    }
}
