package com.syvavel.user.ui.myteam;

import com.syvavel.user.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class MyTeamActivityTest {

    @Test
    public void listsMembersUnderTheirInitials() {
        Session.logIn("13800000100", "t123456");
        MyTeamActivity activity = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        Idle.until(() -> activity.myList.getAdapter().getItemCount() > 0);
        // 陈静 (C) first, then by initial: 李, 刘 (L) before 王 (W) before 张 (Z)
        assertEquals("陈静", activity.McontactList.get(0).data.getUserNickName());
        for (int i = 1; i < activity.McontactList.size(); i++) {
            assertTrue(activity.McontactList.get(i - 1).getFirstChar() <= activity.McontactList.get(i).getFirstChar());
        }
    }
}
