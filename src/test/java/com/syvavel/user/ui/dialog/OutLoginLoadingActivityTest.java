/*
 * Tests account cancellation. OutLoginLoadingActivity checks whether the account may be cancelled,
 * and checked() lets that check run its course and reports whether the cancel button was enabled.
 * For an account that passes, LoginOutActivity asks for agreement, a picture code and an SMS code
 * before the server deletes the user.
 */
package com.syvavel.user.ui.dialog;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.Codes;
import com.syvavel.user.Prompt;
import com.syvavel.user.R;
import com.syvavel.user.Tap;
import com.syvavel.user.Session;
import com.syvavel.user.ui.login_out.LoginOutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class OutLoginLoadingActivityTest {

    /**
     * Each round advances the main looper by 100 ms, so the delayed results get posted. A drawable
     * in im2 marks that the later result has shown, and the button's enabled state is read at that
     * point.
     */
    private static boolean checked(OutLoginLoadingActivity activity) {
        // the two results show 500 and 1000 ms after the answer
        Idle.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.im2.getDrawable() != null;
        });
        return activity.btnDisZx.isEnabled();
    }

    @Test
    public void cancelsAccountAfterCheckAndSmsCode() {
        Session.logIn("13800000001", "a123456");
        OutLoginLoadingActivity check = Robolectric.buildActivity(OutLoginLoadingActivity.class).setup().get();
        // The account 13800000001 passes the check, so the cancel button is enabled.
        assertTrue(checked(check));
        Tap.on(check, R.id.btn_dis_zx);

        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(LoginOutActivity.class.getName(), next.getComponent().getClassName());
        LoginOutActivity logOut = Robolectric.buildActivity(LoginOutActivity.class, next).setup().get();
        // The steps run in order: tick the agreement, request the code, enter the picture code for
        // the phone, type the SMS code the stub issued for that phone, submit, and confirm the
        // prompt.
        Tap.on(logOut, R.id.checkBox);
        Tap.on(logOut, R.id.btn_send);
        Codes.enterPictureCode("13800000001");
        ((EditText) logOut.findViewById(R.id.et_sms)).setText(Codes.smsCode("13800000001"));
        Tap.on(logOut, R.id.btn_reggis);
        Prompt.tap("确定");

        Idle.until(() -> SPUtil.getInstance().getUser() == null);
        assertEquals("注销成功!", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(logOut).getNextStartedActivity();
        assertEquals("com.syvavel.user.ui.login.LoginActivity", login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isPush", false));
        // The phone number no longer appears anywhere in the server's user seed, so the account
        // was removed on the server side.
        assertFalse(StubServer.get().seed("user").toJSONString().contains("13800000001"));
    }

    @Test
    public void openOrdersKeepTheAccount() {
        Session.logIn("13800000005", "e123456");
        OutLoginLoadingActivity check = Robolectric.buildActivity(OutLoginLoadingActivity.class).setup().get();
        // The account 13800000005 fails the check, so the button stays disabled and the order
        // details are shown.
        assertFalse(checked(check));
        assertEquals(android.view.View.VISIBLE, check.tv_order_detail.getVisibility());
    }
}
