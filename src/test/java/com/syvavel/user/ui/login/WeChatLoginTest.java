/*
 * Tests WeChat sign-in as it starts from the Me tab, AdminFrament2, hosted in a plain Activity.
 * weChatLogin installs the WeChat stub, opens the login screen from the tab's head image, stops
 * the host, ticks the agreement and taps the WeChat row; the test then hands WeChat.agree a code
 * that the stub server treats as a known user, a new user, or a refused code. backToMeTab restarts
 * the host so the tab's name and phone fields can be checked, and serverUser reads back what the
 * server kept.
 */
package com.syvavel.user.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.Codes;
import com.syvavel.user.R;
import com.syvavel.user.Tap;
import com.syvavel.user.WeChat;
import com.syvavel.user.fragment.admin.AdminFrament2;
import com.syvavel.user.ui.wx_login.WxLoginActivity;
import com.syvavel.user.ui.wx_login.WxLoginSetPassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Signing in with WeChat from the Me tab: WeChat hands its code to WXEntryActivity, the login screen does the rest. */
@RunWith(StubServerRunner.class)
public class WeChatLoginTest {

    /** The Me tab of a logged-out user; its head opens the login screen, where WeChat is chosen. */
    private static LoginActivity weChatLogin(ActivityController<Activity> main) {
        // Installing the stub first gets the WeChat row past its install check, which
        // LoginActivityTest shows failing without it.
        WeChat.install();
        // The fragment transaction is only committed here; the idle below runs it so the tab's
        // views exist before the head is tapped.
        main.get().getFragmentManager().beginTransaction().add(android.R.id.content, new AdminFrament2()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(main.get().findViewById(R.id.im_admin_head));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The host is paused and stopped as the login screen covers it, so backToMeTab can later
        // restart and resume it.
        main.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Tap.on(login.checkBox);
        Tap.on(login, R.id.rl_bd_wx);
        return login;
    }

    /** The user comes back to the Me tab. */
    private static AdminFrament2 backToMeTab(ActivityController<Activity> main) {
        // Restarting and resuming lets the tab react to coming back, and idling runs any work that
        // posted; the fragment is found again by its container id.
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return (AdminFrament2) main.get().getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Reads a TextView from the fragment's own view, so the fragment must already have created its
     * view.
     */
    private static String text(AdminFrament2 me, int id) {
        return ((TextView) me.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void aKnownWeChatUserIsLoggedInAndShownOnTheMeTab() {
        ActivityController<Activity> main = Robolectric.buildActivity(Activity.class).setup();
        LoginActivity login = weChatLogin(main);
        WeChat.agree("wx-code-li");
        // A known WeChat user is logged in at once and the login screen finishes.
        Idle.until(login::isFinishing);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());

        // After returning, the Me tab shows the stored user's name and phone.
        AdminFrament2 me = backToMeTab(main);
        assertEquals("李四", text(me, R.id.tv_name));
        assertEquals("13800000002", text(me, R.id.tv_phone));
    }

    @Test
    public void aNewWeChatUserBindsAPhoneSetsAPasswordAndIsLoggedIn() {
        ActivityController<Activity> main = Robolectric.buildActivity(Activity.class).setup();
        LoginActivity login = weChatLogin(main);
        WeChat.agree("wx-code-new");
        // A new WeChat user is not logged in straight away; the login screen starts
        // WxLoginActivity to bind a phone.
        Idle.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WxLoginActivity.class.getName(), next.getComponent().getClassName());

        WxLoginActivity bind = Robolectric.buildActivity(WxLoginActivity.class, next).setup().get();
        String phone = "13600000006";
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        // The SMS code is requested first, then the picture code is entered, and only after that
        // is the SMS code read into the field.
        Tap.on(bind, R.id.btn_send);
        Codes.enterPictureCode(phone);
        ((EditText) bind.findViewById(R.id.et_sms)).setText(Codes.smsCode(phone));
        Tap.on(bind, R.id.btn_reggis);
        // Binding the phone leads on to setting a password, and only after that is the user logged
        // in.
        next = shadowOf(bind).getNextStartedActivity();
        assertEquals(WxLoginSetPassActivity.class.getName(), next.getComponent().getClassName());
        WxLoginSetPassActivity setPass = Robolectric.buildActivity(WxLoginSetPassActivity.class, next).setup().get();
        ((EditText) setPass.findViewById(R.id.et_pass)).setText("w123456");
        Tap.on(setPass, R.id.btn_reggis);
        Idle.until(() -> "登录成功!".equals(ShadowToast.getTextOfLatestToast()));

        AdminFrament2 me = backToMeTab(main);
        assertEquals("微信新朋友", text(me, R.id.tv_name));
        assertEquals(phone, text(me, R.id.tv_phone));
        // The test expects the server's seeded user list to now hold a record for the bound phone,
        // with the WeChat open id and the new password on it.
        JSONObject kept = serverUser(phone);
        assertEquals("wx-open-2001", kept.getString("userOpenId"));
        assertEquals("w123456", kept.getString("password"));
    }

    @Test
    public void aCodeThatWeChatRefusesShowsTheFailureAndNobodyIsLoggedIn() {
        ActivityController<Activity> main = Robolectric.buildActivity(Activity.class).setup();
        LoginActivity login = weChatLogin(main);
        WeChat.agree("wx-code-expired");
        // A refused code shows the network-failure toast; the login screen stays open and no user
        // is stored.
        Idle.until(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(SPUtil.getInstance().getUser());
        // The Me tab still shows its logged-out label.
        assertEquals("点击立即登录", text(backToMeTab(main), R.id.tv_name));
    }

    /**
     * Scans the seeded users in order and returns the first one whose userTel equals the phone, or
     * null when none does.
     */
    private static JSONObject serverUser(String phone) {
        for (Object u : StubServer.get().seed("user").getJSONArray("users")) {
            if (phone.equals(((JSONObject) u).getString("userTel"))) {
                return (JSONObject) u;
            }
        }
        return null;
    }
}
