/*
 * Tests the feedback screen against the stub server, which keeps sent feedback in its store under
 * "user.feedback" as a JSON array. The type is picked by position with Picker.choose and the
 * content is typed in. Tapping btn_up sends the feedback. The first test also checks that nothing
 * reaches the store while no type is chosen.
 */
package com.syvavel.user.ui.feedback;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.syvavel.user.Picker;
import com.syvavel.user.R;
import com.syvavel.user.Session;
import com.syvavel.user.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickerActivity;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendsFeedbackOfChosenType() {
        Session.logIn("13800000001", "a123456");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.etContent.setText("播放时没有声音");
        Tap.on(activity, R.id.btn_up);
        // Without a type, a toast shows and the store key stays null; both are checked straight
        // after the tap.
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.get().store().get("user.feedback"));

        Tap.on(activity, R.id.btn_type);
        // Position 2 gives "功能异常"; in the next test, position 3 gives "提出意见".
        Picker.choose(2);
        assertEquals("功能异常", activity.tv_feed_type.getText().toString());
        activity.etInfoPhoneNum.setText("13800000001");
        Tap.on(activity, R.id.btn_up);

        Idle.until(() -> StubServer.get().store().get("user.feedback") != null);
        // Index 0 is the only feedback sent in this test.
        JSONObject sent = ((JSONArray) StubServer.get().store().get("user.feedback")).getJSONObject(0);
        assertEquals("功能异常", sent.getString("feedbackType"));
        assertEquals("播放时没有声音", sent.getString("feedbackContent"));
        // u1000 is the id of the logged-in account 13800000001.
        assertEquals("u1000", sent.getString("userId"));
    }

    /** The picker opens with room for three pictures, and both picked go out with the feedback. */
    @Test
    public void sendsPickedPicture() throws Exception {
        Session.logIn("13800000001", "a123456");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Tap.on(activity, R.id.btn_type);
        Picker.choose(3);
        activity.etContent.setText("希望增加夜间模式");

        Tap.on(activity, R.id.btn_add_img);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is asked for at most 3 pictures; the default of 0 makes a missing extra fail
        // the assertion.
        assertEquals(3, picker.intent.getIntExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, 0));
        ArrayList<String> picked = new ArrayList<>();
        // Two files of 2048 zero bytes are written to the cache dir, so the returned paths point
        // at files that exist.
        for (String name : new String[] {"photo1.jpg", "photo2.jpg"}) {
            File photo = new File(activity.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[2048]);
            }
            picked.add(photo.getPath());
        }
        // The picked paths come back as a string list under ImageSelectorUtils.SELECT_RESULT.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT, picked));
        Tap.on(activity, R.id.btn_up);

        Idle.until(() -> StubServer.get().store().get("user.feedback") != null);
        JSONObject sent = ((JSONArray) StubServer.get().store().get("user.feedback")).getJSONObject(0);
        assertEquals("提出意见", sent.getString("feedbackType"));
        // "files" holds the number of attached files, here 2.
        assertEquals(2, sent.getIntValue("files"));
    }
}
