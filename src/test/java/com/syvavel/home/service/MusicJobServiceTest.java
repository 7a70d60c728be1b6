package com.syvavel.home.service;

import android.app.Notification;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.ui.music_open.MusicOpenTestAccess;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class MusicJobServiceTest {

    /**
     * Job 31, in the background: while a course plays the service keeps a notification that names
     * it, and the notification's play button pauses and resumes the course.
     */
    @Test
    public void theNotificationNamesTheCourseAndPausesIt() {
        HomeTestSupport.signIn();
        MusicOpenTestAccess.onWifi();
        MusicOpenTestAccess.audio("c101");
        MusicJobService service = Robolectric.buildService(MusicJobService.class).create().get();
        MusicOpenTestAccess.open("c101");
        Idle.until(() -> service.presenter.getPlayState() == 1);

        View shown = notification(service);
        assertEquals("正在播放:第一讲 阴阳", ((TextView) shown.findViewById(R.id.tv_titel)).getText().toString());
        shown.findViewById(R.id.btn_music_open).performClick();
        Idle.until(() -> service.presenter.getPlayState() == 2);

        notification(service).findViewById(R.id.btn_music_open).performClick();
        Idle.until(() -> service.presenter.getPlayState() == 1);
    }

    /** The service's notification as the shade shows it when pulled down. */
    static View notification(MusicJobService service) {
        Notification n = shadowOf(service).getLastForegroundNotification();
        return n.bigContentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
    }
}
