/*
 * Drives the consultation-record screen against the stub server as user 101. It waits for the
 * seeded consultation to be listed and taps it, then checks that the tap starts the result screen.
 * It opens that screen with the same intent and waits for the reply text.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class HealthQueryRecordActivityTest {

    @After
    public void close() {
        ClassScreens.closeAll();
    }

    /** My consultations are listed; one opens the doctor's reply. */
    @Test
    public void opensTheReplyOfAConsultation() {
        ClassScreens.signIn("101");
        HealthQueryRecordActivity records = ClassScreens.open(HealthQueryRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_list);
        ClassScreens.until(() -> ClassScreens.shows(records, "最近总是乏力"));

        ClassScreens.tap(records, "最近总是乏力");
        // getNextStartedActivity hands back the intent the tap started, and that intent is passed
        // unchanged to the result screen so it gets the same extras.
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(HealthQueryResultActivity.class.getName(), next.getComponent().getClassName());
        HealthQueryResultActivity result = ClassScreens.open(HealthQueryResultActivity.class, next);
        TextView reply = result.findViewById(R.id.tv_query_result);
        ClassScreens.until(() -> reply.getText().toString().contains("宜早睡"));
    }
}
