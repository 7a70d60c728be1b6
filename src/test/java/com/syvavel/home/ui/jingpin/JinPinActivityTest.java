/*
 * Checks what a tap on a course's btn_mzbt button in the JinPinActivity list does, depending on
 * sign-in and on whether a player is already running, with a stub server behind each test. The
 * first test signs in, fakes Wi-Fi and the c101 audio, creates MusicJobService and opens a player
 * on c101 before the list. Its tap must pause that player and start the player again for another
 * course. The second test only starts the module, so the same tap must lead to sign-in. Both open
 * the list through open(), wait for the presenter to hold four rows and tap row 0.
 */
package com.syvavel.home.ui.jingpin;

import android.content.Intent;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.service.MusicJobService;
import com.syvavel.home.ui.music_open.MusicOpenActivity;
import com.syvavel.home.ui.music_open.MusicOpenTestAccess;
import com.syvavel.lib_home.R;
import com.syvavel.user.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;

@RunWith(StubServerRunner.class)
public class JinPinActivityTest {

    /** Another course of a list stops the one playing before its player opens: one course plays at a time. */
    @Test
    public void anotherCourseStopsTheOnePlaying() {
        HomeTestSupport.signIn();
        MusicOpenTestAccess.onWifi();
        // The c101 audio is registered with the shadow media player before the service is created,
        // and the service exists before the player opens, so the player's request can be served.
        MusicOpenTestAccess.audio("c101");
        Robolectric.buildService(MusicJobService.class).create();
        MusicOpenTestAccess player = MusicOpenTestAccess.open("c101");
        // Waiting for the playing state means the later paused state is the tap's doing, not a
        // player that never started.
        Idle.until(() -> "播放中".equals(player.state()));

        JinPinActivity list = open();
        Idle.until(() -> list.presenter.getData().size() == 4);
        // Row 0 is course c103, not the c101 already playing, so this tap starts a different
        // course.
        HomeTestSupport.tap(HomeTestSupport.row(list.recyclerView, 0).findViewById(R.id.btn_mzbt));
        assertEquals("已暂停", player.state());
        Intent play = HomeTestSupport.nextStarted();
        assertEquals(MusicOpenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("c103", play.getStringExtra("cid"));
    }

    /** Signed out, a course of the list opens the sign-in screen instead of the player. */
    @Test
    public void signedOutACourseAsksToSignIn() {
        HomeTestSupport.startModule();
        JinPinActivity list = open();
        Idle.until(() -> list.presenter.getData().size() == 4);
        HomeTestSupport.tap(HomeTestSupport.row(list.recyclerView, 0).findViewById(R.id.btn_mzbt));
        assertEquals(LoginActivity.class.getName(), HomeTestSupport.nextStarted().getComponent().getClassName());
        // A null second intent shows the tap started only the sign-in screen and not the player as
        // well.
        assertEquals(null, HomeTestSupport.nextStarted());
    }

    static JinPinActivity open() {
        // typeId jp1 picks the list on the stub server, and titel is passed as the screen expects
        // it; both tests rely on jp1 giving four rows.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), JinPinActivity.class)
                .putExtra("typeId", "jp1").putExtra("titel", "精品课程");
        return Robolectric.buildActivity(JinPinActivity.class, open).setup().get();
    }
}
