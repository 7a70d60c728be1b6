/*
 * Opens the share card after a 66.0 kg weigh-in for the seeded user. It checks the loss text and
 * the app user's name, then checks that the share button closes the screen.
 */
package com.calnodor.mlyy2.mlyy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.tools.MlyyTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServerRunner;

/** The share card shows the weight lost; sharing hands it to WeChat and closes. */
@RunWith(StubServerRunner.class)
public class ShareResultTest {

    @Test
    public void theCardShowsTheLossAndClosesAfterSharing() {
        MlyyTestSupport.serverWeight(66.0, 0, "");
        MlyyTestSupport.pull("u1000");
        ShareDialogActivity share = Robolectric.buildActivity(ShareDialogActivity.class).setup().get();

        // The seeded start weight is 68.0 kg, so a 66.0 kg weigh-in gives 68.0 - 66.0 = 2.0.
        assertEquals("您已瘦2.0公斤", ((TextView) share.findViewById(R.id.tv_contnet_infi)).getText().toString());
        // The name is the "userName" pref written by MlyyTestSupport.start.
        assertEquals("王芳", ((TextView) share.findViewById(R.id.tv_user_name)).getText().toString());
        MlyyTestSupport.click(share.findViewById(R.id.btn_share_hy));
        assertTrue(share.isFinishing());
    }
}
