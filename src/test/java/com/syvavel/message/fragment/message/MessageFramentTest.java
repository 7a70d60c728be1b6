/*
 * Tests MessageFrament hosted in a bare Activity. The fragment is added to android.R.id.content
 * with commitNow, so its view exists before the first check. With a user signed in, the test waits
 * for the system, comment and commission summaries and checks that each shows the newest message
 * of its kind. It reads the team contacts from the MessageFrament2 child fragment by reflection
 * and checks that a row tap starts SystemMActivity. Without a user, a tap on the comment row must
 * post only "home" on the default EventBus, start no activity, and add no team fragment.
 */
package com.syvavel.message.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syvavel.message.R;
import com.syvavel.message.fragment.message.myteam.MessageFrament2;
import com.syvavel.message.tools.MessageTestSupport;
import com.syvavel.message.ui.system_m.SystemMActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubserver.Idle;
import stubserver.StubServerRunner;

/** The message tab of the main screen: the newest message of each kind, the lists behind them, the team. */
@RunWith(StubServerRunner.class)
public class MessageFramentTest {

    @Test
    public void showsTheNewestMessagesAndTheTeamAndOpensAList() {
        MessageTestSupport.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageFrament tab = new MessageFrament();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // All three summaries fill in on their own, so the wait holds until every one has text.
        Idle.until(() -> tab.tv_commission_msg.getText().length() > 0 && tab.tv_pldz_msg.getText().length() > 0
                && tab.tv_system_msg.getText().length() > 0);
        assertEquals("系统通知1", tab.tv_system_msg.getText().toString());
        assertEquals("李四 回复了你的评论", tab.tv_pldz_msg.getText().toString());
        assertEquals("买家《张伟》 ¥12.50", tab.tv_commission_msg.getText().toString());

        MessageFrament2 team = (MessageFrament2) tab.getChildFragmentManager().findFragmentById(R.id.fl_team);
        // The field is read once by reflection and this list object is then polled, so the wait
        // sees items added to it in place.
        List<com.syvavel.user.ui.myteam.cn.CNPinyin<?>> contacts = org.robolectric.util.ReflectionHelpers.getField(team, "McontactList");
        Idle.until(() -> contacts.size() == 2);
        // Contacts come back ordered by the first letter of their names' pinyin, L before W.
        assertEquals('L', contacts.get(0).getFirstChar());
        assertEquals('W', contacts.get(1).getFirstChar());

        tab.getView().findViewById(R.id.rl_system).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SystemMActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void withoutAUserARowAsksForTheLogin() {
        MessageTestSupport.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageFrament tab = new MessageFrament();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        LoginAsked asked = new LoginAsked();
        EventBus.getDefault().register(asked);
        try {
            tab.getView().findViewById(R.id.rl_pldz).performClick();
        } finally {
            EventBus.getDefault().unregister(asked);
        }
        assertEquals("[home]", asked.events.toString());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNull(tab.getChildFragmentManager().findFragmentById(R.id.fl_team));
    }

    /**
     * Records each String posted on the default bus while it is registered; the test expects
     * exactly one event, "home".
     */
    public static class LoginAsked {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            events.add(event);
        }
    }
}
