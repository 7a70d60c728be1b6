/*
 * Robolectric tests of PLDZDetailActivity, each signing in with MessageTestSupport.login() and
 * opening the screen with a notice id in the "id" extra. Before building the activity, a test
 * edits the seed JSON held by StubServer (the "home" comments, the "user" users or the "message"
 * notices), so the screen loads the changed data. The same JSONObjects are read back afterwards to
 * see what the screen sent. The find helper looks up a seed entry by its "id". The layout helper
 * gives the RecyclerView a fixed size so its rows exist as child views, and assertOpens checks
 * which screen a tap on the first row starts.
 */
package com.syvavel.message.ui.pl_dz_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.ui.music_open.MusicOpenActivity;
import com.syvavel.home.ui.yshw_detail.YSHWDetailActivity;
import com.syvavel.home.ui.yssp_detail.YSSPDetailActivity;
import com.syvavel.message.R;
import com.syvavel.message.tools.MessageTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

/** A comment notice opened, the comment liked and a reply answered. */
@RunWith(StubServerRunner.class)
public class PLDZDetailActivityTest {

    @Test
    public void showsTheThreadLikesTheCommentAndRepliesToAReply() {
        MessageTestSupport.login();
        // Notice pm1 points at comment pc6: the like below is checked on pc6, and removing pc6 in
        // another test leaves this screen empty.
        Intent open = new Intent().putExtra("id", "pm1");
        PLDZDetailActivity activity = Robolectric.buildActivity(PLDZDetailActivity.class, open).setup().get();

        // the comment with its course, the comment it answers, the "all replies" title, one reply
        Idle.until(() -> activity.adapter.getItemCount() == 4);
        RecyclerView list = activity.recyclerView;
        // RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without this call.
        layout(list);
        View comment = list.getChildAt(0);
        assertEquals("第三讲 脏腑", ((TextView) comment.findViewById(R.id.tv_titel)).getText().toString());
        assertEquals("2", ((TextView) comment.findViewById(R.id.tv_zan_titel)).getText().toString());

        comment.findViewById(R.id.btn_zan).performClick();
        // The count reads 3 straight after the click, with no wait, so the screen raises it before
        // the server answers.
        assertEquals("3", ((TextView) comment.findViewById(R.id.tv_zan_titel)).getText().toString());
        JSONArray comments = StubServer.get().seed("home").getJSONArray("comments");
        JSONObject mine = find(comments, "pc6");
        // The seed object is the server's own state, so this waits until the like has reached it
        // and added u1000, the signed-in user.
        Idle.until(() -> mine.getJSONArray("likedBy").contains("u1000"));

        layout(list);
        // Row 3 is the single reply, comment pc7; tapping its reply button makes the text typed
        // next an answer to pc7 rather than to pc6.
        list.getChildAt(3).findViewById(R.id.btn_pl).performClick();
        activity.et_ly.setText("每次二十分钟");
        activity.btn_send.performClick();
        Idle.until(() -> activity.adapter.getItemCount() == 5);
        // The server appends the new comment to the seed array, so the last entry is the reply
        // just sent.
        JSONObject reply = comments.getJSONObject(comments.size() - 1);
        assertEquals("每次二十分钟", reply.getString("commentContent"));
        assertEquals("pc7", reply.getString("parentId"));
        assertEquals("u1000", reply.getString("userId"));
    }

    @Test
    public void aMutedUserSeesForHowLongAndCannotSend() {
        MessageTestSupport.login();
        JSONObject stop = new JSONObject();
        stop.put("userStopCode", 2);
        stop.put("userStopNumber", 5);
        // The stop record is set on u1000 before the screen starts, so the screen reads it while
        // loading; with userStopNumber 5 the hint names 5 hours.
        find(StubServer.get().seed("user").getJSONArray("users"), "u1000").put("userStop", stop);
        PLDZDetailActivity activity = Robolectric.buildActivity(PLDZDetailActivity.class,
                new Intent().putExtra("id", "pm1")).setup().get();

        Idle.until(() -> activity.adapter.getItemCount() == 4);
        assertEquals("您已被禁言,于5小时后解封", activity.et_ly.getText().toString());
        assertFalse(activity.btn_send.isEnabled());
        assertFalse(activity.et_ly.isEnabled());
    }

    @Test
    public void aNoticeOfADeletedCommentSaysSoAndClosesTheScreen() {
        MessageTestSupport.login();
        JSONArray comments = StubServer.get().seed("home").getJSONArray("comments");
        // Notice pm1 still exists but its comment pc6 is gone, which is the case under test.
        comments.remove(find(comments, "pc6"));
        PLDZDetailActivity activity = Robolectric.buildActivity(PLDZDetailActivity.class,
                new Intent().putExtra("id", "pm1")).setup().get();

        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该评论已删除", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // No rows are shown for a deleted comment.
        assertEquals(0, activity.adapter.getItemCount());
        // Tapping the dialog's btn_zdl button finishes the activity.
        dialog.findViewById(R.id.btn_zdl).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCourseArticleOrVideoCommentedOnOpensFromTheComment() {
        MessageTestSupport.login();
        JSONArray comments = StubServer.get().seed("home").getJSONArray("comments");
        JSONArray notices = StubServer.get().seed("message").getJSONArray("commentMessages");
        // For roots pa1 and pv1, this builds a reply by u1000 under that root and a notice
        // pointing at it, both copies of existing entries with new ids. Opening pm-pa1 or pm-pv1
        // then shows a thread rooted at pa1 or pv1.
        for (String root : new String[]{"pa1", "pv1"}) {
            JSONObject parent = find(comments, root);
            JSONObject reply = (JSONObject) parent.clone();
            reply.put("id", root + "-r");
            reply.put("rootId", root);
            reply.put("parentId", root);
            reply.put("userId", "u1000");
            // The copy gets its own empty likedBy array.
            reply.put("likedBy", new JSONArray());
            comments.add(reply);
            JSONObject notice = (JSONObject) notices.getJSONObject(0).clone();
            notice.put("id", "pm-" + root);
            notice.put("commentId", root + "-r");
            notices.add(notice);
        }

        // Worked cases: pm1's thread opens MusicOpenActivity with cid c103, the article root pa1
        // opens YSHWDetailActivity with articleId ar1, and the video root pv1 opens
        // YSSPDetailActivity with id v1; the extra key differs per screen.
        assertOpens("pm1", MusicOpenActivity.class, "cid", "c103");
        assertOpens("pm-pa1", YSHWDetailActivity.class, "articleId", "ar1");
        assertOpens("pm-pv1", YSSPDetailActivity.class, "id", "v1");
    }

    /**
     * Builds a fresh activity for the notice, waits for at least two rows, taps ll_grop in the
     * first row, and checks the class and extra of the next started activity.
     */
    private static void assertOpens(String notice, Class<?> screen, String key, String id) {
        PLDZDetailActivity activity = Robolectric.buildActivity(PLDZDetailActivity.class,
                new Intent().putExtra("id", notice)).setup().get();
        Idle.until(() -> activity.adapter.getItemCount() >= 2);
        layout(activity.recyclerView);
        activity.recyclerView.getChildAt(0).findViewById(R.id.ll_grop).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra(key));
    }

    /**
     * Linear scan returning the first entry whose "id" matches; a missing id fails the test with
     * an AssertionError naming it rather than returning null.
     */
    private static JSONObject find(JSONArray list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.getJSONObject(i).getString("id"))) {
                return list.getJSONObject(i);
            }
        }
        throw new AssertionError("no " + id);
    }

    /**
     * An exact 1080 by 8000 pixel size is tall enough for the whole thread here, so every row the
     * tests touch, up to index 3, gets a child view.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }
}
