/*
 * Exercises the comment thread screen reached from the player. Both tests first sign in, switch to
 * Wi-Fi, stub the audio of c101, create the music service, open the player and wait for a seeded
 * comment. One test posts a comment, then replies inside a thread and expects the reply count to
 * show 2. The other deletes a comment from the stub server's seed so the like on it is refused,
 * then checks that the thread and the player row both keep their earlier text. The static helpers
 * lay out the thread list before reading it, because rows only exist after layout.
 */
package com.syvavel.home.ui.comment;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.service.MusicJobService;
import com.syvavel.home.ui.music_open.MusicOpenTestAccess;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class CommentActivityTest {

    /** Comment on a course in the player, then open a comment's replies and reply to it. */
    @Test
    public void commentsOnACourseAndRepliesToAComment() {
        HomeTestSupport.signIn();
        MusicOpenTestAccess.onWifi();
        MusicOpenTestAccess.audio("c101");
        // The service is created before the player opens. Its reference is not kept, since only
        // the player's views are read.
        Robolectric.buildService(MusicJobService.class).create();
        MusicOpenTestAccess player = MusicOpenTestAccess.open("c101");
        Idle.until(() -> player.showsComment("讲得很透彻"));

        player.comment("受益匪浅");
        Idle.until(() -> player.showsComment("受益匪浅"));

        View first = player.commentRow("讲得很透彻");
        HomeTestSupport.tap(first.findViewById(R.id.tv_hf));
        Intent replies = HomeTestSupport.nextStarted();
        assertEquals(CommentActivity.class.getName(), replies.getComponent().getClassName());
        CommentActivity thread = Robolectric.buildActivity(CommentActivity.class, replies).setup().get();
        // Replies load asynchronously, so the test waits for the seeded reply text.
        Idle.until(() -> shows(thread, "同感"));

        // The row showing one like is taken as the comment to reply to, and its btn_pl is tapped
        // before the text is typed.
        HomeTestSupport.tap(row(thread, "1个赞").findViewById(R.id.btn_pl));
        thread.et_ly.setText("说得好");
        // Sends the input the way the keyboard's send key does.
        thread.et_ly.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Idle.until(() -> shows(thread, "说得好"));
        assertTrue(texts(thread).contains("2个评论"));
    }

    /** A like that the server refuses (the comment was deleted meanwhile) is taken back in the player too. */
    @Test
    public void aRefusedLikeIsTakenBackInThePlayer() {
        HomeTestSupport.signIn();
        MusicOpenTestAccess.onWifi();
        MusicOpenTestAccess.audio("c101");
        Robolectric.buildService(MusicJobService.class).create();
        MusicOpenTestAccess player = MusicOpenTestAccess.open("c101");
        Idle.until(() -> player.showsComment("讲得很透彻"));
        // Captured before the like, so the last assertion compares the whole player row and not
        // just a count.
        List<String> before = HomeTestSupport.texts(player.commentRow("讲得很透彻"));
        HomeTestSupport.tap(player.commentRow("讲得很透彻").findViewById(R.id.tv_hf));
        CommentActivity thread = Robolectric.buildActivity(CommentActivity.class, HomeTestSupport.nextStarted()).setup().get();
        Idle.until(() -> shows(thread, "1个赞"));

        JSONArray comments = StubServer.get().seed("home").getJSONArray("comments");
        // Removes pc1 from the seed in place, so the next like request finds no comment.
        // findFirst().get() throws if pc1 is not seeded.
        comments.remove(comments.stream().filter(c -> "pc1".equals(((JSONObject) c).getString("id"))).findFirst().get());
        HomeTestSupport.tap(row(thread, "1个赞").findViewById(R.id.btn_zan));
        Idle.until(() -> "评论已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(thread, "1个赞"));
        assertEquals(before, HomeTestSupport.texts(player.commentRow("讲得很透彻")));
    }

    /**
     * Returns every text in the laid-out thread list.
     */
    static java.util.List<String> texts(CommentActivity thread) {
        HomeTestSupport.layOut(thread.recyclerView);
        return HomeTestSupport.texts(thread.recyclerView);
    }

    /**
     * Only children attached after layout are searched. If none shows the text, an AssertionError
     * ends the test.
     */
    static View row(CommentActivity thread, String text) {
        HomeTestSupport.layOut(thread.recyclerView);
        for (int i = 0; i < thread.recyclerView.getChildCount(); i++) {
            if (HomeTestSupport.shows(thread.recyclerView.getChildAt(i), text)) {
                return thread.recyclerView.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static boolean shows(CommentActivity thread, String text) {
        HomeTestSupport.layOut(thread.recyclerView);
        return HomeTestSupport.shows(thread.recyclerView, text);
    }
}
