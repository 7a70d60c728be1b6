/*
 * Tests the profile screen: the fields shown for the logged-in account, a sex change saved through
 * the server into the stored user, the nickname row opening UpNameActivity with type 1, and the
 * camera path for the head picture.
 */
package com.syvavel.user.ui.info;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.Prompt;
import com.syvavel.user.R;
import com.syvavel.user.Session;
import com.syvavel.user.Tap;
import com.syvavel.user.ui.name.UpNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class InfoActivityTest {

    @Test
    public void showsProfileAndChangesSex() {
        Session.logIn("13800000002", "b123456");
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // The account 13800000002 has the nickname 李四, is bound to WeChat and has no region filled
        // in.
        assertEquals("李四", activity.tvInfoNc.getText().toString());
        assertEquals("已绑定", activity.tvInfoWxNum.getText().toString());
        assertEquals("未填写", activity.tvInfoDq.getText().toString());

        Tap.on(activity, R.id.rl_info_sex);
        Prompt.tap("男");
        // The stored user changes only after the server answers, so the test waits on SPUtil's
        // user before checking the label.
        Idle.until(() -> "男".equals(SPUtil.getInstance().getUser().getUserSex()));
        assertEquals("男", activity.tvInfoSex.getText().toString());
    }

    @Test
    public void nicknameRowOpensNicknameScreen() {
        Session.logIn("13800000001", "a123456");
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        Tap.on(activity, R.id.rl_info_nc);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpNameActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing "type" extra fail the assertion.
        assertEquals(1, next.getIntExtra("type", 0));
    }

    /** Taking the head picture hands the camera a content address of image.jpg, with request code 11. */
    @Test
    public void takingAPictureOpensTheCamera() {
        Session.logIn("13800000001", "a123456");
        // Permissions are granted first, so choosing "拍照" goes straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        Tap.on(activity, R.id.rl_info_tx);
        // The head row opens a dialog, and its submit button opens the prompt whose "拍照" entry
        // starts the camera.
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sub));
        Prompt.tap("拍照");
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera is started with request code 11 and given a content-scheme output URI whose
        // last segment is image.jpg.
        assertEquals(11, camera.requestCode);
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        assertEquals("image.jpg", out.getLastPathSegment());
    }
}
