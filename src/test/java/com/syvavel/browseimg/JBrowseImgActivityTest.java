/*
 * Builds a team member card from a MyTeam whose logo is a relative path, taps the head picture,
 * and follows the started intent into the full-screen image browser. There, one page is laid out
 * and driven by hand-made touches. Two taps 100 ms apart zoom the page to twice its size, and a
 * later single tap finishes the screen once the main looper has run for a second.
 */
package com.syvavel.browseimg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.syvavel.message.R;
import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.message.tools.MessageTestSupport;
import com.syvavel.message.ui.user_team.UserTeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import stubserver.StubServerRunner;

/** A team member's photo opened full screen from the member card, zoomed, closed by a tap. */
@RunWith(StubServerRunner.class)
public class JBrowseImgActivityTest {

    @Test
    public void thePhotoOpensFullScreenZoomsOnDoubleTapAndClosesOnATap() {
        MessageTestSupport.login();
        MyTeam member = new MyTeam();
        MyTeam.Fileurl = "http://127.0.0.1/files/";
        member.setUserNickName("李娜");
        member.setUserLogo("logo/u102.png");
        member.setCreateTime(new java.util.Date());
        Intent card = new Intent().putExtra("data", member).putExtra("type", 0);
        UserTeamActivity team = Robolectric.buildActivity(UserTeamActivity.class, card).setup().get();

        team.findViewById(R.id.im_head_bg).performClick();
        Intent open = shadowOf(team).getNextStartedActivity();
        assertEquals(JBrowseImgActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://127.0.0.1/files/logo/u102.png", open.getStringArrayListExtra("urls").get(0));

        JBrowseImgActivity browse = Robolectric.buildActivity(JBrowseImgActivity.class, open).setup().get();
        ViewPager pager = browse.findViewById(R.id.vp_browse);
        assertEquals(1, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        // The page has no size until laid out, and the touches at 500, 800 must land inside it.
        page.layout(0, 0, 1080, 1920);

        tap(page, 0);
        tap(page, 100);
        assertEquals(2f, page.getScaleX(), 0.01f);

        tap(page, 2000);
        // Running the main looper a second lets any delayed reaction to the tap happen before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(browse.isFinishing());
    }

    private static void tap(View view, long after) {
        // Events are stamped from now plus after, so the taps at 0 and 100 count as one double
        // tap, and the tap at 2000 counts as a separate tap.
        long t = SystemClock.uptimeMillis() + after;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 800, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 500, 800, 0));
    }
}
