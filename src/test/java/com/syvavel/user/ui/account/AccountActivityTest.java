/*
 * Follows the path from settings to account and security. The test logs in, taps the row in
 * SetActivity2, builds AccountActivity from the intent it started, and checks the phone, password
 * and WeChat rows before the cancel button starts OutLoginLoadingActivity.
 */
package com.syvavel.user.ui.account;

import android.content.Intent;

import com.syvavel.user.R;
import com.syvavel.user.Session;
import com.syvavel.user.Tap;
import com.syvavel.user.ui.dialog.OutLoginLoadingActivity;
import com.syvavel.user.ui.set.SetActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class AccountActivityTest {

    @Test
    public void settingsLeadToAccountAndItsCancelCheck() {
        Session.logIn("13800000001", "a123456");
        SetActivity2 settings = Robolectric.buildActivity(SetActivity2.class).setup().get();
        Tap.on(settings, R.id.rl_zh_aq);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent gives AccountActivity the same extras that settings
        // sent.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, next).setup().get();
        assertEquals("13800000001", account.tvInfoPhoneNum.getText().toString());
        assertEquals("修改密码", account.tv_pass.getText().toString());
        // The seeded account 13800000001 shows WeChat as not bound, unlike 13800000002 in
        // InfoActivityTest.
        assertEquals("未绑定", account.tvInfoWxNum.getText().toString());
        Tap.on(account, R.id.btn_login);
        assertEquals(OutLoginLoadingActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }
}
