/*
 * Opens the meridian screen as user 101 and checks it against the seeded channel entry for the
 * current hour. The entry's name must fill the channel view and its hour text must appear in the
 * time view. Its description must be the HTML loaded into the web view.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;

import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class MainChannelActivityTest {

    @After
    public void close() {
        ClassScreens.closeAll();
    }

    /** 找穴问药 shows the meridian of the present two-hour period, its hours and its text. */
    @Test
    public void showsTheMeridianOfTheHour() {
        ClassScreens.signIn("101");
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Each entry covers two hours starting at an odd hour: hours 23 and 0 give index 0, hours
        // 1 and 2 give 1, hour 12 gives 6, and hours 21 and 22 give 11, so the seed needs twelve
        // entries.
        JSONObject now = StubServer.get().seed("app-screens").getJSONArray("channels").getJSONObject(((hour + 1) % 24) / 2);

        MainChannelActivity activity = ClassScreens.open(MainChannelActivity.class);
        TextView channel = activity.findViewById(R.id.channel);
        ClassScreens.until(() -> now.getString("name").equals(channel.getText().toString()));

        TextView time = activity.findViewById(R.id.mainChannelTime);
        assertTrue(time.getText().toString().contains(now.getString("hourDesc")));
        WebView web = activity.findViewById(R.id.webView);
        assertEquals(now.getString("description"), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
