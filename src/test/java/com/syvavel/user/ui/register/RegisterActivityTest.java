package com.syvavel.user.ui.register;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.R;
import com.syvavel.user.been.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class RegisterActivityTest {

    private static String captcha(String phone) {
        Idle.until(() -> StubServer.get().store().get("user.captcha." + phone) != null);
        return (String) StubServer.get().store().get("user.captcha." + phone);
    }

    private static String sms(String phone) {
        Idle.until(() -> StubServer.get().store().get("user.sms." + phone) != null);
        return ((JSONObject) StubServer.get().store().get("user.sms." + phone)).getString("code");
    }

    @Test
    public void registersWithPictureAndSmsCode() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = "13900000009";
        activity.checkBox.performClick();
        activity.etPhone.setText(phone);
        activity.findViewById(R.id.btn_send).performClick();

        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.tv_msg)).setText(captcha(phone));
        codeDialog.findViewById(R.id.btn_sub).performClick();

        activity.etSms.setText(sms(phone));
        activity.etPass.setText("x123456");
        activity.findViewById(R.id.btn_reggis).performClick();

        Idle.until(() -> SPUtil.getInstance().getUser() != null);
        User user = SPUtil.getInstance().getUser();
        assertEquals(phone, user.getUserTel());
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
