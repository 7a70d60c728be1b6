/*
 * Opens the video comment thread directly for course v1 and comment pv1, and waits for its row
 * with no likes. It then has the shared helper tap like twice while the first addLike request is
 * still pending, and expects exactly one like shown.
 */
package com.syvavel.home.ui.comment_video;

import android.content.Intent;
import android.view.View;

import com.syvavel.home.HomeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class CommentVideoActivityTest {

    /** A second like tap while the first is still being sent is taken back: the row shows the like that was sent. */
    @Test
    public void aSecondLikeTapWhileTheFirstIsSentShowsTheSentLike() {
        HomeTestSupport.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommentVideoActivity.class)
                .putExtra("cid", "v1").putExtra("commentId", "pv1");
        CommentVideoActivity thread = Robolectric.buildActivity(CommentVideoActivity.class, open).setup().get();
        Idle.until(() -> HomeTestSupport.shows(layOut(thread.recyclerView), "0个赞"));

        HomeTestSupport.likeTwiceWhileTheFirstIsSent(thread.recyclerView, "app-server/videoCommentLike/mobile/addLike");
        assertTrue(HomeTestSupport.shows(layOut(thread.recyclerView), "1个赞"));
    }

    /**
     * Returns the same view after layout, so the call can be nested inside shows(...).
     */
    static View layOut(View v) {
        HomeTestSupport.layOut(v);
        return v;
    }
}
