/*
 * Logs in a seeded account, opens MyTeamActivity and checks that its two team members are listed
 * in order of the first letter of their names.
 */
package com.syvavel.user.ui.myteam;

import com.syvavel.user.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;

@RunWith(StubServerRunner.class)
public class MyTeamActivityTest {

    @Test
    public void listsMembersUnderTheirInitials() {
        Session.logIn("13800000001", "a123456");
        MyTeamActivity activity = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        // The members load after the screen opens, so the test waits until the adapter holds both
        // before reading McontactList.
        Idle.until(() -> activity.myList.getAdapter().getItemCount() == 2);
        // 李四 (L) before 王五 (W)
        assertEquals("李四", activity.McontactList.get(0).data.getUserNickName());
        assertEquals('L', activity.McontactList.get(0).getFirstChar());
        assertEquals('W', activity.McontactList.get(1).getFirstChar());
    }
}
