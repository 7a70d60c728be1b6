/*
 * Robolectric test of AuthenticationActivity sending both ID card sides and typed details for
 * review, with storage and camera permissions granted before the screen starts. The photograph
 * helper taps a side button and checks that the camera intent asks for that side in "contentType".
 * It then writes an 8 by 5 JPEG with ImageIO to the file that FileUtil.getSaveFile gives for that
 * side, and returns RESULT_OK naming the side. After submission the test waits for the review
 * message and reads the first seeded user's realNameAuth record.
 */
package com.syvavel.shop.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.ui.util.FileUtil;
import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class AuthenticationActivityTest {

    /** Both sides of the ID card are photographed, the details typed in (no OCR here), and the request waits for review. */
    @Test
    public void sendsTheIdCardPhotosAndDetailsForReview() throws IOException {
        ShopTestUser.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        photograph(auth, R.id.btn_zm, "IDCardFront");
        photograph(auth, R.id.btn_fm, "IDCardBack");
        auth.etName.setText("张三");
        auth.etSex.setText("男");
        auth.etNum.setText("330106199001011234");
        auth.etTime.setText("2020.01.01-2040.01.01");
        auth.findViewById(R.id.btn_up).performClick();

        // Waits until the message shows the pending-review text.
        Idle.until(() -> "审核中,工作人员会在一个工作日内处理,请耐心等待".equals(((TextView) auth.findViewById(R.id.tv_message)).getText().toString()));
        assertFalse(auth.btnUp.isEnabled());
        JSONObject record = StubServer.get().seed("user").getJSONArray("users").getJSONObject(0).getJSONObject("realNameAuth");
        assertEquals("330106199001011234", record.getString("userIdCard"));
        // The card number is stored with isCheckedYn 0, so the request is recorded but not yet
        // checked.
        assertEquals(0, record.getIntValue("isCheckedYn"));
    }

    /** The camera screen writes the photo where it was told and answers with the side it took. */
    private static void photograph(AuthenticationActivity auth, int button, String side) throws IOException {
        auth.findViewById(button).performClick();
        Intent toCamera = shadowOf(auth).getNextStartedActivityForResult().intent;
        assertEquals(side, toCamera.getStringExtra("contentType"));
        // The photo is written to the path the screen's FileUtil gives for that side before the
        // result arrives, because the result only names the side.
        ImageIO.write(new BufferedImage(8, 5, BufferedImage.TYPE_INT_RGB), "jpg", FileUtil.getSaveFile(auth, side));
        shadowOf(auth).receiveResult(toCamera, Activity.RESULT_OK, new Intent().putExtra("contentType", side));
        ShadowLooper.idleMainLooper();
    }
}
