/*
 * Checks MyApplication as the application Robolectric builds from the manifest. One test resolves
 * an ARouter path to a screen of the home module and then starts that screen through it; the other
 * checks which registered screens finishAll closes.
 */
package com.norroto.syvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvavel.home.ui.share_dalig.ShareDialogHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServerRunner;

/**
 * The start: the Application of the manifest loads the routes ARouter's processor generated (the modules
 * open each other's screens by path) and keeps the screens that leaving a group closes.
 */
@RunWith(StubServerRunner.class)
public class MyApplicationTest {

    @Test
    public void aScreenOfAnotherModuleOpensByItsPath() {
        // getContext must hand back the same instance Robolectric created, or the two test paths
        // would see different applications.
        MyApplication app = MyApplication.getContext();
        assertTrue(RuntimeEnvironment.getApplication() == app);
        Postcard card = ARouter.getInstance().build("/home/ShareDialogHomeActivity");
        // completion fills in the card's destination from the loaded routes without starting
        // anything.
        LogisticsCenter.completion(card);
        assertEquals(ShareDialogHomeActivity.class, card.getDestination());

        ARouter.getInstance().build("/home/ShareDialogHomeActivity").withString("cid", "c1").navigation();
        // peek leaves the intent queued, so the get on the next line still reads it.
        Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareDialogHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c1", started.getStringExtra("cid"));
    }

    @Test
    public void finishAllClosesTheChatScreensButNotTheHome() {
        MyApplication app = MyApplication.getContext();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        Activity group = Robolectric.buildActivity(Activity.class).setup().get();
        // home is registered with put and the others with add; finishAll closes only those given
        // to add.
        app.put(home);
        app.add(chat);
        app.add(group);
        app.finishAll();
        assertTrue(chat.isFinishing());
        assertTrue(group.isFinishing());
        assertFalse(home.isFinishing());
    }
}
