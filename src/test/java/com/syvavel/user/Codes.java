package com.syvavel.user;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;

/**
 * What the user reads: the picture code in the captcha dialog, the SMS code on the phone.
 */
public final class Codes {
    private Codes() {
    }

    /** Types the picture code into the open captcha dialog and submits it, once its picture has loaded. */
    public static void enterPictureCode(String phone) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Idle.until(() -> StubServer.get().store().get("user.captcha." + phone) != null);
        ((EditText) dialog.findViewById(R.id.tv_msg)).setText((String) StubServer.get().store().get("user.captcha." + phone));
        Tap.on(dialog.findViewById(R.id.btn_sub));
    }

    /** The code of the SMS that the app reported as sent. */
    public static String smsCode(String phone) {
        Idle.until(() -> "短信已发送!".equals(ShadowToast.getTextOfLatestToast()));
        return ((JSONObject) StubServer.get().store().get("user.sms." + phone)).getString("code");
    }
}
