/*
 * Logs in a seeded user and checks ShareHyActivity's invite code, its QR image, the invite link it
 * is built from, and the toast on sharing.
 */
package com.syvavel.user.ui.share_hy;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.syvavel.user.R;
import com.syvavel.user.Session;
import com.syvavel.user.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;

@RunWith(StubServerRunner.class)
public class ShareHyActivityTest {

    @Test
    public void showsInviteCodeAndQrOfInviteLink() {
        Session.logIn("13800000001", "a123456");
        ShareHyActivity activity = Robolectric.buildActivity(ShareHyActivity.class).setup().get();
        // The QR image is set after the screen opens, so the test waits until imCode holds a
        // bitmap.
        Idle.until(() -> activity.imCode.getDrawable() instanceof BitmapDrawable);
        // path is the stub server's URL plus the share page, with the user id as parentId and the
        // invite code as code.
        assertEquals(StubServer.get().url() + "app-server/share_user_relations.html?parentId=u1000&code=100000888", activity.path);
        assertEquals(View.VISIBLE, activity.tvCode.getVisibility());
        assertEquals("邀请码 : 100000888", activity.tvCode.getText().toString());
        Tap.on(activity, R.id.btn_share);
        assertEquals("正在分享，请稍后", ShadowToast.getTextOfLatestToast());
    }
}
