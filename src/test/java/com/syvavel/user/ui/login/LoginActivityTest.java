/*
 * Drives the phone login flow under Robolectric against the stub server: a password login that
 * succeeds, wrong-password and banned accounts, a weak password that must be changed first,
 * SMS-code login, resending a code, and the gates on WeChat login. phoneLogin always walks from
 * the first screen to the second and ticks the agreement box, and submit fills and sends the form
 * on that second screen. Results are read from the toast, from the activities' finishing state,
 * and from the user that SPUtil stores after a successful login.
 */
package com.syvavel.user.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.Codes;
import com.syvavel.user.R;
import com.syvavel.user.Tap;
import com.syvavel.user.ui.uppassword.UpPassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests treat the user stored in SPUtil as the sign of a login, so each one relies on starting
 * with no user stored.
 */
@RunWith(StubServerRunner.class)
public class LoginActivityTest {

    /** The first login screen's "phone login" leads to the second, which needs the agreement box. */
    private static LoginActivity2 phoneLogin(LoginActivity first) {
        // On the first screen this button does not log in; it only starts LoginActivity2, which is
        // checked through the next started intent.
        Tap.on(first, R.id.btn_login);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());
        // The second screen is built from the captured intent, so any extras set by the first
        // screen reach it.
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class, next).setup().get();
        Tap.on(login.checkBox);
        return login;
    }

    /**
     * Fills both fields before tapping, so calling it again on the same screen replaces the
     * previous attempt's input.
     */
    private static void submit(LoginActivity2 login, String phone, String password) {
        login.etPhone.setText(phone);
        login.etPass.setText(password);
        Tap.on(login, R.id.btn_login);
    }

    @Test
    public void logsInWithPassword() {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivity2 login = phoneLogin(first);
        submit(login, "13800000001", "a123456");

        // The stored user is set only once the server's reply is handled, so the id and invite
        // code are read after this wait.
        Idle.until(() -> SPUtil.getInstance().getUser() != null);
        assertEquals("u1000", SPUtil.getInstance().getUser().getId());
        assertEquals("100000888", SPUtil.getInstance().getInviteCode());
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        // Both screens finish on success, so pressing back does not lead to a login screen again.
        assertTrue(login.isFinishing());
        assertTrue(first.isFinishing());
    }

    @Test
    public void wrongPasswordAndBannedAccountStayLoggedOut() {
        LoginActivity2 login = phoneLogin(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // Both attempts use the same screen; each wait matches its own toast text, so the second
        // result is not mistaken for the first.
        submit(login, "13800000001", "wrong1");
        Idle.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        submit(login, "13800000003", "c123456");
        Idle.until(() -> "您已被禁用,于3天后解封".equals(ShadowToast.getTextOfLatestToast()));
        // Neither a wrong password nor a banned account leaves a user stored.
        assertNull(SPUtil.getInstance().getUser());
    }

    @Test
    public void weakPasswordMustBeChangedFirst() {
        LoginActivity2 login = phoneLogin(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // This account's password is treated as weak, so login starts UpPassActivity instead of
        // storing a user.
        submit(login, "13800000004", "123456");
        // peek leaves the intent queued, so the getNextStartedActivity call below can still take
        // it.
        Idle.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UpPassActivity.class.getName(), next.getComponent().getClassName());

        UpPassActivity upPass = Robolectric.buildActivity(UpPassActivity.class, next).setup().get();
        EditText old = upPass.findViewById(R.id.tv_lode_pass);
        // The old-password field is prefilled with the password that was just used to log in.
        assertEquals("123456", old.getText().toString());
        ((EditText) upPass.findViewById(R.id.tv_new_pass)).setText("s765432");
        ((EditText) upPass.findViewById(R.id.tv_new_pass2)).setText("s765432");
        Tap.on(upPass, R.id.btn_login);
        Idle.until(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(upPass.isFinishing());

        // The same login screen, still open, accepts the new password once the change has gone
        // through.
        submit(login, "13800000004", "s765432");
        Idle.until(() -> "登录成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsInWithSmsCode() {
        LoginActivity2 login = phoneLogin(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // btn_call switches to code login, so the btn_login tap that follows sends a code for the
        // phone with no password filled in.
        Tap.on(login, R.id.btn_call);
        String phone = "13800000002";
        login.etPhone.setText(phone);
        Tap.on(login, R.id.btn_login);
        // The picture code is entered before the SMS code is read.
        Codes.enterPictureCode(phone);
        String code = Codes.smsCode(phone);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SendCodeActivity.class.getName(), next.getComponent().getClassName());
        SendCodeActivity send = Robolectric.buildActivity(SendCodeActivity.class, next).setup().get();
        // The child at index 1 of verifyCodeView is the field for the digits; setting its text is
        // enough to log in, with no submit tap.
        EditText digits = (EditText) send.verifyCodeView.getChildAt(1);
        digits.setText(code);

        Idle.until(() -> SPUtil.getInstance().getUser() != null);
        assertEquals("u1001", SPUtil.getInstance().getUser().getId());
    }

    @Test
    public void resendWorksAgainAfterTheCodeDialogIsClosed() {
        // The code screen is opened directly with only a phone extra, skipping the login screens.
        Intent open = new Intent().putExtra("phone", "13800000002");
        SendCodeActivity send = Robolectric.buildActivity(SendCodeActivity.class, open).setup().get();
        // Moves the main looper on 60 seconds so the countdown ends and the button shows the
        // resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", send.btnSend.getText().toString());

        Tap.on(send, R.id.btn_send);
        Dialog first = ShadowDialog.getLatestDialog();
        // Closing the first dialog with im_finsh and tapping again must show a fresh dialog, not
        // the same one.
        Tap.on(first.findViewById(R.id.im_finsh));
        Tap.on(send, R.id.btn_send);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void weChatLoginNeedsAgreementAndWeChat() {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first tap comes before the agreement box is ticked; the second comes after it, but
        // WeChat.install is never called in this test.
        Tap.on(first, R.id.rl_bd_wx);
        assertEquals("请先同意用户服务协议!", ShadowToast.getTextOfLatestToast());
        Tap.on(first.checkBox);
        Tap.on(first, R.id.rl_bd_wx);
        assertEquals("请安装微信!", ShadowToast.getTextOfLatestToast());
    }
}
