/*
 * Opens the FAQ screen against the stub server and waits for its two questions. It taps the second
 * question and follows the intent that click started. That intent must target WebInfoActivity with
 * the question as its title, and building the activity from it must load the answer's HTML into
 * its WebView.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.norroto.syvavel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class CommonProblemActivityTest {

    /** The FAQ lists the server's questions; a question opens its answer as a web page. */
    @Test
    public void opensTheAnswerOfAQuestion() {
        CommonProblemActivity activity = Robolectric.buildActivity(CommonProblemActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.problemView);
        Idle.until(() -> PresenterScreens.count(list) == 2);

        PresenterScreens.row(list, 1).findViewById(R.id.contentLayout).performClick();

        // getNextStartedActivity only returns the intent the click started; nothing is launched,
        // so the test builds WebInfoActivity from that intent itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("如何加入群？", next.getStringExtra("title"));
        WebInfoActivity page = Robolectric.buildActivity(WebInfoActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("在群页面搜索群号后申请加入"));
    }
}
