/*
 * Tests the favourites screen, LinkActivity, with its course and video tabs. The first test
 * favourites course c102 on its own page through home-module helpers and checks that the server
 * seed lists u1000 in likedBy. It then sees LinkActivity list three courses, and a tapped course
 * posts an EventAdminHome, which Opened captures in place of the main screen. The second test
 * builds a real MainActivity, taps a liked video and checks the started YSSPDetailActivity. In
 * both tests, rows are read only after the main looper has run long enough for the RecyclerView to
 * lay out children.
 */
package com.syvavel.user.ui.like;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.MainActivity;
import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.service.MusicJobService;
import com.syvavel.home.ui.music_open.MusicOpenTestAccess;
import com.syvavel.home.ui.yssp_detail.YSSPDetailActivity;
import com.syvavel.user.R;
import com.syvavel.user.Session;
import com.syvavel.user.Tap;
import com.syvavel.user.been.EventAdminHome;
import com.syvavel.user.ui.like.video.VideoAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class LinkActivityTest {

    /** Stands for the main screen, which opens the item that the list names. */
    public static class Opened {
        /**
         * Collects each EventAdminHome posted while registered.
         */
        final List<EventAdminHome> events = new ArrayList<>();

        @Subscribe
        public void on(EventAdminHome event) {
            events.add(event);
        }
    }

    /** A course favourited on its page is among the favourites, before the two kept already. */
    @Test
    public void aCourseFavouritedOnItsPageIsInTheFavourites() {
        // Sign-in, Wi-Fi state, the audio for c102 and MusicJobService are all set up before the
        // course page is opened.
        HomeTestSupport.signIn();
        Session.logIn("13800000001", "a123456");
        MusicOpenTestAccess.onWifi();
        MusicOpenTestAccess.audio("c102");
        Robolectric.buildService(MusicJobService.class).create();
        MusicOpenTestAccess course = MusicOpenTestAccess.open("c102");
        Idle.until(() -> "第二讲 五行".equals(course.title()));
        HomeTestSupport.tap(course.activity, com.syvavel.lib_home.R.id.btn_music_sc);
        // Index 1 in the home seed's courses is taken as c102, whose likedBy array must gain
        // u1000.
        JSONObject c102 = StubServer.get().seed("home").getJSONArray("courses").getJSONObject(1);
        Idle.until(() -> c102.getJSONArray("likedBy") != null && c102.getJSONArray("likedBy").contains("u1000"));

        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class).setup().get();
        // A count of 3 shows that the new favourite has joined the two kept already.
        Idle.until(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == 3);

        Opened opened = new Opened();
        EventBus.getDefault().register(opened);
        // Each round advances the looper 16 ms, one frame at 60 fps, so the RecyclerView gets
        // layout passes until a first child exists.
        Idle.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return list(activity).getChildCount() > 0;
        });
        // The first row is c102, since the new favourite comes before the ones kept already.
        Tap.on(list(activity).getChildAt(0).findViewById(R.id.btn_mzbt));
        EventBus.getDefault().unregister(opened);
        // The event's type names the course page, and its content is the course id.
        assertEquals("GOMUSICOPENACTIVITY", opened.events.get(0).getType());
        assertEquals("c102", opened.events.get(0).getContent());

        // After btn_jiemu, the list drops to a single item.
        Tap.on(activity, R.id.btn_jiemu);
        Idle.until(() -> list(activity).getAdapter().getItemCount() == 1);
    }

    /** The video tab opens and shows the liked videos; the main screen opens a tapped one's own page. */
    @Test
    public void showsLikedVideos() {
        Session.logIn("13800000001", "a123456");
        // The main screen is built first and kept running through the test, then paused, stopped
        // and destroyed at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class).setup().get();
        Tap.on(activity, R.id.btn_video);
        Idle.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return list(activity).getChildCount() > 0;
        });
        String liked = ((VideoAdapter) list(activity).getAdapter()).getData().get(0).getVideoTitle();
        android.widget.TextView title = list(activity).getChildAt(0).findViewById(R.id.tv_titel);
        assertEquals(liked, title.getText().toString());
        assertFalse(liked.isEmpty());

        // Clears starts already queued, such as those from setting up MainActivity, so the next
        // intent read is the one from the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Tap.on(list(activity).getChildAt(0).findViewById(R.id.btn_mzbt));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YSSPDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(((VideoAdapter) list(activity).getAdapter()).getData().get(0).getId(), opened.getStringExtra("id"));
        Idle.quiet();
        main.pause().stop().destroy();
    }

    private static RecyclerView list(LinkActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }
}
