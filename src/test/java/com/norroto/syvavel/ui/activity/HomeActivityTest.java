package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class HomeActivityTest {

    /** N20, N22: the old home opens on the class feed: the server's category tabs, then the recommended blocks. */
    @Test
    public void opensOnTheClassFeed() {
        ClassScreens.signIn("101");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        ClassScreens.until(() -> ClassScreens.shows(home, "推荐课程"));
        assertNotNull(ClassScreens.text(home, "黄芪的用法"));

        ClassScreens.tap(home, "黄芪的用法");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }
}
