/*
 * Robolectric test of the invitation screen against the stub server. It checks the invitation code
 * text, waits until the screen's path field is filled, and checks that the path's query carries
 * the user id and the code. It then checks that the QR image holds a bitmap and clicks share.
 */
package com.syvavel.shop.ui.commission_yq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class CommissionYQActivityTest {

    /** The invitation carries the inviter and the code as a QR code, and can be shared once it is there. */
    @Test
    public void showsTheInvitationAsAQrCodeAndSharesIt() {
        ShopTestUser.signIn();
        CommissionYQActivity invite = Robolectric.buildActivity(CommissionYQActivity.class).setup().get();
        assertEquals("推广码 : 100000888", ((TextView) invite.findViewById(R.id.tv_code)).getText().toString());
        // path starts empty and only fills once the invitation address is built; the QR and share
        // checks come after this wait.
        Idle.until(() -> !invite.path.isEmpty());
        assertTrue(invite.path, invite.path.endsWith("/share/invite?parentId=u1000&code=100000888"));
        // The cast expects the image view to hold a BitmapDrawable once the code is drawn.
        assertNotNull(((BitmapDrawable) ((ImageView) invite.findViewById(R.id.im_code)).getDrawable()).getBitmap());

        invite.findViewById(R.id.btn_share).performClick();
        assertEquals("正在分享，请稍后", ShadowToast.getTextOfLatestToast());
    }
}
