/*
 * Checks that the help screen loads two common problems and two entries in rlHelp. Tapping the
 * second problem starts HelpDeatileActivity with its title and answer picture URL, and the detail
 * screen shows that title.
 */
package com.syvavel.user.ui.help;

import android.content.Intent;
import android.widget.TextView;

import com.syvavel.user.R;

import com.syvavel.user.ui.help_detaile.HelpDeatileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class HelpActivityTest {

    @Test
    public void opensAnswerOfCommonProblem() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        Idle.until(() -> activity.list_help.getAdapter().getCount() == 2);
        assertEquals(2, activity.rlHelp.getAdapter().getCount());

        // performItemClick(1) clicks the second row, the problem titled "如何更换手机号".
        shadowOf(activity.list_help).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpDeatileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("如何更换手机号", next.getStringExtra("titel"));
        // The picture URL is the stub server's base URL plus a relative file path, so the expected
        // value is built from StubServer's url().
        assertEquals(StubServer.get().url() + "app-server/files/help/c2_answer.png", next.getStringExtra("img"));

        HelpDeatileActivity answer = Robolectric.buildActivity(HelpDeatileActivity.class, next).setup().get();
        assertEquals("如何更换手机号", ((TextView) answer.findViewById(R.id.tv_titel)).getText().toString());
    }
}
