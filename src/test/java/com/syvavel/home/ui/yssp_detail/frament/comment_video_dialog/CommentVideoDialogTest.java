package com.syvavel.home.ui.yssp_detail.frament.comment_video_dialog;

import android.content.Intent;
import android.view.View;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.HomeEndpoints;
import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class CommentVideoDialogTest {

    /** A second like tap while the first is still being sent is taken back: the row shows the like that was sent. */
    @Test
    public void aSecondLikeTapWhileTheFirstIsSentShowsTheSentLike() throws Exception {
        HomeTestSupport.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommentVideoDialog.class)
                .putExtra("cid", "v1").putExtra("commentId", "pv1");
        CommentVideoDialog thread = Robolectric.buildActivity(CommentVideoDialog.class, open).setup().get();
        Idle.until(() -> HomeTestSupport.shows(layOut(thread.recyclerView), "0个赞"));

        CountDownLatch answer = new CountDownLatch(1);
        AtomicInteger sent = new AtomicInteger();
        StubServer.get().route("app-server/videoCommentLike/mobile/addLike", request -> {
            sent.incrementAndGet();
            answer.await(10, TimeUnit.SECONDS);
            return "{\"recode\":0,\"msg\":\"\",\"data\":1}";
        });
        try {
            View zan = HomeTestSupport.rowShowing(thread.recyclerView, "0个赞").findViewById(R.id.iv_icon_zan);
            HomeTestSupport.tap(zan);
            HomeTestSupport.tap(zan);
            answer.countDown();
            Idle.quiet();
        } finally {
            new HomeEndpoints().register(StubServer.get());
        }
        assertEquals(1, sent.get());
        assertTrue(HomeTestSupport.shows(layOut(thread.recyclerView), "1个赞"));
    }

    static View layOut(View v) {
        HomeTestSupport.layOut(v);
        return v;
    }
}
