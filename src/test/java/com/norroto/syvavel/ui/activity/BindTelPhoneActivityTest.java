package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Helper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServerRunner;

/** Bind a phone number with its SMS code; cancel the account the same way. */
@RunWith(StubServerRunner.class)
public class BindTelPhoneActivityTest {

    @Before
    public void newStart() {
        AccountScreens.newStart();
    }

    /** Leaves no recent tap behind for the next test. */
    @After
    public void noTapLeft() {
        AccountScreens.newStart();
    }

    private static String captcha(String type, String phone) {
        AccountScreens.await(() -> PresenterScreens.data().getJSONObject("captchas").containsKey(type + ":" + phone));
        return PresenterScreens.data().getJSONObject("captchas").getString(type + ":" + phone);
    }

    /** A user without a phone binds one: the code is asked for the typed number, then the number is the user's. */
    @Test
    public void bindsAPhone() {
        PresenterScreens.signIn("102");
        BindTelPhoneActivity activity = Robolectric.buildActivity(BindTelPhoneActivity.class).setup().get();

        PresenterScreens.type(activity, R.id.phone, "13900000002");
        AccountScreens.tap(activity, R.id.getCode);
        PresenterScreens.type(activity, R.id.verifyCode, captcha("3", "13900000002"));
        AccountScreens.tap(activity, R.id.bindPhone);

        AccountScreens.await(activity::isFinishing);
        assertEquals("13900000002", PresenterScreens.user("102").getString("telephone"));
    }

    /** Type 9 cancels the account: it is gone on the server, the local login is cleared, the login screen opens. */
    @Test
    public void cancelsTheAccount() {
        PresenterScreens.signIn("101");
        Intent intent = new Intent().putExtra(BindTelPhoneActivity.TYPE, 9);
        BindTelPhoneActivity activity = Robolectric.buildActivity(BindTelPhoneActivity.class, intent).setup().get();

        PresenterScreens.type(activity, R.id.phone, "13800000001");
        AccountScreens.tap(activity, R.id.getCode);
        PresenterScreens.type(activity, R.id.verifyCode, captcha("9", "13800000001"));
        AccountScreens.tap(activity, R.id.bindPhone);

        AccountScreens.await(activity::isFinishing);
        assertNull(PresenterScreens.user("101"));
        assertFalse(Helper.hasLogin());
        assertEquals(LoginBActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
