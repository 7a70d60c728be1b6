/*
 * Exercises the class detail screen against the stub server's seeded data: praising a class,
 * publishing a comment, and the phone check made before a comment. Each test signs in a seeded
 * user and opens the detail screen with a class id in the intent. It waits until the class's
 * content is shown, then acts through the views and checks both the screen and the server's
 * records. Screens opened through ClassScreens are closed after each test.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.mode.entity.MyUserInfo;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ClassDetailActivityTest {

    @After
    public void close() {
        ClassScreens.closeAll();
    }

    /** A class opens with its praises; a praise is counted on the server, and the class joins my viewing history. */
    @Test
    public void praisesAClassAndKeepsItInTheHistory() {
        ClassScreens.signIn("101");
        // The seeded course at index 2 is held by reference, so the praise the server records for
        // the class opened below, id "3", can be read back from it.
        JSONObject course = StubServer.get().seed("app-screens").getJSONArray("courses").getJSONObject(2);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("id", "3");
        ClassDetailActivity activity = ClassScreens.open(ClassDetailActivity.class, open);
        ClassScreens.until(() -> ClassScreens.shows(activity, "四季养生"));

        activity.findViewById(R.id.likeImg).performClick();
        TextView likes = activity.findViewById(R.id.likeNum);
        // The count is shown from the server's reply, so the test waits for the label to read 1
        // instead of checking right after the click.
        ClassScreens.until(() -> "1".equals(likes.getText().toString()));
        assertEquals(1, course.getIntValue("videoPraise"));
        assertTrue(course.getJSONArray("videoPraisedBy").contains("101"));

        // Having opened the detail page is what the history screen is expected to reflect.
        ScanHistoryActivity history = ClassScreens.open(ScanHistoryActivity.class);
        ClassScreens.until(() -> ClassScreens.shows(history, "四季养生"));
    }

    /** A comment typed under a class is published and listed under it. */
    @Test
    public void publishesAComment() {
        ClassScreens.signIn("101");
        // Saved profile info with a non-empty telephone, so the bound-phone check before sending
        // passes.
        Helper.saveMyInfo(JSON.parseObject("{\"id\":\"101\",\"telephone\":\"13800000001\"}", MyUserInfo.class));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("id", "1");
        ClassDetailActivity activity = ClassScreens.open(ClassDetailActivity.class, open);
        ClassScreens.until(() -> ClassScreens.shows(activity, "讲得很好"));

        EditText edit = (EditText) ClassScreens.view(activity, R.id.editComment);
        edit.setText("黄芪宜久服");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // sent: the box is emptied, and the list (not the box) shows the comment
        ClassScreens.until(() -> edit.getText().length() == 0 && ClassScreens.shows(activity, "黄芪宜久服"));
        // Index 1, because the seed already holds one comment at index 0; the last test confirms
        // that by finding only one.
        JSONObject sent = ClassScreens.data().getJSONArray("comments").getJSONObject(1);
        assertEquals("101", sent.getString("userId"));
        assertEquals("1", sent.getString("courseId"));
    }

    /** Without a bound phone the comment is not sent; the binding is offered instead. */
    @Test
    public void aCommentNeedsABoundPhone() {
        ClassScreens.signIn("102");
        // An empty telephone counts as no bound phone.
        Helper.saveMyInfo(JSON.parseObject("{\"id\":\"102\",\"telephone\":\"\"}", MyUserInfo.class));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("id", "1");
        ClassDetailActivity activity = ClassScreens.open(ClassDetailActivity.class, open);
        ClassScreens.until(() -> ClassScreens.shows(activity, "讲得很好"));

        EditText edit = (EditText) ClassScreens.view(activity, R.id.editComment);
        edit.setText("想问一下");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // One frame lets the prompt be shown before the latest dialog is looked up.
        ClassScreens.frame();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt != null && prompt.isShowing());
        // Confirming the prompt starts the bind form instead of sending the comment.
        prompt.findViewById(R.id.ok).performClick();
        assertEquals(BindTelPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only the seeded comment is there, so nothing was published.
        assertEquals(1, ClassScreens.data().getJSONArray("comments").size());
    }
}
