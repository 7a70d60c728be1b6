/*
 * Opens the home screen as user 101 and follows two ways from it to a class's detail screen: a
 * title in the default class feed and an entry on the Discovery tab. Each check ends at the
 * started intent, whose extra named id must carry the seeded class id, 1 or 2; the detail screen
 * itself is never opened.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class HomeActivityTest {

    @After
    public void close() {
        ClassScreens.closeAll();
    }

    /** The old home opens on the class feed: the server's category tabs, then the recommended blocks. */
    @Test
    public void opensOnTheClassFeed() {
        ClassScreens.signIn("101");
        HomeActivity home = ClassScreens.open(HomeActivity.class);

        ClassScreens.until(() -> ClassScreens.shows(home, "推荐课程"));
        assertNotNull(ClassScreens.text(home, "黄芪的用法"));

        ClassScreens.tap(home, "黄芪的用法");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped title's class id travels as the string extra id, so it is compared with "1"
        // and not the number 1.
        assertEquals("1", next.getStringExtra("id"));
    }

    /** The Discovery tab shows the square's entries; a class entry opens that class. */
    @Test
    public void discoveryOpensAClassOfTheSquare() {
        ClassScreens.signIn("101");
        HomeActivity home = ClassScreens.open(HomeActivity.class);
        ClassScreens.click(home.findViewById(R.id.tabDiscoveryLayout));
        ClassScreens.until(() -> ClassScreens.shows(home, "艾灸专题"));

        ClassScreens.tap(home, "艾灸专题");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), next.getComponent().getClassName());
        // The square's entry carries its class id the same way, here 2, so the two tests tell the
        // two sources apart.
        assertEquals("2", next.getStringExtra("id"));
    }
}
