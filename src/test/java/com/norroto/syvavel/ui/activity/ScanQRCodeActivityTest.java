/*
 * Drives the QR scan screen with user 102 signed in against the stub server, passing decoded text
 * straight to its success callback instead of using a camera. A code whose JSON type is "1" opens
 * the group screen, loaded from the server. Any other text only raises a toast and leaves the
 * scanner running.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norroto.syvavel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ScanQRCodeActivityTest {

    /** The camera reads a group's code (as QCodeActivity shows it): the group opens, ready to join. */
    @Test
    public void aScannedGroupCodeOpensTheGroup() {
        PresenterScreens.signIn("102");
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        // The payload is passed in the form the scanner delivers it: type "1" with the group
        // number as data.
        scan.onScanQRCodeSuccess("{\"type\":\"1\",\"data\":\"100001\"}");

        // The group lookup goes through the stub server off the main thread, so the test waits for
        // the started intent instead of checking at once.
        Idle.until(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent found = shadowOf(scan).getNextStartedActivity();
        assertEquals(SearchFlockBActivity.class.getName(), found.getComponent().getClassName());
        // The group screen is built from the exact intent the scanner started, so the title it
        // shows proves that intent carried the group's identity.
        SearchFlockBActivity group = Robolectric.buildActivity(SearchFlockBActivity.class, found).setup().get();
        assertEquals("本草学习群", ((TextView) group.findViewById(R.id.tv_name)).getText().toString());
    }

    /** Any other code (another kind, or no JSON at all) is refused and the camera keeps looking. */
    @Test
    public void aForeignCodeIsRefused() {
        PresenterScreens.signIn("102");
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        scan.onScanQRCodeSuccess("{\"type\":\"2\",\"data\":\"100001\"}");
        assertTrue(ShadowToast.showedToast("请扫描群二维码"));
        // The toast record is cleared between scans so the second check cannot pass on the toast
        // left by the first refusal.
        ShadowToast.reset();
        scan.onScanQRCodeSuccess("https://example.org/");
        assertTrue(ShadowToast.showedToast("请扫描群二维码"));
        // Neither refusal may start a screen or finish the scanner, which keeps the camera
        // available for another try.
        assertNull(shadowOf(scan).peekNextStartedActivity());
        assertFalse(scan.isFinishing());
    }
}
