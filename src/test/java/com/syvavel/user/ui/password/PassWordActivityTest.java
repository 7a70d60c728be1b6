/*
 * Resets a forgotten password by SMS in PassWordActivity, then logs in with the new password to
 * show the server kept it.
 */
package com.syvavel.user.ui.password;

import com.syvavel.user.Codes;
import com.syvavel.user.R;
import com.syvavel.user.Tap;
import com.syvavel.user.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class PassWordActivityTest {

    @Test
    public void resetsForgottenPasswordBySms() {
        PassWordActivity activity = Robolectric.buildActivity(PassWordActivity.class).setup().get();
        String phone = "13800000001";
        activity.etPhone.setText(phone);
        // The SMS code is requested first, then the picture code is entered, and only after that
        // is the code read into etSms.
        Tap.on(activity, R.id.btn_send);
        Codes.enterPictureCode(phone);
        activity.etSms.setText(Codes.smsCode(phone));
        activity.etPass.setText("n654321");
        Tap.on(activity, R.id.btn_reggis);

        Idle.until(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        // Session.logIn with the new password returns the same phone's user, which only works if
        // the reset was stored.
        assertEquals("13800000001", Session.logIn(phone, "n654321").getUserTel());
    }
}
