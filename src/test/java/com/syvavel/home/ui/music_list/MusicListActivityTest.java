/*
 * Tests the playlist screen opened from the music player. It signs in, fakes Wi-Fi and the audio
 * of c101 and c104, and creates MusicJobService. It opens a player on c101 and waits for it to
 * play. It then opens MusicListActivity from the player's list button, reverses the order and
 * picks a course. Both audio entries are registered before anything starts, so the shadow media
 * player can play the course the service switches to.
 */
package com.syvavel.home.ui.music_list;

import android.content.Intent;
import android.os.Looper;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.service.MusicJobService;
import com.syvavel.home.ui.music_open.MusicOpenTestAccess;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class MusicListActivityTest {

    /** The player's playlist: the album's courses, turned to the other order; a course of it plays. */
    @Test
    public void playsACourseFromThePlaylist() {
        HomeTestSupport.signIn();
        MusicOpenTestAccess.onWifi();
        MusicOpenTestAccess.audio("c101");
        // c104, the course titled 第四讲 经络, is the one played after the order is turned, so its
        // audio must be known as well.
        MusicOpenTestAccess.audio("c104");
        Robolectric.buildService(MusicJobService.class).create();
        MusicOpenTestAccess player = MusicOpenTestAccess.open("c101");
        Idle.until(() -> "播放中".equals(player.state()));

        HomeTestSupport.tap(player.activity, R.id.btn_muisc_list);
        Intent open = HomeTestSupport.nextStarted();
        assertEquals(MusicListActivity.class.getName(), open.getComponent().getClassName());
        // The playlist is built from the intent btn_muisc_list started.
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class, open).setup().get();
        Idle.until(() -> list.presenter.getDataList().size() == 4);
        assertEquals("第一讲 阴阳", HomeTestSupport.texts(HomeTestSupport.row(list.recyclerView, 0)).get(0));

        // btn_sx_list reverses the four courses, so row 0, which showed 第一讲 阴阳, now holds the last
        // course.
        HomeTestSupport.tap(list, R.id.btn_sx_list);
        HomeTestSupport.touch(list.recyclerView, 0);
        // Choosing a course closes the playlist.
        assertTrue(list.isFinishing());
        // the player's state follows the service's once-a-second report
        Idle.until(() -> {
            // Each poll advances the main looper one second, so the service's periodic report
            // reaches the player; without it the title and state would never change.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            return "第四讲 经络".equals(player.title()) && "播放中".equals(player.state());
        });
    }
}
