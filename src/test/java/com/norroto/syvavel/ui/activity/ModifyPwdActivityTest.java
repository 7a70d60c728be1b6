/*
 * Changes user 101's password on the change-password screen and reads the result from the stub
 * server's users map. A correct old password makes the screen finish and the stored pwd take the
 * new value. A wrong one brings the server's toast, keeps the screen open and leaves the stored
 * pwd at its seeded value.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norroto.syvavel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ModifyPwdActivityTest {
    /**
     * User 101's seeded pwd value, which a refused change must leave in place.
     */
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    /** The new password replaces the old one on the server (both sent as md5). */
    @Test
    public void changesThePassword() {
        PresenterScreens.signIn("101");
        ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();

        PresenterScreens.type(activity, R.id.initPwd, "123456");
        PresenterScreens.type(activity, R.id.newPwd, "abc12345");
        PresenterScreens.type(activity, R.id.confirmPwd, "abc12345");
        // PresenterScreens.click waits 650 ms before tapping, past the screens' 600 ms drop
        // window, and enables the button first.
        PresenterScreens.click(activity, R.id.modifyPwd);

        Idle.until(activity::isFinishing);
        // The same stored value that LoginBActivityTest names MD5_ABC12345.
        assertEquals("d6b0ab7f1c8ab8f514db9a6d85de160a", PresenterScreens.user("101").getString("pwd"));
    }

    /** A wrong old password is refused by the server; the screen stays open with its message. */
    @Test
    public void aWrongOldPasswordKeepsTheScreen() {
        PresenterScreens.signIn("101");
        ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();

        PresenterScreens.type(activity, R.id.initPwd, "654321");
        PresenterScreens.type(activity, R.id.newPwd, "abc12345");
        PresenterScreens.type(activity, R.id.confirmPwd, "abc12345");
        PresenterScreens.click(activity, R.id.modifyPwd);

        Idle.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(MD5_123456, PresenterScreens.user("101").getString("pwd"));
    }
}
