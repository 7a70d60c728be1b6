/*
 * Robolectric test of AboutShopActivity. The picture code that StubServer stored under the
 * signed-in phone number 13800000001 is read back from StubServer.store(), typed into tvMsg and
 * submitted. After that, rl_web shows, rl_grop hides, and the WebView has been given non-empty
 * HTML through loadDataWithBaseURL.
 */
package com.syvavel.shop.ui.about_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.syvavel.shop.ShopTestUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class AboutShopActivityTest {

    /** The picture code shown is typed in, and the mall's about text opens in its place. */
    @Test
    public void theCodeOfThePictureOpensTheAboutText() {
        ShopTestUser.signIn();
        AboutShopActivity activity = Robolectric.buildActivity(AboutShopActivity.class).setup().get();
        // The key holds the phone number that signIn stores, so it appears once the screen has
        // asked for a code for this user.
        Idle.until(() -> StubServer.get().store().get("user.captcha.13800000001") != null);
        String code = (String) StubServer.get().store().get("user.captcha.13800000001");

        activity.tvMsg.setText(code);
        activity.btnSub.performClick();
        Idle.until(() -> activity.rl_web.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.rl_grop.getVisibility());
        assertTrue(shadowOf(activity.myWeb).getLastLoadDataWithBaseURL().data.length() > 0);
    }
}
