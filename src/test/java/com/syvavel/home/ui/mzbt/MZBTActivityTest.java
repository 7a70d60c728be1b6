/*
 * Opens the weekly list screen with typeId w1 and waits for its two courses. It then taps the
 * second course's button and checks that the player starts for c102 and that w1 is stored as the
 * album id in SPUtil.
 */
package com.syvavel.home.ui.mzbt;

import android.content.Intent;
import android.view.View;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.home.ui.music_open.MusicOpenActivity;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class MZBTActivityTest {

    /** A curated list (每周必听) shows its courses; a course opens the player in that list. */
    @Test
    public void playsACourseOfTheWeeklyList() {
        HomeTestSupport.signIn();
        // typeId picks the list on the stub server, and titel is the header text.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MZBTActivity.class)
                .putExtra("typeId", "w1").putExtra("titel", "每周必听");
        MZBTActivity weekly = Robolectric.buildActivity(MZBTActivity.class, open).setup().get();
        Idle.until(() -> weekly.presenter.getData().size() == 2);
        // Row 1 is used so the test shows the tapped row's own course id is sent, not the first
        // row's.
        View second = HomeTestSupport.row(weekly.recyclerView, 1);
        assertTrue(HomeTestSupport.texts(second).contains("第二讲 五行"));

        HomeTestSupport.tap(second.findViewById(R.id.btn_mzbt));
        Intent play = HomeTestSupport.nextStarted();
        assertEquals(MusicOpenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("c102", play.getStringExtra("cid"));
        // Choosing a course from the list stores the list's typeId as the current album id.
        assertEquals("w1", SPUtil.getInstance().getAlbumId());
    }
}
