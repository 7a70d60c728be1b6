/*
 * Covers the article comment thread. One test comments on article ar1 from its detail page, opens
 * that comment's thread, likes it and deletes it. It then reopens the article to check the comment
 * is gone. The other test opens the thread for pa1 directly and checks that a second like tap made
 * while the first request is pending leaves one like. Data arrives asynchronously, so each check
 * waits on text in a freshly laid-out list.
 */
package com.syvavel.home.ui.comment_wz;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.ui.yshw_detail.YSHWDetailActivity;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class CommentWZActivityTest {

    /** Comment on an article, like the comment in its thread, then delete it. */
    @Test
    public void commentsOnAnArticleLikesAndDeletesIt() {
        HomeTestSupport.signIn();
        YSHWDetailActivity article = openArticle("ar1");
        RecyclerView comments = article.findViewById(R.id.recyclerView);
        // Waiting for a seeded comment makes sure the list has loaded before the new comment is
        // posted.
        Idle.until(() -> HomeTestSupport.shows(layOut(comments), "收藏了"));

        EditText input = article.findViewById(R.id.et_ly);
        input.setText("很实用");
        HomeTestSupport.tap(article, R.id.btn_send);
        Idle.until(() -> HomeTestSupport.shows(layOut(comments), "很实用"));

        // tv_hf on the new comment's row is what opens its thread.
        HomeTestSupport.tap(HomeTestSupport.rowShowing(comments, "很实用").findViewById(R.id.tv_hf));
        Intent open = HomeTestSupport.nextStarted();
        assertEquals(CommentWZActivity.class.getName(), open.getComponent().getClassName());
        CommentWZActivity thread = Robolectric.buildActivity(CommentWZActivity.class, open).setup().get();
        Idle.until(() -> HomeTestSupport.shows(layOut(thread.recyclerView), "0个赞"));

        HomeTestSupport.tap(HomeTestSupport.rowShowing(thread.recyclerView, "0个赞").findViewById(R.id.iv_icon_zan));
        Idle.until(() -> HomeTestSupport.shows(layOut(thread.recyclerView), "1个赞"));

        // the comment is the user's own, so it can be deleted
        assertEquals(View.VISIBLE, thread.tv_pl_del.getVisibility());
        HomeTestSupport.tap(thread.tv_pl_del);
        HomeTestSupport.prompt("确定");
        // The deletion is taken as done once the thread activity is finishing.
        Idle.until(thread::isFinishing);

        // A fresh detail activity reloads the comments, so the check below sees the server's state
        // rather than the old list.
        YSHWDetailActivity again = openArticle("ar1");
        RecyclerView after = again.findViewById(R.id.recyclerView);
        Idle.until(() -> HomeTestSupport.shows(layOut(after), "收藏了"));
        // after was laid out in the wait that just passed, so no new layout is needed.
        assertTrue(!HomeTestSupport.shows(after, "很实用"));
    }

    /** A second like tap while the first is still being sent is taken back: the row shows the like that was sent. */
    @Test
    public void aSecondLikeTapWhileTheFirstIsSentShowsTheSentLike() {
        HomeTestSupport.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommentWZActivity.class)
                .putExtra("cid", "ar1").putExtra("commentId", "pa1");
        CommentWZActivity thread = Robolectric.buildActivity(CommentWZActivity.class, open).setup().get();
        Idle.until(() -> HomeTestSupport.shows(layOut(thread.recyclerView), "0个赞"));

        HomeTestSupport.likeTwiceWhileTheFirstIsSent(thread.recyclerView, "app-server/articleCommentLike/mobile/addLike");
        assertTrue(HomeTestSupport.shows(layOut(thread.recyclerView), "1个赞"));
    }

    /**
     * The article is chosen by id under the extra articleId.
     */
    static YSHWDetailActivity openArticle(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YSHWDetailActivity.class).putExtra("articleId", id);
        return Robolectric.buildActivity(YSHWDetailActivity.class, intent).setup().get();
    }

    static View layOut(View v) {
        HomeTestSupport.layOut(v);
        return v;
    }
}
