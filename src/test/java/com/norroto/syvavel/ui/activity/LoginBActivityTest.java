/*
 * Runs the login, register and reset-password screens against the stub server's app-screens data,
 * starting and ending every test with AccountScreens.newStart. Success is read from outside the
 * screen: the started intent, the stored login, or the users map, where a new password is checked
 * in its stored md5 form. Refused input is read from the dialog or toast shown and from nothing
 * having changed.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServerRunner;

import static org.robolectric.Shadows.shadowOf;

/** The old log in, register and reset-the-password screens. */
@RunWith(StubServerRunner.class)
public class LoginBActivityTest {
    @Before
    public void newStart() {
        AccountScreens.newStart();
    }

    /** Leaves no recent tap behind for the next test. */
    @After
    public void noTapLeft() {
        AccountScreens.newStart();
    }

    /**
     * The pwd value the server must hold after abc12345 is set; it is compared as it stands.
     */
    private static final String MD5_ABC12345 = "d6b0ab7f1c8ab8f514db9a6d85de160a";

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each started screen
     * can be read only once; null means nothing has started.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Polls next until an intent appears and keeps that same intent in a one-slot array. The
     * lambda can only write through an effectively final reference, and calling next again would
     * return the following intent, not this one.
     */
    private static Intent waitNext(Activity activity) {
        Intent[] started = new Intent[1];
        AccountScreens.await(() -> (started[0] = next(activity)) != null);
        return started[0];
    }

    /**
     * Waits for the server to record the SMS code under the key type:phone, for example
     * 1:13900000009 when registering, then reads it back from the captchas map.
     */
    private static String captcha(String type, String phone) {
        AccountScreens.await(() -> PresenterScreens.data().getJSONObject("captchas").containsKey(type + ":" + phone));
        return PresenterScreens.data().getJSONObject("captchas").getString(type + ":" + phone);
    }

    /**
     * Scans every seeded user for the telephone and returns null when none has it, which
     * differentPasswordsAreNotSent relies on.
     */
    private static JSONObject byPhone(String phone) {
        for (Object o : PresenterScreens.data().getJSONObject("users").values()) {
            if (phone.equals(((JSONObject) o).getString("telephone"))) return (JSONObject) o;
        }
        return null;
    }

    /** Phone and password log in: the user's id and token are kept and the home screen opens. */
    @Test
    public void logsInAndOpensHome() {
        LoginBActivity activity = Robolectric.buildActivity(LoginBActivity.class).setup().get();

        PresenterScreens.type(activity, R.id.edit_phone, "13800000001");
        PresenterScreens.type(activity, R.id.edit_pwd, "123456");
        AccountScreens.tap(activity, R.id.btn_login);

        // Waits for the home intent, then checks that login finished its own screen and stored the
        // token in the t-101 form that PresenterScreens.signIn also uses.
        assertEquals(HomeActivity.class.getName(), waitNext(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(Helper.hasLogin());
        assertEquals("t-101", Utils.getUserId());
    }

    /** A wrong password is refused with the server's message; nobody is logged in. */
    @Test
    public void aWrongPasswordKeepsTheScreen() {
        LoginBActivity activity = Robolectric.buildActivity(LoginBActivity.class).setup().get();

        PresenterScreens.type(activity, R.id.edit_phone, "13800000001");
        PresenterScreens.type(activity, R.id.edit_pwd, "654321");
        AccountScreens.tap(activity, R.id.btn_login);

        // The refusal comes back from the server, so the test waits for the dialog before reading
        // the message from its title view.
        AccountScreens.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("手机号或密码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        assertFalse(activity.isFinishing());
        assertNull(next(activity));
        assertFalse(Helper.hasLogin());
    }

    /** Register with the SMS code: the new account can log in with its password. */
    @Test
    public void registersANewAccount() {
        LoginBActivity login = Robolectric.buildActivity(LoginBActivity.class).setup().get();
        AccountScreens.tap(login, R.id.btn_zhuce);
        // The register button on the login screen only starts the register screen, so the intent
        // can be read at once and reused to build it.
        Intent toRegister = next(login);
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();

        PresenterScreens.type(activity, R.id.edit_shoujihao, "13900000009");
        // Asks for a register code (type 1); its value is taken from the server's captchas map.
        AccountScreens.tap(activity, R.id.rela_zcyzm);
        String code = captcha("1", "13900000009");
        PresenterScreens.type(activity, R.id.edit_yanzhengma, code);
        PresenterScreens.type(activity, R.id.edit_mima, "abc12345");
        PresenterScreens.type(activity, R.id.edit_chongfumima, "abc12345");
        AccountScreens.tap(activity, R.id.btn_zhuce);

        AccountScreens.await(activity::isFinishing);
        JSONObject user = byPhone("13900000009");
        assertEquals(MD5_ABC12345, user.getString("pwd"));
        // A new account gets a name with the default prefix from the server.
        assertTrue(user.getString("name").startsWith("用户"));
    }

    /** The form is checked before anything is sent: two different passwords register nobody. */
    @Test
    public void differentPasswordsAreNotSent() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        PresenterScreens.type(activity, R.id.edit_shoujihao, "13900000009");
        PresenterScreens.type(activity, R.id.edit_yanzhengma, "123456");
        PresenterScreens.type(activity, R.id.edit_mima, "abc12345");
        PresenterScreens.type(activity, R.id.edit_chongfumima, "abc12346");
        AccountScreens.tap(activity, R.id.btn_zhuce);

        // No await here: the mismatch toast is expected at once, because the form is checked on
        // the screen before any request is made.
        assertEquals("两次密码输入不同", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(byPhone("13900000009"));
    }

    /** Forgot the password: the SMS code lets a new one replace it. */
    @Test
    public void resetsThePassword() {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();

        PresenterScreens.type(activity, R.id.edit_shoujihao_mima, "13800000001");
        AccountScreens.tap(activity, R.id.rela_zcyzm_mima);
        // Type 2 is the key prefix that the reset-password code is stored under.
        PresenterScreens.type(activity, R.id.edit_yanzhengma_mima, captcha("2", "13800000001"));
        PresenterScreens.type(activity, R.id.edit_mima_mima, "abc12345");
        PresenterScreens.type(activity, R.id.edit_chongfumima_mima, "abc12345");
        AccountScreens.tap(activity, R.id.btn_zhuce_mima);

        AccountScreens.await(activity::isFinishing);
        assertEquals(MD5_ABC12345, PresenterScreens.user("101").getString("pwd"));
    }
}
