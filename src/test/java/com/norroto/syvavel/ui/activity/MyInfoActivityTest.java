/*
 * Changes user 101's head picture from the profile screen through its chooser dialog. Choosing the
 * default must make the defaultHead value of the app-account seed the user's imageUrl. Picking an
 * album photo whose content provider offers only a display name must leave imageUrl unchanged.
 * Each test starts and ends with AccountScreens.newStart and signs in before any screen opens.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

/** My profile's head picture. */
@RunWith(StubServerRunner.class)
public class MyInfoActivityTest {

    @Before
    public void newStart() {
        AccountScreens.newStart();
        PresenterScreens.signIn("101");
    }

    /** Leaves no recent tap behind for the next test. */
    @After
    public void noTapLeft() {
        AccountScreens.newStart();
    }

    /** Choosing the default head makes the server's default picture my avatar. */
    @Test
    public void theDefaultHeadBecomesMyAvatar() {
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        AccountScreens.tap(info, R.id.layout_head);
        Dialog choose = ShadowDialog.getLatestDialog();
        // Cleared again between the head tap and the dialog's button, so the dialog click that
        // comes right after the first tap is not dropped as too soon.
        AccountScreens.newStart();
        choose.findViewById(R.id.tv_default).performClick();

        AccountScreens.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(StubServer.get().seed("app-account").getString("defaultHead"),
                PresenterScreens.user("101").getString("imageUrl"));
    }

    /** A photo from an album app that gives no file path leaves the screen open and my avatar as it was. */
    @Test
    public void aPickedPhotoWithoutAFilePathChangesNothing() {
        // Registers a provider for the test.album authority whose query answers any uri with one
        // row holding only DISPLAY_NAME. There is no column to resolve the picked photo to a file
        // path.
        ShadowContentResolver.registerProviderInternal("test.album", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
                c.addRow(new Object[]{"head.jpg"});
                return c;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        // Taken before the screen opens, to compare with once the pick has been answered.
        String before = PresenterScreens.user("101").getString("imageUrl");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        AccountScreens.tap(info, R.id.layout_head);
        Dialog choose = ShadowDialog.getLatestDialog();
        AccountScreens.newStart();
        choose.findViewById(R.id.tv_album).performClick();
        // The album button starts a pick for a result, and its intent is the one answered below.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;

        // Answers that pick with RESULT_OK and a uri served by the provider above, then lets the
        // test's idle helper run before the avatar is compared.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.album/1")));
        Idle.quiet();
        assertEquals(before, PresenterScreens.user("101").getString("imageUrl"));
    }
}
