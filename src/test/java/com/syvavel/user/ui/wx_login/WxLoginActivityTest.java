/*
 * Runs the WeChat login screen under Robolectric against the stub server for a WeChat user whose
 * openid has no account. Each test types a phone number, taps send, enters the picture and SMS
 * codes from Codes for that same number, and submits. For the first number the submit starts
 * WxLoginSetPassActivity, and a user is stored only after a password is set there. For the second
 * number the first submit alone stores the user. Both tests wait for SPUtil to hold a user and
 * check that it carries the WeChat openid from the intent.
 */
package com.syvavel.user.ui.wx_login;

import android.content.Intent;

import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.Codes;
import com.syvavel.user.R;
import com.syvavel.user.Tap;
import com.syvavel.user.been.WXBeenB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class WxLoginActivityTest {

    /** What LoginPresenter hands on when checkOpenId finds no account for the WeChat user. */
    private static Intent unknownWeChatUser() {
        // The openid set here is the value both tests later expect on the stored user, which shows
        // the WeChat identity ended up on the phone's account; the unionid, nickname and avatar
        // are only carried along.
        WXBeenB wx = new WXBeenB();
        wx.setOpenid("wx-open-new");
        wx.setUnionid("wx-union-new");
        wx.setNickname("微信用户");
        wx.setHeadimgurl("http://wx.example/head.png");
        return new Intent(RuntimeEnvironment.getApplication(), WxLoginActivity.class)
                .putExtra("data", wx).putExtra("isPush", false);
    }

    @Test
    public void newPhoneGetsPasswordThenWeChatAccount() {
        WxLoginActivity activity = Robolectric.buildActivity(WxLoginActivity.class, unknownWeChatUser()).setup().get();
        String phone = "13600000006";
        activity.etPhone.setText(phone);
        Tap.on(activity, R.id.btn_send);
        Codes.enterPictureCode(phone);
        activity.etSms.setText(Codes.smsCode(phone));
        Tap.on(activity, R.id.btn_reggis);

        // The set-password screen is built from the very intent the first screen started, so the
        // extras the flow put there reach it as they would in the app.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WxLoginSetPassActivity.class.getName(), next.getComponent().getClassName());
        WxLoginSetPassActivity setPass = Robolectric.buildActivity(WxLoginSetPassActivity.class, next).setup().get();
        setPass.etPass.setText("w123456");
        Tap.on(setPass, R.id.btn_reggis);

        // The user is stored only after the stub server has answered, so the test waits on SPUtil
        // instead of asserting straight after the tap.
        Idle.until(() -> SPUtil.getInstance().getUser() != null);
        assertEquals(phone, SPUtil.getInstance().getUser().getUserTel());
        assertEquals("wx-open-new", SPUtil.getInstance().getUser().getUserOpenId());
    }

    @Test
    public void phoneWithPasswordLogsInAtOnce() {
        WxLoginActivity activity = Robolectric.buildActivity(WxLoginActivity.class, unknownWeChatUser()).setup().get();
        String phone = "13800000001";
        activity.etPhone.setText(phone);
        Tap.on(activity, R.id.btn_send);
        Codes.enterPictureCode(phone);
        activity.etSms.setText(Codes.smsCode(phone));
        Tap.on(activity, R.id.btn_reggis);

        Idle.until(() -> SPUtil.getInstance().getUser() != null);
        // No second screen is involved here: after the first submit the stored user for this
        // number is u1000.
        assertEquals("u1000", SPUtil.getInstance().getUser().getId());
        assertEquals("wx-open-new", SPUtil.getInstance().getUser().getUserOpenId());
    }
}
