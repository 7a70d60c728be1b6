/*
 * Robolectric tests of identity verification through the OCR module's CameraActivity. Before each
 * test, an activity is registered to resolve ACTION_IMAGE_CAPTURE, storage and camera permissions
 * are granted, and u1000 is signed in. Every activity is built through open, which adds its
 * controller to screens so closeScreens can pause, stop and destroy all of them. The photograph
 * helper drives a full round trip: the side button starts CameraActivity for a result, and the
 * camera screen's own capture request is answered with a bitmap in "data". The camera screen's
 * result is then passed back to AuthenticationActivity, and realNameOf reads the stored record
 * from the seed.
 */
package com.syvavel.shop.ui.authentication;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.norroto.syvavel.MainActivity;
import com.norroto.syvavel.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.user.been.EventAdminHome;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Verifying one's identity with photos of the ID card, taken through the OCR module's camera
 * screen (the phone's camera app and Baidu's OCR service are not here: a camera app hands back a picture,
 * and the OCR stand-in recognises nothing, so the user types the fields).
 */
@RunWith(StubServerRunner.class)
public class VerifyIdentityTest {
    /**
     * Controllers of every screen opened in the test, in opening order.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void aCameraAppAndThePermissions() {
        // Gives the package manager an activity that resolves ACTION_IMAGE_CAPTURE, so a capture
        // intent has a target.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShopTestUser.signIn();
    }

    @After
    public void closeScreens() {
        Idle.quiet();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void bothSidesPhotographedAndTheFieldsTypedAreSentForReview() {
        open(Robolectric.buildActivity(MainActivity.class));
        // The event is posted while MainActivity is alive, and next then takes the intent it
        // started from the queue.
        EventBus.getDefault().post(new EventAdminHome("GOAUTHENACTIVITY"));
        AuthenticationActivity auth = open(Robolectric.buildActivity(AuthenticationActivity.class, next(AuthenticationActivity.class))).get();

        photograph(auth, R.id.btn_zm, "IDCardFront");
        photograph(auth, R.id.btn_fm, "IDCardBack");
        auth.etName.setText("张三");
        auth.etSex.setText("男");
        auth.etNum.setText("110101199001011234");
        auth.etTime.setText("2015.01.01-2035.01.01");
        auth.findViewById(R.id.btn_up).performClick();

        Idle.until(() -> auth.tv_message.getText().toString().startsWith("审核中"));
        assertFalse(auth.btnUp.isEnabled());
        JSONObject record = realNameOf("u1000");
        assertEquals("110101199001011234", record.getString("userIdCard"));
        assertEquals(0, record.getIntValue("isCheckedYn"));
        // Worked case: a record whose id is X stores its back picture as auth/X-back.jpg.
        assertEquals("auth/" + record.getString("id") + "-back.jpg", record.getString("backIdCardPic"));
    }

    @Test
    public void withoutThePhotoOfTheBackNothingIsSent() {
        AuthenticationActivity auth = open(Robolectric.buildActivity(AuthenticationActivity.class)).get();
        photograph(auth, R.id.btn_zm, "IDCardFront");
        auth.etName.setText("张三");
        auth.findViewById(R.id.btn_up).performClick();
        // Without the back side, the screen only shows a toast.
        assertEquals("未识别反面身份证,请重新上传!", ShadowToast.getTextOfLatestToast());
        // Idling lets pending work run, so a null record afterwards shows that nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(realNameOf("u1000"));
    }

    /** Taps a side of the card, takes the picture in the camera screen and hands its result back. */
    void photograph(AuthenticationActivity auth, int side, String name) {
        auth.findViewById(side).performClick();
        ShadowActivity.IntentForResult toCamera = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), toCamera.intent.getComponent().getClassName());
        // Builds CameraActivity from the intent AuthenticationActivity started, so it receives the
        // same extras.
        CameraActivity camera = open(Robolectric.buildActivity(CameraActivity.class, toCamera.intent)).get();
        // The camera screen's own request, the one a camera app answers.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        Bitmap picture = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        // A 64 by 40 bitmap in the "data" extra is how a camera app answers ACTION_IMAGE_CAPTURE
        // without an output file.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // the picture is where the screen will look for it
        assertTrue(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".jpg").length() > 0);
        // Forwards the camera screen's result intent unchanged, as the system would.
        shadowOf(auth).receiveResult(toCamera.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null both for an unknown user and for a user without a realNameAuth record.
     */
    static JSONObject realNameOf(String userId) {
        for (Object u : StubServer.get().seed("user").getJSONArray("users")) {
            if (userId.equals(((JSONObject) u).getString("id"))) {
                return ((JSONObject) u).getJSONObject("realNameAuth");
            }
        }
        return null;
    }

    <T extends Activity> ActivityController<T> open(ActivityController<T> screen) {
        // Recorded before setup, so closeScreens also reaches a screen whose setup throws.
        screens.add(screen);
        return screen.setup();
    }

    static Intent next(Class<?> screen) {
        Intent next;
        // Reads the application-wide queue, which records starts from any screen, and discards the
        // other intents it passes over.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getName() + " was not started");
    }
}
