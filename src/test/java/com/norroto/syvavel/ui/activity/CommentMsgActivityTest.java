/*
 * Adds two comments to the stub server's comments list before opening the screen: my comment with
 * id 50 and another user's reply to it. It then signs in as the author and waits for the reply and
 * the warning text to show. Clearing must set cleared only on the reply and leave my own comment
 * unflagged.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class CommentMsgActivityTest {

    @After
    public void close() {
        ClassScreens.closeAll();
    }

    /** A reply to my comment is listed with the warning about a removed comment; clearing empties the list. */
    @Test
    public void listsRepliesToMyCommentsAndClearsThem() {
        JSONObject mine = new JSONObject();
        mine.put("id", 50);
        mine.put("courseId", "1");
        mine.put("userId", "101");
        mine.put("content", "黄芪怎么用？");
        mine.put("atReplyId", "");
        mine.put("createTimeStr", "2020-01-07 08:00");
        JSONObject reply = new JSONObject();
        // putAll copies every field of mine first, so the reply shares its courseId and time, and
        // only the fields set after this line differ.
        reply.putAll(mine);
        reply.put("id", 51);
        reply.put("userId", "102");
        reply.put("content", "泡水即可");
        // atReplyId 50 links the reply to the comment with id 50 above.
        reply.put("atReplyId", "50");
        ClassScreens.data().getJSONArray("comments").add(mine);
        ClassScreens.data().getJSONArray("comments").add(reply);

        ClassScreens.signIn("101");
        CommentMsgActivity activity = ClassScreens.open(CommentMsgActivity.class);
        ClassScreens.until(() -> ClassScreens.shows(activity, "泡水即可") && ClassScreens.shows(activity, "违规"));

        activity.findViewById(R.id.clearComment).performClick();
        ClassScreens.until(() -> !ClassScreens.shows(activity, "泡水即可"));
        assertEquals(true, reply.getBooleanValue("cleared"));
        assertFalse(mine.getBooleanValue("cleared"));
    }
}
