/*
 * Three tests cover tongue-diagnosis history, using the stub server's "tongue" seed. In the first,
 * the record list shows the newest four of five records. Opening the third record passes its
 * Detail to the result screen, and feedback from there updates that record on the server. In the
 * second, feedback for an unknown history id is refused: the server's message appears as a toast,
 * and the form stays open with its text. In the third, replacing the stored user in shared
 * preferences makes the list show only that user's single record.
 */
package com.syvavel.tongue_lib.Record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syvavel.message.tools.MessageTestSupport;
import com.syvavel.tongue_lib.R;
import com.syvavel.tongue_lib.been.Detail;
import com.syvavel.tongue_lib.feedback.FeedbackActivity;
import com.syvavel.tongue_lib.result.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

/** The last tongue results, an older one opened again, and feedback on it. */
@RunWith(StubServerRunner.class)
public class RecordActivityTest {

    @Test
    public void aPastResultOpensWithItsReadingAndTakesFeedback() {
        MessageTestSupport.login();
        // Started without an intent; the screen loads the records of whichever user login()
        // stored.
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();

        // five records on the server, the four newest are shown; the third is opened
        Idle.until(() -> records.myBaseAdapter.getCount() == 4);
        // A null convertView makes the adapter inflate a new row for position 2, so its text can
        // be read without any layout pass.
        View row = records.myBaseAdapter.getView(2, null, records.myList);
        assertEquals("平和质", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        // Calls the list's item-click listener directly with position 2 and id 2, as a tap on the
        // third row would.
        records.myList.performItemClick(row, 2, 2);
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), open.getComponent().getClassName());
        Detail detail = (Detail) open.getSerializableExtra("data");
        assertEquals("t3", detail.getHistoryId());

        // Built from the captured intent, the result screen receives the Detail that the list put
        // under "data".
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, open).setup().get();
        assertEquals("平和质", ((TextView) result.findViewById(R.id.tv_name)).getText().toString());
        result.findViewById(R.id.btn_fk).performClick();
        Intent feedback = shadowOf(result).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());

        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
        ((ViewGroup) form.findViewById(R.id.my_list2)).getChildAt(2).performClick();
        ((EditText) form.findViewById(R.id.et_content)).setText("齿痕不明显");
        form.findViewById(R.id.btn_up).performClick();
        // The form finishes only after a successful submit, so waiting for isFinishing() also
        // waits for the server's answer.
        Idle.until(form::isFinishing);

        // Index 2 of the seed's "records" array is t3. The submit set its states to 2, stored the
        // feedback text and recorded u1000 as the author.
        JSONObject diagnosis = StubServer.get().seed("tongue").getJSONArray("records").getJSONObject(2);
        assertEquals("t3", diagnosis.getString("id"));
        assertEquals(2, diagnosis.getIntValue("states"));
        assertEquals("齿痕不明显", diagnosis.getString("feedback"));
        assertTrue("u1000".equals(diagnosis.getString("feedbackUserId")));
    }

    /** Feedback the server refuses shows its reason and leaves the form open with the text. */
    @Test
    public void aRefusedFeedbackShowsWhyAndKeepsTheForm() {
        MessageTestSupport.login();
        // No record has this history id, so the server refuses the feedback and returns a message.
        Intent open = new Intent().putExtra("historyId", "no-such-id");
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        ((EditText) form.findViewById(R.id.et_content)).setText("齿痕不明显");
        form.findViewById(R.id.btn_up).performClick();

        // Waits for any toast at all, then checks that its text is exactly the server's refusal.
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no such diagnosis", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals("齿痕不明显", ((EditText) form.findViewById(R.id.et_content)).getText().toString());
    }

    /** Another signed-in user sees their own record, not the first user's. */
    @Test
    public void theRecordsAreThoseOfTheSignedInUser() {
        // login() returns a Context. The "user" entry it stored is overwritten with user u1001,
        // and commit() writes synchronously, so the list screen built next reads the new user.
        MessageTestSupport.login().getSharedPreferences("TING_HUI_APP", Context.MODE_PRIVATE).edit()
                .putString("user", "{\"id\":\"u1001\",\"userNickName\":\"李四\",\"userTel\":\"13800000002\"}").commit();
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();

        // In the seed, u1001 owns exactly one record, t9.
        Idle.until(() -> records.myBaseAdapter.getList().size() == 1);
        assertEquals("t9", records.myBaseAdapter.getList().get(0).getId());
    }
}
