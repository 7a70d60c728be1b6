/*
 * Starts the video player screen directly with an intent and watches Robolectric's shadow of its
 * VideoView. With a sourceUri extra, the view must hold that address and be in the START state,
 * and the screen must stay open until the completion listener fires. Without the extra, the screen
 * must already be finishing after setup.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.norroto.syvavel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class PlayerActivityTest {

    /** A video message opens in the player, plays, and the player closes when it ends. */
    @Test
    public void playsTheVideoOfTheMessageAndClosesAtTheEnd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("sourceUri", "http://127.0.0.1/chat/video/5.mp4");
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();

        VideoView videoView = activity.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(videoView);
        assertEquals("http://127.0.0.1/chat/video/5.mp4", shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertFalse(activity.isFinishing());

        // Fires the listener the screen registered by hand, with a null player, since no real
        // playback runs that could reach the end of the video.
        shadow.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
    }

    /** A message without a video address does not leave an empty player open. */
    @Test
    public void closesAtOnceWithoutAnAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
