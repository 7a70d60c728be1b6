package com.syvavel.user.ui.register;

import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.Codes;
import com.syvavel.user.R;
import com.syvavel.user.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class RegisterActivityTest {

    @Test
    public void registersWithPictureAndSmsCode() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = "13900000009";
        Tap.on(activity.checkBox);
        activity.etPhone.setText(phone);
        Tap.on(activity, R.id.btn_send);
        Codes.enterPictureCode(phone);

        activity.etSms.setText(Codes.smsCode(phone));
        activity.etPass.setText("x123456");
        Tap.on(activity, R.id.btn_reggis);

        Idle.until(() -> SPUtil.getInstance().getUser() != null);
        assertEquals(phone, SPUtil.getInstance().getUser().getUserTel());
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
