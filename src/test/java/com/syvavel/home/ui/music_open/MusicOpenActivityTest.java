/*
 * Tests the player screen against MusicJobService and provides the open, audio and onWifi helpers.
 * The order of setup matters. Wi-Fi and the course's audio are faked first, then the service is
 * created, and only then is the player opened with a cid extra. That way the player's request
 * finds a running service and a playable file. The title and status text arrive asynchronously, so
 * each check waits with Idle.until instead of asserting at once.
 */
package com.syvavel.home.ui.music_open;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.service.MusicJobService;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class MusicOpenActivityTest {

    /** The player screen asks the music service for the course, which plays it; a tap pauses. */
    @Test
    public void playsACourseAndPausesIt() {
        HomeTestSupport.signIn();
        onWifi();
        audio("c101");
        Robolectric.buildService(MusicJobService.class).create();

        MusicOpenActivity player = open("c101");
        // The title comes from the course data, and the status text turns to playing only once the
        // service has started the course.
        Idle.until(() -> "第一讲 阴阳".equals(player.tvTitelName.getText().toString()));
        Idle.until(() -> "播放中".equals(player.tvTitel.getText().toString()));

        // btn_music_open toggles playback, so a tap while the course is playing must pause it.
        HomeTestSupport.tap(player, R.id.btn_music_open);
        Idle.until(() -> "已暂停".equals(player.tvTitel.getText().toString()));
    }

    /**
     * Builds and fully sets up a player for the given course id, passed as the cid extra.
     */
    static MusicOpenActivity open(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicOpenActivity.class).putExtra("cid", cid);
        return Robolectric.buildActivity(MusicOpenActivity.class, intent).setup().get();
    }

    /** The course's audio, as the platform player would find it on the server. */
    static void audio(String cid) {
        // Registers a 180000 ms duration with no preparation delay for the URL the player uses,
        // files/audio/<cid>.mp3 under the stub server. The shadow player only knows media that was
        // added this way.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.get().url() + "files/audio/" + cid + ".mp3"),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
    }

    static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected Wi-Fi one, with TYPE_WIFI and subtype 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }
}
