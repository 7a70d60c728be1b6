/*
 * Hosts HomeFrament in a bare Activity and waits for its shortcut strip to show a 小游戏 entry. It
 * checks that tapping the entry leads to WebActivity, titled with the shortcut's name and loading
 * the games page from the stub server. shortcut() finds an entry in the ll_grop strip by its shown
 * text. It returns null until the strip is a ViewGroup holding that text.
 */
package com.syvavel.home.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.fragment.home.HomeFrament;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class WebActivityTest {

    /** The home tab's mini games ask the server for the game's page, which opens under its name. */
    @Test
    public void opensTheMiniGamesPage() {
        HomeTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeFrament home = new HomeFrament();
        // commitNow attaches the fragment synchronously, so its view exists for the wait that
        // follows.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Idle.until(() -> shortcut(home, "小游戏") != null);

        HomeTestSupport.tap(shortcut(home, "小游戏"));
        Intent[] open = new Intent[1];
        // The intent is started only after the server answers. The poll therefore keeps the first
        // non-null nextStarted result in a one-element array, since the lambda cannot assign a
        // local variable.
        Idle.until(() -> (open[0] = HomeTestSupport.nextStarted()) != null);
        assertEquals(WebActivity.class.getName(), open[0].getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, open[0]).setup().get();
        assertEquals("小游戏", ((TextView) page.findViewById(R.id.tv_titel)).getText().toString());
        // The shadow WebView records the last URL passed to it.
        assertEquals(StubServer.get().url() + "pages/games.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** The home tab's shortcut that shows the text. */
    static View shortcut(HomeFrament home, String text) {
        View strip = home.getView().findViewById(R.id.ll_grop);
        // This also returns null when ll_grop is not found, because a null view fails the
        // instanceof check.
        if (!(strip instanceof android.view.ViewGroup)) {
            return null;
        }
        android.view.ViewGroup shortcuts = (android.view.ViewGroup) strip;
        for (int i = 0; i < shortcuts.getChildCount(); i++) {
            // Entries are matched by shown text rather than position, so the order of the strip
            // does not matter.
            if (HomeTestSupport.shows(shortcuts.getChildAt(i), text)) {
                return shortcuts.getChildAt(i);
            }
        }
        return null;
    }
}
