/*
 * Submits the feedback form against the stub server. Choosing the app-problem type with content
 * and a padded phone number must post one feedback of type 6, with the number trimmed, and finish
 * the screen. A ten-digit number must leave the server's feedbacks empty and the screen open.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class FeedBackActivityTest {

    /** An app complaint with a phone number reaches the server as type 6 and closes the screen. */
    @Test
    public void sendsFeedbackOfTheChosenType() {
        PresenterScreens.signIn("101");
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

        PresenterScreens.click(activity, R.id.type_app);
        PresenterScreens.type(activity, R.id.feedbackInfo, "播放时没有声音");
        // The surrounding spaces test that the number is trimmed before it is checked and sent;
        // 13800000001 has 11 digits.
        PresenterScreens.type(activity, R.id.phone, " 13800000001 ");
        PresenterScreens.click(activity, R.id.commit);

        Idle.until(activity::isFinishing);
        JSONObject sent = PresenterScreens.list("feedbacks").getJSONObject(0);
        assertEquals(6, sent.getIntValue("type"));
        assertEquals("播放时没有声音", sent.getString("content"));
        assertEquals("13800000001", sent.getString("telephone"));
    }

    /** A phone number that is not 11 digits stops the form before anything is sent. */
    @Test
    public void aShortPhoneNumberSendsNothing() {
        PresenterScreens.signIn("101");
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

        PresenterScreens.type(activity, R.id.feedbackInfo, "建议");
        // 1380000000 has 10 digits, one short of 11.
        PresenterScreens.type(activity, R.id.phone, "1380000000");
        PresenterScreens.click(activity, R.id.commit);
        // With no wait to poll, the looper is idled so any posted work runs before asserting that
        // nothing was sent.
        ShadowLooper.idleMainLooper();

        assertTrue(PresenterScreens.list("feedbacks").isEmpty());
        assertFalse(activity.isFinishing());
    }
}
