/*
 * Opens the user agreement from the register screen and checks that WebAgreementActivity loads its
 * text into the WebView and shows its title.
 */
package com.syvavel.user.ui.web_agreement;

import android.content.Intent;

import com.syvavel.user.R;
import com.syvavel.user.Tap;
import com.syvavel.user.ui.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class WebAgreementActivityTest {

    @Test
    public void showsUserAgreementFromRegisterScreen() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // btn_open starts the agreement screen with supId set to userAgreement.
        Tap.on(register, R.id.btn_open);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals("userAgreement", next.getStringExtra("supId"));

        WebAgreementActivity activity = Robolectric.buildActivity(WebAgreementActivity.class, next).setup().get();
        // The text is loaded after the screen opens through loadDataWithBaseURL, which the shadow
        // records, so the test waits until a call has been made.
        Idle.until(() -> shadowOf(activity.myWeb).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(activity.myWeb).getLastLoadDataWithBaseURL().data.contains("用户服务协议正文"));
        assertEquals("用户服务协议", activity.tvTitel.getText().toString());
    }
}
