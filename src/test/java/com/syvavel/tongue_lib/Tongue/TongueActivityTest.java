/*
 * Four tests drive the tongue-photo screen, whose pathSim field holds the path of the photo to
 * send and whose data field holds the last diagnosis. The first test picks a photo, crops it,
 * submits it and follows the result into ResultActivity. The second shows that no request leaves
 * without a photo or a signed-in user. The third shows that a slow second diagnosis does not
 * reopen the first result. The fourth checks that a camera photo is cut to a fixed box and
 * recorded in the media store. The jpeg helper writes solid-colour JPEGs into the cache directory,
 * and click taps dialog entries by their text.
 */
package com.syvavel.tongue_lib.Tongue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.soundcloud.android.crop.Crop;
import com.syvavel.message.tools.MessageTestSupport;
import com.syvavel.tongue_lib.R;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.tongue_lib.been.Detail;
import com.syvavel.tongue_lib.been.EventObj;
import com.syvavel.tongue_lib.result.ResultActivity;
import com.syvavel.user.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.TongueEndpoints;
import stubserver.StubServerRunner;

/** A tongue photo picked from the gallery, cropped, sent, and its diagnosis shown. */
@RunWith(StubServerRunner.class)
public class TongueActivityTest {

    @Test
    public void aPickedAndCroppedPhotoIsDiagnosed() throws Exception {
        MessageTestSupport.login();
        TongueActivity tongue = Robolectric.buildActivity(TongueActivity.class).setup().get();

        // The add-image button opens a dialog, and click() taps its "手机相册" (phone album) entry.
        tongue.findViewById(R.id.btn_add_image).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "手机相册");
        // The gallery pick is started for a result, and receiveResult hands back a file Uri of a
        // freshly written JPEG as the picked photo.
        Intent pick = shadowOf(tongue).getNextStartedActivityForResult().intent;
        shadowOf(tongue).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(tongue, "pick.jpg"))));

        // Receiving the pick makes the screen start a crop for a result, with EXTRA_OUTPUT naming
        // where the cropped file should go.
        Intent crop = shadowOf(tongue).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a JPEG under the output Uri's last path segment, the file the crop step would
        // have produced.
        jpeg(tongue, cropped.getLastPathSegment());
        shadowOf(tongue).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        // After the crop result, pathSim holds the path of the crop output.
        assertEquals(cropped.getPath(), tongue.pathSim);

        // the click guard that the first tap set is lifted on the next frame
        shadowOf(Looper.getMainLooper()).idle();
        tongue.findViewById(R.id.btn_sub).performClick();
        // data becomes non-null when the diagnosis answer arrives. Advancing the looper three
        // seconds then runs the delayed task that opens the result screen.
        Idle.until(() -> tongue.data != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent result = shadowOf(tongue).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        Detail detail = (Detail) result.getSerializableExtra("data");
        // Before this test the seed holds one history entry (the second test asserts a size of 1),
        // so the new diagnosis is at index 1.
        JSONObject diagnosis = StubServer.get().seed("tongue").getJSONArray("history").getJSONObject(1);
        assertEquals(diagnosis.getString("historyId"), detail.getHistoryId());
        assertEquals(diagnosis.getString("type"), detail.getType());
        assertEquals("u1000", diagnosis.getString("userId"));
        assertEquals(cropped.getPath(), detail.getImagePath());
        assertNotNull(detail.getFeatures());
        // the next diagnosis needs a new photo
        assertEquals("", tongue.pathSim);
    }

    @Test
    public void nothingIsSentWithoutAPhotoNorWithoutASignedInUser() throws Exception {
        // start() without a login leaves no signed-in user.
        MessageTestSupport.start();
        TongueActivity tongue = Robolectric.buildActivity(TongueActivity.class).setup().get();
        tongue.findViewById(R.id.btn_sub).performClick();
        // With pathSim still empty, the submit only shows a toast.
        assertEquals("请上传图片!", ShadowToast.getTextOfLatestToast());

        // Sets the photo path directly instead of going through the gallery and crop.
        tongue.pathSim = jpeg(tongue, "photo.jpg").getPath();
        // Runs the main looper so the click guard set by the first tap is lifted before the second
        // tap.
        shadowOf(Looper.getMainLooper()).idle();
        tongue.findViewById(R.id.btn_sub).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(tongue).getNextStartedActivity().getComponent().getClassName());
        // The history still holds its single seeded entry, so nothing was sent.
        assertEquals(1, StubServer.get().seed("tongue").getJSONArray("history").size());
    }

    @Test
    public void theLastResultIsNotOpenedAgainForTheNextPhoto() throws Exception {
        MessageTestSupport.login();
        TongueActivity tongue = Robolectric.buildActivity(TongueActivity.class).setup().get();
        tongue.pathSim = jpeg(tongue, "first.jpg").getPath();
        tongue.findViewById(R.id.btn_sub).performClick();
        Idle.until(() -> tongue.data != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ResultActivity.class.getName(), shadowOf(tongue).getNextStartedActivity().getComponent().getClassName());

        // the second diagnosis is still on its way after three seconds
        CountDownLatch answer = new CountDownLatch(1);
        // Replaces the diagnosis route with a handler that blocks for up to ten seconds on the
        // latch and then answers "busy". The second request is therefore still pending while the
        // looper is advanced.
        StubServer.get().route("schedule/schedule-manager/imgDiff/find", request -> {
            answer.await(10, TimeUnit.SECONDS);
            return "{\"msg\":\"busy\"}";
        });
        try {
            tongue.pathSim = jpeg(tongue, "second.jpg").getPath();
            tongue.findViewById(R.id.btn_sub).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // No activity is started within those three seconds, so the result of the first
            // diagnosis is not opened again.
            assertNull(shadowOf(tongue).getNextStartedActivity());
        } finally {
            // Releases the blocked handler and registers the standard tongue routes again on the
            // shared stub server.
            answer.countDown();
            new TongueEndpoints().register(StubServer.get());
        }
    }

    @Test
    public void aCameraPhotoIsCutToTheTongueBoxBeforeItIsSent() throws Exception {
        MessageTestSupport.login();
        // the gallery as it takes a file path from an app of the SDK this one targets (23)
        List<ContentValues> gallery = new ArrayList<>();
        // A media-store provider that records each inserted row's ContentValues and returns the
        // row's position as its id, so the first insert gets id 1. Queries return null.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) {
                gallery.add(values);
                return ContentUris.withAppendedId(uri, gallery.size());
            }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        TongueActivity tongue = Robolectric.buildActivity(TongueActivity.class).setup().get();
        // A 1080 by 1920 photo, larger than the box the screen cuts it to.
        File photo = jpeg(tongue, "camera.jpg", 1080, 1920);

        // what the camera screen hands back
        EventBus.getDefault().post(new EventObj("imgUri", photo.getPath()));
        // The cut image is saved under a name ending in "st.jpg", and the same path is recorded in
        // the DATA column of the first media-store insert.
        assertTrue(tongue.pathSim.endsWith("st.jpg"));
        assertEquals(tongue.pathSim, gallery.get(0).getAsString(MediaStore.Images.ImageColumns.DATA));
        Bitmap box = BitmapFactory.decodeFile(tongue.pathSim);
        // The saved image is 185 by 239 dp converted to pixels with the app's own DensityUtils.
        assertEquals(DensityUtils.dip2px(tongue, 185), box.getWidth());
        assertEquals(DensityUtils.dip2px(tongue, 239), box.getHeight());
    }

    /**
     * 600 by 600 pixels unless a size is given.
     */
    private static File jpeg(Activity activity, String name) throws Exception {
        return jpeg(activity, name, 600, 600);
    }

    private static File jpeg(Activity activity, String name, int width, int height) throws Exception {
        // Fills the bitmap with one colour and writes it as a JPEG at quality 90. A file with the
        // same name in the cache directory is overwritten, and try-with-resources closes the
        // stream.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 120));
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Walks the tree depth-first and clicks every TextView whose text equals the given text; it
     * does not stop at the first match.
     */
    private static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
