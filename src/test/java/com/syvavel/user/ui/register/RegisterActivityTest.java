/*
 * Tests registration in RegisterActivity: with the default area code, with an area code chosen in
 * SelectNumActivity, and with a phone that is already registered. Each flow ticks the agreement,
 * requests an SMS code, enters the picture code and then reads the SMS code. A successful
 * registration is seen through the user stored in SPUtil.
 */
package com.syvavel.user.ui.register;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.Codes;
import com.syvavel.user.R;
import com.syvavel.user.ui.login.SelectNumActivity;
import com.syvavel.user.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class RegisterActivityTest {

    @Test
    public void registersWithPictureAndSmsCode() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = "13900000009";
        // The agreement box is ticked before any code is requested.
        Tap.on(activity.checkBox);
        activity.etPhone.setText(phone);
        Tap.on(activity, R.id.btn_send);
        Codes.enterPictureCode(phone);

        activity.etSms.setText(Codes.smsCode(phone));
        activity.etPass.setText("x123456");
        Tap.on(activity, R.id.btn_reggis);

        // Registration also logs the user in; the stored user appears only after the reply, and
        // its phone matches the one that was registered.
        Idle.until(() -> SPUtil.getInstance().getUser() != null);
        assertEquals(phone, SPUtil.getInstance().getUser().getUserTel());
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registersWithChosenAreaCode() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Tapping the area-code field starts SelectNumActivity rather than editing the field.
        Tap.on(activity, R.id.et_code);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectNumActivity.class.getName(), next.getComponent().getClassName());
        SelectNumActivity select = Robolectric.buildActivity(SelectNumActivity.class, next).setup().get();
        RecyclerView list = select.findViewById(R.id.my_list);
        // The list fills after the screen opens, and RecyclerView lays out its rows on frames, so
        // each check moves the looper on 16 ms until more than one row exists.
        Idle.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return list.getChildCount() > 1;
        });
        // Tapping the second row finishes the picker and puts its code, "+852", into the register
        // screen's et_code.
        Tap.on(list.getChildAt(1).findViewById(R.id.rl_grop));
        assertTrue(select.isFinishing());
        assertEquals("+852", activity.et_code.getText().toString());

        String phone = "13900000010";
        Tap.on(activity.checkBox);
        activity.etPhone.setText(phone);
        Tap.on(activity, R.id.btn_send);
        Codes.enterPictureCode(phone);
        activity.etSms.setText(Codes.smsCode(phone));
        activity.etPass.setText("x123456");
        Tap.on(activity, R.id.btn_reggis);

        Idle.until(() -> SPUtil.getInstance().getUser() != null);
        // The chosen code is stored on the user as userName, without the plus sign.
        assertEquals("852", SPUtil.getInstance().getUser().getUserName());
    }

    @Test
    public void registeredPhoneGetsNoCode() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Tap.on(activity.checkBox);
        activity.etPhone.setText("13800000001");
        Tap.on(activity, R.id.btn_send);
        Codes.enterPictureCode("13800000001");
        // An already-registered phone gets a refusal toast instead of a code.
        Idle.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // The stub server's store holds no SMS entry under that phone's key, so no code was sent.
        assertNull(StubServer.get().store().get("user.sms.13800000001"));
    }
}
