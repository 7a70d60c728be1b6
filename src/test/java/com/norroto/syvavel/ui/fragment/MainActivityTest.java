/*
 * Runs the older shell's My tab against the stub server. Signed in, the groups and courses rows
 * open their lists, and each list's single row opens a chat or, after a password dialog, a web
 * page. Signed out, the profile service sets no group flag and a row only shows a login toast.
 * Every tap goes through tap, which first zeroes ClickUtil's static last-tap time. The guard is
 * also zeroed before and after each test, so no test's taps are dropped because of an earlier one.
 */
package com.norroto.syvavel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.im.conf.IMConfig;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.activity.ChatActivity;
import com.norroto.syvavel.ui.activity.MyCourseActivity;
import com.norroto.syvavel.ui.activity.MyFlockActivity;
import com.norroto.syvavel.ui.activity.WebBActivity;
import com.norroto.syvavel.ui.service.Updatainfo;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.Idle;
import stubserver.StubServerRunner;

/** The older 5-tab shell's "My" tab: my groups -> chat, my courses -> the course page behind its password. */
@RunWith(StubServerRunner.class)
public class MainActivityTest {

    @Before
    public void newStart() {
        resetTapGuard();
    }

    /** Leaves no recent tap behind for the next test. */
    @After
    public void noTapLeft() {
        resetTapGuard();
    }

    /** ClickUtil drops a tap within 600 ms (wall clock, kept in a static) of the last one. */
    private static void resetTapGuard() {
        try {
            // The field is static, so it is set with a null receiver; 0 puts the last tap so far
            // back that the next click always falls outside the window.
            Field last = ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void tap(View v) {
        resetTapGuard();
        v.performClick();
    }

    private static void signIn() {
        Helper.saveIdAndToken("101", "t-101");
        Utils.setUId("101");
        Utils.setUserId("t-101");
    }

    /** The shell with its "My" tab shown. */
    private static MainActivity myTab() {
        MainActivity shell = Robolectric.buildActivity(MainActivity.class).setup().get();
        // layout5 in the bottom bar is the My tab, and idling the main looper lets the tab switch
        // finish before the shell is returned.
        tap(shell.findViewById(R.id.buttom_view).findViewById(R.id.layout5));
        ShadowLooper.idleMainLooper();
        return shell;
    }

    private static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView has no child views until it is measured and laid out; if the row still
        // has no holder, the lookup returns null and this throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        // Counts zero until the screen sets an adapter, so the waits below can poll before the
        // list is filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** My groups are listed; a group opens its chat. */
    @Test
    public void myGroupOpensItsChat() {
        signIn();
        MainActivity shell = myTab();
        tap(shell.findViewById(R.id.layout_myflock));

        MyFlockActivity flocks = Robolectric.buildActivity(MyFlockActivity.class, next(shell, MyFlockActivity.class)).setup().get();
        RecyclerView list = flocks.findViewById(R.id.recycler_list);
        Idle.until(() -> count(list) == 1, 30000);
        tap(row(list, 0));

        Intent chat = next(flocks, ChatActivity.class);
        assertEquals("1", chat.getStringExtra("id"));
        assertEquals("1", chat.getStringExtra("chatType"));
        assertEquals("本草学习群", chat.getStringExtra("name"));
    }

    /** A bought course opens its page after its password, which the page's address carries. */
    @Test
    public void myCourseOpensWithItsPassword() {
        signIn();
        MainActivity shell = myTab();
        tap(shell.findViewById(R.id.layout_mycourse));

        MyCourseActivity courses = Robolectric.buildActivity(MyCourseActivity.class, next(shell, MyCourseActivity.class)).setup().get();
        RecyclerView list = courses.findViewById(R.id.recycler_list);
        Idle.until(() -> count(list) == 1, 30000);

        tap(row(list, 0));
        // The course row answers with a password dialog rather than a screen: its edit field takes
        // 8888 and the confirm button sends it.
        Dialog again = ShadowDialog.getLatestDialog();
        ((TextView) again.findViewById(R.id.edit_pwd)).setText("8888");
        tap(again.findViewById(R.id.tv_affirm));
        Intent[] page = new Intent[1];
        // The get removes the intent from the queue, so the one-element array keeps it from the
        // poll that found it.
        Idle.until(() -> (page[0] = shadowOf(courses).getNextStartedActivity()) != null, 30000);
        assertEquals(WebBActivity.class.getName(), page[0].getComponent().getClassName());
        // The address is the stub server's base url plus the course file, with course id 1 and the
        // typed password 8888 as query parameters.
        assertEquals(stubserver.StubServer.get().url() + "files/course/1.html?id=1&pwd=8888", page[0].getStringExtra("url"));
    }

    /** Logged out, the profile refresh the shell starts gets no profile: no group flag, no crash. */
    @Test
    public void loggedOutProfileRefreshSetsNoGroup() {
        // No one is signed in here before the service is created, and the flag must stay false
        // afterwards.
        Robolectric.buildService(Updatainfo.class).create();
        // Waiting for quiet lets the service's requests finish before the flag is read.
        Idle.quiet();

        assertFalse(IMConfig.hasFlock);
    }

    /** Logged out, the tab's own rows ask to log in first and open nothing. */
    @Test
    public void loggedOutRowsAskToLogIn() {
        MainActivity shell = myTab();
        tap(shell.findViewById(R.id.layout_myflock));

        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Null means no start was queued at all, not merely none of some particular screen.
        assertNull(shadowOf(shell).getNextStartedActivity());
    }
}
