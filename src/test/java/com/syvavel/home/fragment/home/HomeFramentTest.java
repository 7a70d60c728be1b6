/*
 * Drives the home fragment against the stub server in a Robolectric host activity. Once the
 * presenter holds more than ten items, it checks the section bar and the first row whose item type
 * is 5. It then taps that row's button and checks the intent that starts the player.
 */
package com.syvavel.home.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.ui.music_open.MusicOpenActivity;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class HomeFramentTest {

    /** The home tab loads its sections from the server; a weekly course opens the player. */
    @Test
    public void showsTheHomePageAndOpensACourse() {
        HomeTestSupport.startModule();
        HomeFrament home = show();
        // Loading is asynchronous, so the test polls until the presenter's data list grows past
        // ten entries.
        Idle.until(() -> home.homePresenter.getData().size() > 10);

        assertEquals(View.VISIBLE, home.rl_ly_grop.getVisibility());
        assertTrue(HomeTestSupport.texts(home.ll_grop).contains("中药知识"));
        // If no item has type 5, weekly stays -1 and is passed to row as it is.
        int weekly = -1;
        for (int i = 0; i < home.homePresenter.getData().size(); i++) {
            if (home.homePresenter.getData().get(i).getItemType() == 5) {
                weekly = i;
                break;
            }
        }
        View row = HomeTestSupport.row(home.recyclerView, weekly);
        assertEquals("第一讲 阴阳", ((TextView) row.findViewById(R.id.tv_titel)).getText().toString());

        // The next started intent must target MusicOpenActivity and carry course id c101 under the
        // extra cid.
        HomeTestSupport.tap(row.findViewById(R.id.btn_mzbt));
        Intent play = HomeTestSupport.nextStarted();
        assertEquals(MusicOpenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("c101", play.getStringExtra("cid"));
    }

    /**
     * setup() brings the host activity to resumed. commitNow attaches the fragment at once, so its
     * views exist before it is returned.
     */
    static HomeFrament show() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeFrament home = new HomeFrament();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }
}
