/*
 * Covers UpgradeActivity2, the version prompt. It checks the check started from AboutMeActivity's
 * version button and the toast when the server's target version is not newer. It also checks how
 * isUpdateType decides whether the prompt can be closed. The prompt is built either from the
 * intent the app asked for or, in prompt, from a hand-made UpApp in the data extra. next reads the
 * whole started-activity queue and keeps the last match.
 */
package com.norroto.syvavel.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norroto.syvavel.MainActivity;
import com.norroto.syvavel.R;
import com.norroto.syvavel.been.UpApp;
import com.syvavel.user.ui.AboutMeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking for a newer version (Bugly, then the server) and going to the app market for it. */
@RunWith(StubServerRunner.class)
public class UpgradeActivity2Test {
    /**
     * Every controller that open set up, torn down after each test once the server is quiet.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        Idle.quiet();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aVersionCheckFromAboutOpensThePromptWhoseUpdateGoesToTheMarket() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norroto.syvavel"));
        // Registers a market app for the details URI, so the update button's view intent resolves
        // in the package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, marketApp());
        open(Robolectric.buildActivity(MainActivity.class));
        // the main screen's own check at its start comes first
        Idle.until(() -> next(UpgradeActivity2.class) != null);
        AboutMeActivity about = open(Robolectric.buildActivity(AboutMeActivity.class)).get();

        about.findViewById(R.id.btn_version).performClick();
        // Moves the clock two seconds, so anything the click scheduled runs before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent[] prompt = new Intent[1];
        Idle.until(() -> (prompt[0] = next(UpgradeActivity2.class)) != null);

        UpgradeActivity2 upgrade = open(Robolectric.buildActivity(UpgradeActivity2.class, prompt[0])).get();
        assertEquals("V1.1.0", text(upgrade, R.id.tv_size));
        assertEquals("新版本", text(upgrade, R.id.tv_description));
        upgrade.findViewById(R.id.btn_update).performClick();
        // The update button starts a view intent with the market URI, read here from the prompt's
        // own shadow.
        assertEquals(market.getData(), shadowOf(upgrade).getNextStartedActivity().getData());
        // The server counts update requests under a key ending in the version id, v110, so exactly
        // one request was sent.
        Idle.until(() -> Integer.valueOf(1).equals(StubServer.get().store().get("start.updateRequests.v110")));
    }

    @Test
    public void theCurrentVersionIsReportedAsTheLatest() {
        // Lowers the seeded target to 1.0, so the server's version is not newer than the app's.
        StubServer.get().seed("user").getJSONObject("appVersion").put("targetVersion", "1.0");
        open(Robolectric.buildActivity(MainActivity.class));
        AboutMeActivity about = open(Robolectric.buildActivity(AboutMeActivity.class)).get();
        about.findViewById(R.id.btn_version).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Idle.until(() -> "当前版本为最新版本!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(UpgradeActivity2.class));
    }

    @Test
    public void aForcedUpdateHasNoWayOutButAnOptionalOneCanBeClosed() {
        UpgradeActivity2 forced = prompt(1);
        assertEquals(View.GONE, forced.findViewById(R.id.ll_grop).getVisibility());
        // Back is sent as both down and up, so the prompt gets a full press; a forced prompt
        // ignores it.
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(forced.isFinishing());

        UpgradeActivity2 optional = prompt(0);
        // An optional prompt shows the closing group, and its close button finishes the screen.
        assertEquals(View.VISIBLE, optional.findViewById(R.id.ll_grop).getVisibility());
        optional.findViewById(R.id.ib_close).performClick();
        assertTrue(optional.isFinishing());
    }

    UpgradeActivity2 prompt(int isUpdateType) {
        // isUpdate is 1 in both cases, so only isUpdateType decides between the two kinds of
        // prompt.
        UpApp app = new UpApp();
        app.setIsUpdate(1);
        app.setIsUpdateType(isUpdateType);
        app.setTargetVersion("1.1.0");
        app.setVersionId("v110");
        // The UpApp goes in the data extra, where the app's own prompt intent carries it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity2.class).putExtra("data", app);
        return open(Robolectric.buildActivity(UpgradeActivity2.class, intent)).get();
    }

    static ResolveInfo marketApp() {
        // A minimal resolve info naming a package and an activity is enough for the market intent
        // to resolve.
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "market.app";
        market.activityInfo.name = "market.app.Details";
        return market;
    }

    <T extends android.app.Activity> ActivityController<T> open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup();
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The last screen of that class the app asked for since the last look, or null. */
    static Intent next(Class<?> screen) {
        Intent found = null;
        Intent next;
        // Everything queued is read, so intents of other classes started before the match are
        // lost.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found = next;
            }
        }
        return found;
    }
}
