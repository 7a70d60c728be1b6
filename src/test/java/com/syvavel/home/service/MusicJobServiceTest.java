package com.syvavel.home.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.ui.dialog.NoWifiDialog;
import com.syvavel.home.ui.music_list.ButtomActivity;
import com.syvavel.home.ui.music_open.MusicOpenTestAccess;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class MusicJobServiceTest {

    /**
     * In the background: while a course plays the service keeps a notification that names
     * it, and the notification's play button pauses and resumes the course.
     */
    @Test
    public void theNotificationNamesTheCourseAndPausesIt() {
        MusicJobService service = playingCourse();

        View shown = notification(service);
        assertEquals("正在播放:第一讲 阴阳", ((TextView) shown.findViewById(R.id.tv_titel)).getText().toString());
        shown.findViewById(R.id.btn_music_open).performClick();
        Idle.until(() -> service.presenter.getPlayState() == 2);

        notification(service).findViewById(R.id.btn_music_open).performClick();
        Idle.until(() -> service.presenter.getPlayState() == 1);
    }

    /** On mobile data a course does not play until the user agrees to it in the prompt. */
    @Test
    public void onMobileDataItAsksBeforePlaying() {
        HomeTestSupport.signIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        MusicOpenTestAccess.audio("c101");
        MusicJobService service = Robolectric.buildService(MusicJobService.class).create().get();
        MusicOpenTestAccess.open("c101");
        Intent[] ask = new Intent[1];
        Idle.until(() -> {
            Intent next = HomeTestSupport.nextStarted();
            if (next != null && NoWifiDialog.class.getName().equals(next.getComponent().getClassName())) {
                ask[0] = next;
            }
            return ask[0] != null;
        });
        assertEquals("c101", ask[0].getStringExtra("cid"));
        assertNotEquals(1, service.presenter.getPlayState());

        NoWifiDialog dialog = Robolectric.buildActivity(NoWifiDialog.class, ask[0]).setup().get();
        HomeTestSupport.tap(dialog, R.id.btn_right);
        Idle.until(() -> service.presenter.getPlayState() == 1);
    }

    /** The sleep timer of the player (10 minutes) pauses the course when it runs out, not before. */
    @Test
    public void theSleepTimerPausesTheCourse() {
        HomeTestSupport.signIn();
        MusicOpenTestAccess.onWifi();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.get().url() + "files/audio/c101.mp3"),
                new ShadowMediaPlayer.MediaInfo(40 * 60 * 1000, 0));
        MusicJobService service = Robolectric.buildService(MusicJobService.class).create().get();
        MusicOpenTestAccess player = MusicOpenTestAccess.open("c101");
        Idle.until(() -> service.presenter.getPlayState() == 1);

        HomeTestSupport.tap(player.activity, R.id.btn_muisc_time);
        Intent open = HomeTestSupport.nextStarted();
        assertEquals(ButtomActivity.class.getName(), open.getComponent().getClassName());
        ButtomActivity timer = Robolectric.buildActivity(ButtomActivity.class, open).setup().get();
        ListView choices = timer.findViewById(R.id.recyclerView);
        HomeTestSupport.layOut(choices);
        assertEquals("10分钟", ((TextView) choices.getChildAt(2).findViewById(R.id.item_titel)).getText().toString());
        choices.performItemClick(choices.getChildAt(2), 2, 2);

        shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.MINUTES);
        assertEquals(1, service.presenter.getPlayState());
        // the countdown's once-a-second tick waits for the shown player's frames, so it runs out
        // some seconds after the ten minutes
        for (int s = 0; s < 120 && service.presenter.getPlayState() != 2; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        assertEquals(2, service.presenter.getPlayState());
    }

    /** A call takes the audio focus for a while: the course pauses, and plays on when the call ends. */
    @Test
    public void aCallPausesTheCourseAndItPlaysOnAfter() {
        MusicJobService service = playingCourse();

        AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener holder = shadowOf(am).getLastAudioFocusRequest().listener;
        holder.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(2, service.presenter.getPlayState());
        // Android gives the focus back only to a listener whose request still stands
        if (shadowOf(am).getLastAbandonedAudioFocusListener() != holder) {
            holder.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        }
        assertEquals(1, service.presenter.getPlayState());
    }

    /** Signed in and on Wi-Fi, the course c101 is opened and its audio plays. */
    private static MusicJobService playingCourse() {
        HomeTestSupport.signIn();
        MusicOpenTestAccess.onWifi();
        MusicOpenTestAccess.audio("c101");
        MusicJobService service = Robolectric.buildService(MusicJobService.class).create().get();
        MusicOpenTestAccess.open("c101");
        Idle.until(() -> service.presenter.getPlayState() == 1);
        return service;
    }

    /** The service's notification as the shade shows it when pulled down. */
    static View notification(MusicJobService service) {
        Notification n = shadowOf(service).getLastForegroundNotification();
        return n.bigContentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
    }
}
