/*
 * Forwards a text into a group while the IM service is logged in. Building IMServer and waiting
 * for isLoggedIn comes first, because the message goes through the IM client. The test opens
 * FlockActivity with the text as data and type w, then taps the only group. It checks that the
 * stub server's imMessages holds the text as message type 1 sent to target type 2, and that the
 * screen finishes with a success toast; @After releases the client from getInstance.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;
import com.norroto.syvavel.im.IMClientManager;
import com.norroto.syvavel.ui.service.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class FlockActivityTest {

    @After
    public void tearDown() {
        IMClientManager.getInstance(RuntimeEnvironment.getApplication()).release();
    }

    /** A text is forwarded into one of my groups: the IM server relays it there and the screen closes once it is confirmed. */
    @Test
    public void aTextIsForwardedIntoAChosenGroup() {
        PresenterScreens.signIn("101");
        Robolectric.buildService(IMServer.class).create();
        Idle.until(() -> IMClientManager.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());

        Intent forward = new Intent(RuntimeEnvironment.getApplication(), FlockActivity.class)
                .putExtra("data", "黄芪补气").putExtra("type", "w");
        // The controller is kept, not just the activity, so the screen can be paused, stopped and
        // destroyed at the end before the IM client is released.
        org.robolectric.android.controller.ActivityController<FlockActivity> screen = Robolectric.buildActivity(FlockActivity.class, forward).setup();
        FlockActivity groups = screen.get();
        RecyclerView list = groups.findViewById(R.id.recycler_list);
        Idle.until(() -> PresenterScreens.count(list) == 1);
        PresenterScreens.tap(PresenterScreens.row(list, 0));

        // The forward is judged by what the server received, so the wait is on the message count
        // reaching 1.
        Idle.until(() -> PresenterScreens.list("imMessages").size() == 1);
        JSONObject sent = PresenterScreens.list("imMessages").getJSONObject(0);
        assertEquals("黄芪补气", sent.getString("dataContent"));
        assertEquals("1", sent.getString("typeMsg"));
        assertEquals("2", sent.getString("typeTo"));
        Idle.until(groups::isFinishing);
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy();
    }
}
