/*
 * Drives the alarm receiver twice with a faked local hour: first inside the breakfast window with
 * yesterday's reminder on record, then outside it with the flag cleared. Each time it checks both
 * the posted notifications and the stored UserAlarm. The default time zone is changed for this and
 * restored after each test.
 */
package com.calnodor.mlyy2.mlyy.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calnodor.mlyy2.mlyy.been.UserAlarm;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;
import com.calnodor.mlyy2.mlyy.tools.MlyyTestSupport;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServerRunner;

/** The alarm's tick: one breakfast reminder a day, and only between 07:00 and 09:00. */
@RunWith(StubServerRunner.class)
public class BreakfastReminderTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void aNewDayRemindsAgainAndOtherHoursStayQuiet() {
        Application app = atLocalHour(8);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MLYYSDK.getInstance().setremind(true);
        // yesterday's reminder went out
        MLYYSDK.getInstance().UpUserAlerm(new UserAlarm("2000-01-01", false, true, false, false, false, false));

        new AlramReceiver().onReceive(app, new Intent("intent_alarm"));
        // One notification, and the stored alarm day moves to today with the breakfast flag set.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(MLYYSDK.getInstance().getDay(), MLYYSDK.getInstance().GetUserAlerm().getDay());
        assertTrue(MLYYSDK.getInstance().GetUserAlerm().isZaoAlarm());

        // Cleared so that the second count starts from zero.
        notifications.cancelAll();
        app = atLocalHour(10);
        MLYYSDK.getInstance().setremind(true);
        // Old day and a cleared flag again, so only the hour can keep the reminder back.
        MLYYSDK.getInstance().UpUserAlerm(new UserAlarm("2000-01-01", false, false, false, false, false, false));
        new AlramReceiver().onReceive(app, new Intent("intent_alarm"));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertFalse(MLYYSDK.getInstance().GetUserAlerm().isZaoAlarm());
    }

    /** A zone in which it is now hour:xx, and the programme started afresh in it. */
    private static Application atLocalHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Offset that turns the current UTC hour into the wanted one, kept in -12..+11; adding 36
        // keeps the operand positive. At UTC 22:xx for hour 8: (8 - 22 + 36) % 24 - 12 = 10,
        // giving "GMT+10:00", and 22 + 10 = 32, which is 08 on the next day.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (hour - utcHour + 36) % 24 - 12)));
        return MlyyTestSupport.start("u1000");
    }
}
