/*
 * Robolectric tests of the invoice-title form against the stub server. fillIn types the company
 * details, and each submit is followed by waiting for the screen to finish, then reading the
 * stored title from the "shop" seed. The photo tests grant storage and camera permissions, open
 * the image chooser, tap the camera option and capture the camera intent. One of them writes a
 * JPEG where the camera would save it and hands back a success result. The denial test instead
 * finds the RTPermission request fragment and feeds it denied results.
 */
package com.syvavel.shop.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lwkandroid.rtpermission.RTPermission;
import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestDialogs;
import com.syvavel.shop.ShopTestUser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class InvoiceEditActivityTest {

    /** The company's invoice details are entered and kept as the user's invoice title. */
    @Test
    public void keepsTheCompanyInvoiceDetails() {
        ShopTestUser.signIn();
        InvoiceEditActivity edit = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();
        fillIn(edit);
        edit.btn_up.performClick();

        Idle.until(edit::isFinishing);
        JSONObject title = StubServer.get().seed("shop").getJSONArray("invoiceTitles").getJSONObject(0);
        assertEquals("u1000", title.getString("userId"));
        assertEquals("杭州某某养生有限公司", title.getString("userInvoiceCompanyName"));
        assertEquals("6222020202020202020", title.getString("userInvoiceCompanyBankNo"));
        assertTrue(edit.isFinishing());
    }

    /** The company licence photographed for slot 1 is sent with the details and kept on the invoice title. */
    @Test
    public void sendsThePhotographedLicence() throws IOException {
        ShopTestUser.signIn();
        // Granted up front, so the click opens the chooser without asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        InvoiceEditActivity edit = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();
        edit.findViewById(R.id.btn_img1).performClick();
        // Lets the chooser dialog show before its camera option is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ShopTestDialogs.tap("拍照");
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        // No real camera runs, so the test writes an 8 by 5 JPEG named image.jpg in external
        // storage, the name the camera intent is given as its output.
        ImageIO.write(new BufferedImage(8, 5, BufferedImage.TYPE_INT_RGB), "jpg", new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        // The result carries no data, so the image has to come from the file written above.
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
        fillIn(edit);
        edit.btn_up.performClick();

        Idle.until(edit::isFinishing);
        JSONObject title = StubServer.get().seed("shop").getJSONArray("invoiceTitles").getJSONObject(0);
        // The stored licence path is built from the new title's own id.
        assertEquals("invoice/" + title.getString("id") + "-license.jpg", title.getString("userInvoiceCopyCompanyLicenseImg"));
    }

    /** Denying the photo permissions leaves the form submittable. */
    @Test
    public void denyingThePhotoPermissionsKeepsTheSubmitButton() {
        ShopTestUser.signIn();
        // No permissions are granted here, so the click asks for them through RTPermission's
        // request fragment.
        InvoiceEditActivity edit = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();
        edit.findViewById(R.id.btn_img1).performClick();
        Fragment ask = edit.getFragmentManager().findFragmentByTag(RTPermission.RequestFragment.class.getName());
        String[] asked = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Delivers a denial of all three permissions straight to the fragment, as the system would
        // after the user refused.
        ask.onRequestPermissionsResult(0x5254, asked, denied);

        assertEquals("请授权!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, edit.btn_up.getVisibility());
    }

    /** Taking a photo for the invoice hands the camera a content address of image.jpg, with request code 11. */
    @Test
    public void takingAPhotoOpensTheCamera() {
        ShopTestUser.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        InvoiceEditActivity edit = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();
        edit.findViewById(R.id.btn_img1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShopTestDialogs.tap("拍照");
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        // The screen hands the camera a content address, not a file path.
        assertEquals(11, camera.requestCode);
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        assertEquals("image.jpg", out.getLastPathSegment());
    }

    /** The company's details, as a user types them into the form. */
    private static void fillIn(InvoiceEditActivity edit) {
        // The value typed into etKh comes back as userInvoiceCompanyBankNo in the seed check of
        // keepsTheCompanyInvoiceDetails.
        edit.etDw.setText("杭州某某养生有限公司");
        edit.etNsr.setText("91330106MA2XXXXXXX");
        edit.etDz.setText("杭州市西湖区文三路 1 号");
        edit.etPhone.setText("0571-88886666");
        edit.etKhh.setText("工商银行文三路支行");
        edit.etKh.setText("6222020202020202020");
    }
}
