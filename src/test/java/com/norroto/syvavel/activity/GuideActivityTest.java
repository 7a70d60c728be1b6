/*
 * Runs GuideActivity, the launcher screen, through the returning start and the first start. With
 * putGuide(true) a returning start shows the splash ad from the stub server, and presenter.isLoad
 * marks its answer as handled; without it the intro pages and the consent dialog come first. The
 * clock is moved by hand with idleFor and shownAfterTheSecond. nextMain reads the started-activity
 * queue up to the next MainActivity, which shows whether a countdown, a skip or an ad tap opened
 * the main screen, and how often.
 */
package com.norroto.syvavel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norroto.syvavel.MainActivity;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.syvavel.home.fragment.home.HomeFrament;
import com.syvavel.home.ui.music_open.MusicOpenActivity;
import com.syvavel.home.tools.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;
import stubserver.UserEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening the app (splash ad, first-run intro, privacy consent) on to the main screen. */
@RunWith(StubServerRunner.class)
public class GuideActivityTest {
    /**
     * Every controller that open set up; closeScreens tears them all down.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** The screens end as the user leaves them, so none of them hears the next test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theSplashAdCountsDownToTheMainScreenWithTheHomeTabFromTheServer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        SPUtil.getInstance().putGuide(true);
        GuideActivity guide = launch().get();

        // the ad comes from the server, shows a second later and counts down from 4
        Idle.until(() -> guide.presenter.isLoad);
        // The stored advert holds the seeded course name, so the answer was kept before it is
        // shown.
        assertTrue(SPUtil.getInstance().getAdvert().contains("中医课堂"));
        assertEquals(View.GONE, guide.tvTime.getVisibility());
        shownAfterTheSecond(guide);
        assertEquals(View.VISIBLE, guide.rlGg.getVisibility());
        // The label starts at 4; three seconds later it reads 1, and one more second ends the
        // countdown, which finishes the guide and starts the main screen.
        assertEquals("4s 跳过", guide.tvTime.getText().toString());
        idleFor(3);
        assertEquals("1s 跳过", guide.tvTime.getText().toString());
        assertNull(nextMain());
        idleFor(1);
        assertTrue(guide.isFinishing());
        Intent main = nextMain();

        // Built from the intent the splash sent, so the main screen opens with that intent's
        // contents.
        MainActivity activity = open(Robolectric.buildActivity(MainActivity.class, main)).get();
        HomeFrament home = (HomeFrament) activity.getFragmentManager().findFragmentById(R.id.main_frame);
        // Waits for more than ten home items, then looks for a seeded label among every text view
        // of the home tab.
        Idle.until(() -> home.homePresenter.getData().size() > 10);
        assertTrue(texts(home.getView()).contains("中药知识"));
        // the splash counted the visit of this start
        assertEquals(1, StubServer.get().store().get("user.visits"));
    }

    @Test
    public void theFirstRunShowsTheIntroThenAsksForConsent() {
        GuideActivity guide = launch().get();
        // no ad on the first run: the three intro pages, the start button on the last one
        assertEquals(View.GONE, guide.rlGg.getVisibility());
        assertEquals(View.VISIBLE, guide.banner.getVisibility());
        // Three intro pages; the start button appears only on the last one, index 2.
        assertEquals(3, guide.banner.getViewPager().getAdapter().getCount());
        assertEquals(View.GONE, guide.idOk.getVisibility());
        scrolledTo(guide, 2);
        assertEquals(View.VISIBLE, guide.idOk.getVisibility());

        // declining closes the start without the main screen
        guide.idOk.performClick();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertTrue(((TextView) consent.findViewById(R.id.tv_content)).getText().toString().contains("《隐私政策》"));
        // Declining closes both the dialog and the guide.
        consent.findViewById(R.id.tv_no).performClick();
        assertFalse(consent.isShowing());
        assertTrue(guide.isFinishing());
        assertNull(nextMain());

        // accepting opens the main screen, which remembers the first run is over
        GuideActivity again = launch().get();
        scrolledTo(again, 2);
        again.idOk.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(again.isFinishing());
        Intent main = nextMain();
        // Accepting does not set the flag; it turns true only once MainActivity is set up with the
        // intent.
        assertFalse(SPUtil.getInstance().getGuide());
        open(Robolectric.buildActivity(MainActivity.class, main));
        assertTrue(SPUtil.getInstance().getGuide());

        // the next start is a returning one: splash, no intro
        GuideActivity third = launch().get();
        assertEquals(View.VISIBLE, third.rlGg.getVisibility());
        assertEquals(View.GONE, third.banner.getVisibility());
        // The returning start asks the server for the ad.
        Idle.until(() -> third.presenter.isLoad);
    }

    @Test
    public void skippingLeavesOnceAndTheCountdownDoesNotOpenASecondMainScreen() {
        SPUtil.getInstance().putGuide(true);
        GuideActivity guide = launch().get();
        Idle.until(() -> guide.presenter.isLoad);
        shownAfterTheSecond(guide);
        idleFor(1);
        // One second after showing, 4 has become 3.
        assertEquals("3s 跳过", guide.tvTime.getText().toString());

        guide.tvTime.performClick();
        assertTrue(guide.isFinishing());
        assertTrue(nextMain() != null);
        // The label is disabled, so a second tap cannot leave twice.
        assertFalse(guide.tvTime.isEnabled());
        // Five seconds is more than the three that were left, so a countdown still running would
        // have started another main screen by now.
        idleFor(5);
        assertNull(nextMain());
    }

    @Test
    public void withoutAnAdTheSplashLeavesAfterASecondWithoutTheSkipLabel() {
        // Empties the seeded adverts, so the answer has no ad to show.
        StubServer.get().seed("user").getJSONArray("adverts").clear();
        SPUtil.getInstance().putGuide(true);
        GuideActivity guide = launch().get();
        // Waits until the answer is handled with the label still hidden.
        Idle.until(() -> guide.tvTime.getVisibility() == View.GONE && guide.presenter.isLoad);
        assertNull(nextMain());
        idleFor(1);
        assertTrue(guide.isFinishing());
        assertTrue(nextMain() != null);
    }

    @Test
    public void anAdAnswerComingAfterTheThreeSecondsOpensNoSecondMainScreen() {
        CountDownLatch answer = new CountDownLatch(1);
        // Replaces the ad route with one that blocks for up to ten seconds, until the latch is
        // released.
        StubServer.get().route("app-server/advertise/mobile/advertiseInit", request -> {
            answer.await(10, TimeUnit.SECONDS);
            // A success code with no ad data.
            return "{\"recode\":0}";
        });
        try {
            SPUtil.getInstance().putGuide(true);
            GuideActivity guide = launch().get();
            // Three seconds without an answer are enough for the guide to leave on its own.
            idleFor(3);
            assertTrue(guide.isFinishing());
            assertTrue(nextMain() != null);
            answer.countDown();
            // Releases the answer and waits for it to be handled; it must not start the main
            // screen again.
            Idle.until(() -> guide.presenter.isLoad);
            assertNull(nextMain());
        } finally {
            // Released again in finally, so a failing assertion does not leave the server thread
            // waiting.
            answer.countDown();
            // Registers the stub server's user routes anew, so the blocking route does not stay
            // for later tests.
            new UserEndpoints().register(StubServer.get());
        }
    }

    @Test
    public void onlyASignedInUserCanTapTheAdToTheCourseItNamesAndTheMainScreenOpensOnce() {
        SPUtil.getInstance().putGuide(true);
        GuideActivity guide = launch().get();
        Idle.until(() -> guide.presenter.isLoad);
        shownAfterTheSecond(guide);
        guide.rlGg.performClick();
        // Without a stored user the tap does nothing and the guide stays.
        assertFalse(guide.isFinishing());

        SPUtil.getInstance().putUser("{\"id\":\"u1000\",\"userNickName\":\"张三\"}");
        guide.rlGg.performClick();
        assertTrue(guide.isFinishing());
        Intent course = null;
        Intent next;
        // Keeps the last course screen started, reading the whole queue.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(MusicOpenActivity.class.getName())) {
                course = next;
            }
        }
        assertEquals("c101", course.getStringExtra("cid"));
        // the countdown is stopped: it opens no further main screen
        idleFor(5);
        assertNull(nextMain());
    }

    ActivityController<GuideActivity> launch() {
        // The intent the launcher sends when the app is opened from the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return open(Robolectric.buildActivity(GuideActivity.class, launcher));
    }

    <T extends android.app.Activity> ActivityController<T> open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup();
    }

    /** The ad and its skip label appear a second after the answer: the clock is moved on until they do. */
    static void shownAfterTheSecond(GuideActivity guide) {
        // Moves the clock in 100 ms steps, at most 12 of them (1.2 s), and stops as soon as the
        // label is visible.
        for (int i = 0; i < 12 && guide.tvTime.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, guide.tvTime.getVisibility());
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The next MainActivity the app asked for (other screens it started on the way are passed over). */
    static Intent nextMain() {
        Intent next;
        // Started intents before the match are dropped from the queue.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    /** Swipes the intro to a page, the way the pager reports a swipe. */
    static void scrolledTo(GuideActivity guide, int page) {
        // Jumps without animation, so no scroll has to be run out.
        guide.banner.getViewPager().setCurrentItem(page, false);
        View pager = guide.banner.getViewPager();
        // A fixed 1080 by 1920 size gives the pager a measured, laid-out state to move in; the
        // idle then runs what the move posted.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(View view) {
        // Collects the text of every TextView, depth first, through nested groups.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(texts(g.getChildAt(i)));
            }
        }
        return out;
    }
}
