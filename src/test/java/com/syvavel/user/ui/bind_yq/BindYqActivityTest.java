/*
 * Tests the inviter-code screen against the stub server. A valid code binds, a code of the wrong
 * length is refused, and a user the server no longer has leads to a "stoplogin" event. Results are
 * read from the server's seed data through parentOf, so the tests see what the server stored, not
 * only what the screen shows.
 */
package com.syvavel.user.ui.bind_yq;

import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.R;
import com.syvavel.user.Session;
import com.syvavel.user.Tap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class BindYqActivityTest {

    /**
     * Looks up the user with the given id in the "user" seed's users array and returns its
     * parentId. get() throws NoSuchElementException if no user has that id.
     */
    private static String parentOf(String userId) {
        return StubServer.get().seed("user").getJSONArray("users").stream()
                .map(u -> (JSONObject) u)
                .filter(u -> userId.equals(u.getString("id"))).findFirst().get().getString("parentId");
    }

    @Test
    public void bindsInvitersCode() {
        // The account 13800000005 is user u1004 in the seed, the user whose parent these tests
        // check.
        Session.logIn("13800000005", "e123456");
        BindYqActivity activity = Robolectric.buildActivity(BindYqActivity.class).setup().get();
        activity.etYqNum.setText("100000888");
        Tap.on(activity, R.id.btn_up);

        Idle.until(() -> "绑定成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        // After binding code "100000888", the server records u1000 as u1004's parent.
        assertEquals("u1000", parentOf("u1004"));
    }

    @Test
    public void codeOfWrongLengthIsNotSent() {
        Session.logIn("13800000005", "e123456");
        BindYqActivity activity = Robolectric.buildActivity(BindYqActivity.class).setup().get();
        // Six digits against the nine of a valid code: the toast is read right after the tap,
        // without waiting, and u1004 keeps a null parent.
        activity.etYqNum.setText("888888");
        Tap.on(activity, R.id.btn_up);
        assertEquals("邀请码错误!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, parentOf("u1004"));
    }

    /** Stands for the main screen, which drops the user and opens login on "stoplogin". */
    public static class Main {
        /**
         * Collects each String event posted on the default EventBus while registered.
         */
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            events.add(event);
        }
    }

    @Test
    public void accountGoneOnServerIsReportedAsLoggedOut() {
        Session.logIn("13800000005", "e123456");
        // Removing u1004 from the seed while the session stays logged in leaves the server without
        // that account.
        StubServer.get().seed("user").getJSONArray("users").removeIf(u -> "u1004".equals(((JSONObject) u).getString("id")));
        BindYqActivity activity = Robolectric.buildActivity(BindYqActivity.class).setup().get();
        Main main = new Main();
        EventBus.getDefault().register(main);
        activity.etYqNum.setText("100000888");
        Tap.on(activity, R.id.btn_up);
        Idle.until(() -> main.events.contains("stoplogin"));
        // Unregisters before the asserts, so events from later tests are not collected.
        EventBus.getDefault().unregister(main);
        // On this path the screen stays open, unlike the successful bind.
        assertFalse(activity.isFinishing());
    }
}
