/*
 * Checks the forced-offline notice. Built with title and message extras, it clears the stored user
 * during setup and ignores the back key. Its button starts LoginActivity with isPush set to true
 * and then finishes the notice.
 */
package com.syvavel.user.ui.dialog;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.R;
import com.syvavel.user.Session;
import com.syvavel.user.Tap;
import com.syvavel.user.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class DialogOutLoginActivityTest {

    @Test
    public void forcedOfflineNoticeLeadsOnlyToLogin() {
        Session.logIn("13800000001", "a123456");
        // The extras carry the notice's title and message; the "msg" text is what appears in
        // tv_msg.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogOutLoginActivity.class)
                .putExtra("titel", "下线通知").putExtra("msg", "您的账号已在其他设备登录");
        DialogOutLoginActivity notice = Robolectric.buildActivity(DialogOutLoginActivity.class, intent).setup().get();
        // The stored user is already gone after setup, before any tap.
        assertNull(SPUtil.getInstance().getUser());
        assertEquals("您的账号已在其他设备登录", ((TextView) notice.findViewById(R.id.tv_msg)).getText().toString());

        // A back press must leave the notice open, so the button is the only way out.
        notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(notice.isFinishing());
        Tap.on(notice, R.id.btn_back);
        Intent login = shadowOf(notice).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isPush", false));
        assertTrue(notice.isFinishing());
    }
}
