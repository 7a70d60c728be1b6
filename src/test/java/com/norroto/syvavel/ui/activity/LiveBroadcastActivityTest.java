/*
 * Enters live classrooms as user 101 and checks, through the stub server's app-chat seed, that a
 * room's online list gains the user on entry and loses them on going back. The first test also
 * checks the title and teacher name shown on the stage. The second opens another room on top of
 * the first, leaves it, resumes the first and checks that leaving the first still counts the user
 * out of it.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class LiveBroadcastActivityTest {

    /**
     * Classroom 7, the first room in the seed; it goes back to the seed on each call, so every
     * condition sees the latest online list.
     */
    private static JSONObject room() {
        return StubServer.get().seed("app-chat").getJSONArray("classrooms").getJSONObject(0);
    }

    /**
     * Builds the screen with its classroomId extra and runs it through setup, so it is created,
     * started and resumed before the test goes on.
     */
    private static ActivityController<LiveBroadcastActivity> enter(String classroomId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveBroadcastActivity.class).putExtra("classroomId", classroomId);
        return Robolectric.buildActivity(LiveBroadcastActivity.class, intent).setup();
    }

    /** A user enters a live class: the room counts them in, the stage shows the class and its teacher; going back counts them out. */
    @Test
    public void enteringALiveClassShowsItAndLeavingIt() {
        PresenterScreens.signIn("101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveBroadcastActivity.class).putExtra("classroomId", "7");
        ActivityController<LiveBroadcastActivity> screen = Robolectric.buildActivity(LiveBroadcastActivity.class, intent).setup();
        LiveBroadcastActivity live = screen.get();

        Idle.until(() -> "春季养生直播课".equals(((TextView) live.findViewById(R.id.title)).getText().toString()));
        assertTrue(((TextView) live.findViewById(R.id.name)).getText().toString().contains("张仲景"));
        Idle.until(() -> room().getJSONArray("online").contains("101"));

        live.onBackPressed();
        Idle.until(() -> !room().getJSONArray("online").contains("101"));
        screen.pause().stop().destroy();
        assertEquals(0, room().getJSONArray("online").size());
    }

    /** A second room opened from the first and left again: going back from the first counts the user out of the first. */
    @Test
    public void leavingTheFirstRoomAfterASecondOne() {
        PresenterScreens.signIn("101");
        // Room 8 is added to the seed with an empty online list. The test later reads that list
        // straight from this object, so it relies on the stub server using the added object
        // itself.
        JSONObject second = new JSONObject();
        second.put("id", "8");
        second.put("name", "夏季养生直播课");
        second.put("creatorId", "102");
        second.put("praiseNum", 0);
        second.put("online", new JSONArray());
        StubServer.get().seed("app-chat").getJSONArray("classrooms").add(second);

        ActivityController<LiveBroadcastActivity> first = enter("7");
        Idle.until(() -> room().getJSONArray("online").contains("101"));
        // Pausing the first screen plays the part of it going behind the second room, which is
        // resumed again only after the second one is destroyed.
        first.pause();
        ActivityController<LiveBroadcastActivity> next = enter("8");
        Idle.until(() -> second.getJSONArray("online").contains("101"));
        next.get().onBackPressed();
        next.pause().stop().destroy();
        Idle.until(() -> !second.getJSONArray("online").contains("101"));

        first.resume();
        first.get().onBackPressed();
        Idle.until(() -> !room().getJSONArray("online").contains("101"));
        first.pause().stop().destroy();
    }
}
