package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ClassDetailActivityTest {

    /** N25, N55: a class opens with its praises; a praise is counted on the server, and the class joins my viewing history. */
    @Test
    public void praisesAClassAndKeepsItInTheHistory() {
        ClassScreens.signIn("101");
        JSONObject course = StubServer.get().seed("app-screens").getJSONArray("courses").getJSONObject(2);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("id", "3");
        ClassDetailActivity activity = Robolectric.buildActivity(ClassDetailActivity.class, open).setup().get();
        ClassScreens.until(() -> ClassScreens.shows(activity, "四季养生"));

        activity.findViewById(R.id.likeImg).performClick();
        TextView likes = activity.findViewById(R.id.likeNum);
        ClassScreens.until(() -> "1".equals(likes.getText().toString()));
        assertEquals(1, course.getIntValue("videoPraise"));
        assertTrue(course.getJSONArray("videoPraisedBy").contains("101"));

        ScanHistoryActivity history = Robolectric.buildActivity(ScanHistoryActivity.class).setup().get();
        ClassScreens.until(() -> ClassScreens.shows(history, "四季养生"));
    }
}
