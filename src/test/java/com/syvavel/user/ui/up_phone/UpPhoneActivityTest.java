/*
 * Changes a logged-in user's phone: UpPhoneActivity shows the current number and leads to
 * UpNewPhoneActivity, where the new number is confirmed with a code sent to it.
 */
package com.syvavel.user.ui.up_phone;

import android.content.Intent;

import com.syvavel.shop.tools.SPUtil;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class UpPhoneActivityTest {

    @Test
    public void changesBoundPhoneWithCodeSentToNewPhone() {
        Session.logIn("13800000001", "a123456");
        UpPhoneActivity upPhone = Robolectric.buildActivity(UpPhoneActivity.class).setup().get();
        // The current phone is shown with the +86 prefix.
        assertEquals("绑定手机号码: （+86）13800000001", upPhone.tvPhone.getText().toString());
        Tap.on(upPhone, R.id.btn_login);

        Intent next = shadowOf(upPhone).getNextStartedActivity();
        assertEquals(UpNewPhoneActivity.class.getName(), next.getComponent().getClassName());
        UpNewPhoneActivity newPhone = Robolectric.buildActivity(UpNewPhoneActivity.class, next).setup().get();
        String phone = "13700000007";
        newPhone.etPhone.setText(phone);
        // The SMS code is requested first, then the picture code is entered, and only after that
        // is the code read into etSms.
        Tap.on(newPhone, R.id.btn_send);
        Codes.enterPictureCode(phone);
        newPhone.etSms.setText(Codes.smsCode(phone));
        Tap.on(newPhone, R.id.btn_reggis);

        Idle.until(() -> "更换成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the stored user carries the new phone and both screens finish.
        assertEquals(phone, SPUtil.getInstance().getUser().getUserTel());
        assertTrue(newPhone.isFinishing());
        assertTrue(upPhone.isFinishing());
    }
}
