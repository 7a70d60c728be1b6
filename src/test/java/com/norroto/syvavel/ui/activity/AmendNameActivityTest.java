/*
 * Tests the nickname change between MyInfoActivity and AmendNameActivity. Each test starts signed
 * in as 101 with the tap guard reset, and every tap goes through AccountScreens.tap so the guard
 * does not drop it. The first test follows the profile's request into the editor and saves a
 * padded name. It then waits for the editor to finish and hands its result back to the profile.
 * The second test checks that a too-short name is refused on the device.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServerRunner;

/** Change my nickname from my profile. */
@RunWith(StubServerRunner.class)
public class AmendNameActivityTest {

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

    /** The new name is saved on the server and handed back to the profile, which shows it. */
    @Test
    public void changesTheNickname() {
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        AccountScreens.tap(info, R.id.layout_name);
        // The profile opens the editor for a result; the captured request is used both to build
        // the editor and to deliver its result back.
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(AmendNameActivity.class.getName(), asked.intent.getComponent().getClassName());

        AmendNameActivity activity = Robolectric.buildActivity(AmendNameActivity.class, asked.intent).setup().get();
        // The padded input is saved as "本草君" below, so the name is trimmed before it is sent.
        PresenterScreens.type(activity, R.id.edit_name, "  本草君 ");
        AccountScreens.tap(activity, R.id.save);

        // AccountScreens.await runs the looper up to 30 s, enough for the first request of the old
        // network client.
        AccountScreens.await(activity::isFinishing);
        assertEquals("本草君", PresenterScreens.user("101").getString("name"));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The editor's result is delivered to the profile by hand, since the two activities are
        // built separately.
        shadowOf(info).receiveResult(asked.intent, Activity.RESULT_OK, result);
        assertEquals("本草君", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
    }

    /** A name shorter than two characters is refused before anything is sent. */
    @Test
    public void aShortNameIsNotSent() {
        AmendNameActivity activity = Robolectric.buildActivity(AmendNameActivity.class).setup().get();
        // " 本 " trims to a single character, below the two-character minimum.
        PresenterScreens.type(activity, R.id.edit_name, " 本 ");
        AccountScreens.tap(activity, R.id.save);

        assertEquals("输入的昵称太短", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The stored name is still the seeded one, so nothing reached the server.
        assertEquals("李时珍", PresenterScreens.user("101").getString("name"));
    }
}
