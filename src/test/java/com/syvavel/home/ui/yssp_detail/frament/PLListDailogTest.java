/*
 * Tests a short video's comment screens against the stub server. The first test opens PLListDailog
 * the way the video page does, with the video id as cid. It posts a comment and checks both the
 * list and the count label, then follows a row's reply button into CommentVideoDialog, built from
 * the captured intent, and replies through the keyboard's send action. The second test opens one
 * comment's thread directly and deletes that comment from the server seed. It then likes the
 * comment and checks that the refusal toast appears and the like count returns to zero.
 */
package com.syvavel.home.ui.yssp_detail.frament;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.ui.yssp_detail.frament.comment_video_dialog.CommentVideoDialog;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class PLListDailogTest {

    /** Comment on a short video, then open a comment's replies and reply to it. */
    @Test
    public void commentsOnAVideoAndRepliesToAComment() {
        HomeTestSupport.signIn();
        // as the video page's comment icon opens it: the video's id
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PLListDailog.class).putExtra("cid", "v1");
        PLListDailog comments = Robolectric.buildActivity(PLListDailog.class, open).setup().get();
        Idle.until(() -> shows(comments.recyclerView, "跟着练了一遍"));
        // The seed holds one comment on v1, so posting one more must move the label from (1) to
        // (2).
        assertEquals("(1)", comments.tvPlNum.getText().toString());

        comments.etLy.setText("动作很标准");
        HomeTestSupport.tap(comments.btn_send);
        Idle.until(() -> shows(comments.recyclerView, "动作很标准"));
        assertEquals("(2)", comments.tvPlNum.getText().toString());

        HomeTestSupport.tap(HomeTestSupport.rowShowing(comments.recyclerView, "跟着练了一遍").findViewById(R.id.tv_hf));
        Intent replies = HomeTestSupport.nextStarted();
        assertEquals(CommentVideoDialog.class.getName(), replies.getComponent().getClassName());
        assertEquals("v1", replies.getStringExtra("cid"));
        CommentVideoDialog thread = Robolectric.buildActivity(CommentVideoDialog.class, replies).setup().get();
        RecyclerView rows = thread.findViewById(R.id.recyclerView);
        // The thread is ready once the parent comment's row shows zero replies; after the reply it
        // must show one.
        Idle.until(() -> shows(rows, "0个评论"));

        HomeTestSupport.tap(HomeTestSupport.rowShowing(rows, "个赞").findViewById(R.id.btn_pl));
        android.widget.EditText reply = thread.findViewById(R.id.et_ly);
        reply.setText("我也在练");
        // Sends through the editor action with IME_ACTION_SEND, the path the keyboard's send key
        // takes, since no send button is tapped here.
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Idle.until(() -> shows(rows, "我也在练"));
        assertTrue(HomeTestSupport.texts(rows).contains("1个评论"));
    }

    /** A like on a comment that was deleted meanwhile is refused, and the count goes back. */
    @Test
    public void aRefusedLikeOnACommentThreadIsTakenBack() {
        HomeTestSupport.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommentVideoDialog.class)
                .putExtra("cid", "v1").putExtra("commentId", "pv1");
        CommentVideoDialog thread = Robolectric.buildActivity(CommentVideoDialog.class, open).setup().get();
        RecyclerView rows = thread.findViewById(R.id.recyclerView);
        Idle.until(() -> shows(rows, "0个赞"));

        JSONArray comments = StubServer.get().seed("home").getJSONArray("comments");
        // The comment is removed from the live seed only after the thread has loaded, so the
        // screen still shows it while the server no longer has it; get() fails the test if no pv1
        // is in the seed.
        comments.remove(comments.stream().filter(c -> "pv1".equals(((JSONObject) c).getString("id"))).findFirst().get());
        HomeTestSupport.tap(HomeTestSupport.rowShowing(rows, "0个赞").findViewById(R.id.iv_icon_zan));
        Idle.until(() -> "评论已删除".equals(ShadowToast.getTextOfLatestToast()));
        // The row must show the count it had before the tap, because the local increment is undone
        // once the server refuses.
        assertTrue(shows(rows, "0个赞"));
    }

    /**
     * Lays the list out before reading it, because a RecyclerView creates row views only during
     * layout, and a check without layout could miss newly added rows.
     */
    static boolean shows(RecyclerView list, String text) {
        HomeTestSupport.layOut(list);
        return HomeTestSupport.shows(list, text);
    }
}
