/*
 * Tests ShareDialogHomeActivity, reached from the live room's share button or built directly.
 * Before the sheet is built, the test holds the request to shareLive open with a latch from
 * HomeTestSupport.hold. That way share can be tapped while the link is still missing and again
 * after it arrives. Releasing the latch lets the stub server answer. The test then waits for the
 * sheet's url field to hold the expected link, taps share again and runs the looper 200 ms so the
 * sheet can close.
 */
package com.syvavel.home.ui.share_dalig;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.ui.live.LiveActivity;
import com.syvavel.home.ui.live.LiveActivityTest;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class ShareDialogHomeActivityTest {

    /**
     * The live room's share button opens the share sheet, which fetches the room's share
     * link; sharing waits for the link, then goes to WeChat and the sheet closes.
     */
    @Test
    public void sharesALiveRoomToAFriend() {
        HomeTestSupport.signIn();
        LiveActivity live = LiveActivityTest.open();
        RecyclerView rows = live.findViewById(R.id.list_live);
        // The room's three rows must be loaded before its share button is used.
        Idle.until(() -> rows.getAdapter().getItemCount() == 3);

        HomeTestSupport.tap(live, R.id.im_share);
        Intent open = HomeTestSupport.nextStarted();
        assertEquals(ShareDialogHomeActivity.class.getName(), open.getComponent().getClassName());
        // The live room sends type 0 to the sheet.
        assertEquals(0, open.getIntExtra("type", -1));
        // The hold must be in place before setup, because the sheet asks for the link while it is
        // being built.
        CountDownLatch answer = HomeTestSupport.hold("app-server/shareUrl/mobile/shareLive");
        ShareDialogHomeActivity share = Robolectric.buildActivity(ShareDialogHomeActivity.class, open).setup().get();

        // no link yet: the user is asked to wait
        HomeTestSupport.tap(share, R.id.btn_share_hy);
        // With no link yet, share only shows a wait toast and the sheet stays open.
        assertEquals("请稍后", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());

        answer.countDown();
        // The stub server builds the link from user u1000 and the room's id and title.
        String link = StubServer.get().url() + "share/u1000/live?id=l1&title=冬季进补答疑";
        Idle.until(() -> link.equals(share.url));
        HomeTestSupport.tap(share, R.id.btn_share_hy);
        // The sheet closes after a delay, and 200 ms of looper time lets that run.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertTrue(share.isFinishing());
    }

    /** Signed out, the share sheet still opens, and sharing waits for a link. */
    @Test
    public void opensTheShareSheetSignedOut() {
        HomeTestSupport.startModule();
        // These are the extras the live room sends, with an empty liveid.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareDialogHomeActivity.class)
                .putExtra("cid", "l1").putExtra("liveid", "").putExtra("type", 0).putExtra("titel", "冬季进补答疑");
        ShareDialogHomeActivity share = Robolectric.buildActivity(ShareDialogHomeActivity.class, open).setup().get();

        // Signed out, no link arrives, so share keeps asking the user to wait.
        HomeTestSupport.tap(share, R.id.btn_share_hy);
        assertEquals("请稍后", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
    }
}
