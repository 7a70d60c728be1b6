/*
 * Checks the meal reminder toggle on the meal plan: switching it on schedules a repeating alarm
 * whose operation raises a single notification, even when fired twice, and switching it off
 * cancels the alarm. The default time zone is shifted so the local clock falls in the breakfast
 * window, and the After method restores the zone for later tests.
 */
package com.calnodor.mlyy2.mlyy.candan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;
import com.calnodor.mlyy2.mlyy.tools.MlyyTestSupport;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServerRunner;

/** The meal reminder, switched on and off on the meal plan. */
@RunWith(StubServerRunner.class)
public class MealReminderTest {
    /**
     * Read when the test instance is made, before the test changes the default, so restoreZone can
     * put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void switchedOnTheAlarmRemindsOnceAtBreakfastAndSwitchedOffItStops() throws Exception {
        // a zone in which it is now between 08:00 and 09:00, inside the breakfast reminder's window
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is kept within -12 to +11 and makes the local hour 8. With utcHour 3: (8 - 3
        // + 36) % 24 - 12 = 5, so "GMT+05:00" and local 08:xx. With utcHour 20: 24 % 24 - 12 =
        // -12, so "GMT-12:00" and again 08:xx. The +36 keeps the left operand positive for every
        // hour from 0 to 23.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (8 - utcHour + 36) % 24 - 12)));
        CanDanActivity2 plan = MealPlanTest.openMealPlan(66.0);
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        MlyyTestSupport.click(plan.findViewById(R.id.im_notfi));
        assertEquals("已开启用餐提醒", ShadowToast.getTextOfLatestToast());
        assertTrue(MLYYSDK.getInstance().ispush_mlyy);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(1000, alarm.getIntervalMs());

        // Two sends followed by draining the main looper check that a second firing inside the
        // same window adds no second notification.
        alarm.operation.send();
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("美丽腰约", shadowOf(reminder).getContentTitle().toString());

        // A second tap is the off switch: the SDK flag drops and no alarm is left scheduled.
        MlyyTestSupport.click(plan.findViewById(R.id.im_notfi));
        assertEquals("已关闭用餐提醒", ShadowToast.getTextOfLatestToast());
        assertFalse(MLYYSDK.getInstance().ispush_mlyy);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
