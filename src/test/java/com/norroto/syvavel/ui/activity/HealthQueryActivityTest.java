/*
 * Fills in and submits the health consultation form against the stub server's questions. filledIn
 * signs in as 101, waits for the questions, types the personal fields and the complaint, and picks
 * the second item of the gender dialog. Each test then taps answers and submits. The server's
 * inquiries list already holds one entry, so the newest is read from its end.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class HealthQueryActivityTest {

    @After
    public void close() {
        ClassScreens.closeAll();
    }

    private static HealthQueryActivity filledIn() {
        ClassScreens.signIn("101");
        HealthQueryActivity activity = ClassScreens.open(HealthQueryActivity.class);
        ClassScreens.until(() -> ClassScreens.shows(activity, "答案2：乏力"));
        type(activity, R.id.edit_name, "李四");
        ClassScreens.click(activity.findViewById(R.id.tv_gender));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(activity, R.id.edit_age, "40");
        type(activity, R.id.edit_height, "170");
        type(activity, R.id.edit_weight, "65");
        type(activity, R.id.edit_content, "夜里睡不着");
        return activity;
    }

    /**
     * Sets the text on the view directly, with no typing.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The consultation is sent with my details and answers; my consultations are shown next. */
    @Test
    public void sendsAConsultation() {
        HealthQueryActivity activity = filledIn();
        // Worked example: the second answer of question 1 and the second answer of question 2 are
        // sent as [iq1$2,iq2$2].
        ClassScreens.tap(activity, "答案2：否");
        ClassScreens.tap(activity, "答案2：乏力");
        ClassScreens.click(activity.findViewById(R.id.btn_bottom));

        ClassScreens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HealthQueryRecordActivity.class.getName(), next.getComponent().getClassName());
        JSONArray all = ClassScreens.data().getJSONArray("inquiries");
        // The newest inquiry is the last element, since the list held one before the test.
        JSONObject sent = all.getJSONObject(all.size() - 1);
        assertEquals("夜里睡不着", sent.getString("content"));
        assertEquals("[iq1$2,iq2$2]", sent.getString("answers"));
    }

    /** An answer of a several-answer question that is tapped again is left out of what is sent. */
    @Test
    public void anAnswerTappedAgainIsNotSent() {
        HealthQueryActivity activity = filledIn();
        ClassScreens.tap(activity, "答案2：否");
        ClassScreens.tap(activity, "答案2：乏力");
        // The second tap on the same answer deselects it. With the first answer tapped after it,
        // question 2 is sent as iq2$1, while question 1 stays iq1$2.
        ClassScreens.tap(activity, "答案2：乏力");
        ClassScreens.tap(activity, "答案1：头痛");
        ClassScreens.click(activity.findViewById(R.id.btn_bottom));

        ClassScreens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        JSONArray all = ClassScreens.data().getJSONArray("inquiries");
        assertEquals("[iq1$2,iq2$1]", all.getJSONObject(all.size() - 1).getString("answers"));
    }

    /** A question left without an answer is named and nothing is sent. */
    @Test
    public void aQuestionWithoutAnswerIsNamed() {
        HealthQueryActivity activity = filledIn();
        ClassScreens.tap(activity, "答案1：是");
        // Only question 1 is answered, so the toast names question 2 and the inquiries count stays
        // at its starting 1.
        ClassScreens.click(activity.findViewById(R.id.btn_bottom));
        ClassScreens.frame();

        assertEquals("第2个问题没有选择答案", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ClassScreens.data().getJSONArray("inquiries").size());
    }
}
