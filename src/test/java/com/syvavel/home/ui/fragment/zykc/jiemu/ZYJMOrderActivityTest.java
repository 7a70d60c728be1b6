/*
 * Tests album al2's detail screen and its catalogue. Picking the second catalogue entry must
 * narrow the course page to that entry's courses. In the other test, a seek event for course c201
 * makes the course adapter's handler hold message 1. Once the album is finished and the main
 * looper has run for a second, no such message may remain. course page text is read through
 * courses, which lays out the whole root first.
 */
package com.syvavel.home.ui.fragment.zykc.jiemu;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.home.ui.zykc_detail.ZYKCDetailActivity;
import com.syvavel.lib_home.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class ZYJMOrderActivityTest {

    /** An album with a catalogue; picking an entry of the catalogue lists just its courses. */
    @Test
    public void picksACatalogueEntryOfAnAlbum() {
        HomeTestSupport.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZYKCDetailActivity.class).putExtra("id", "al2");
        ZYKCDetailActivity album = Robolectric.buildActivity(ZYKCDetailActivity.class, open).setup().get();
        View page = album.findViewById(R.id.fl_yshw_pager);
        // Both courses must show before the filter, so the later absence check means something.
        Idle.until(() -> courses(page).contains("春养肝") && courses(page).contains("夏养心"));

        HomeTestSupport.tap(album, R.id.tv_zj_xj);
        Intent catalogue = HomeTestSupport.nextStarted();
        assertEquals(ZYJMOrderActivity.class.getName(), catalogue.getComponent().getClassName());
        ZYJMOrderActivity order = Robolectric.buildActivity(ZYJMOrderActivity.class, catalogue).setup().get();
        // The container is laid out so its first child exists. The grid inside is then laid out on
        // its own, because grid children appear only after layout.
        HomeTestSupport.layOut(order.my_content);
        GridView entries = order.my_content.getChildAt(0).findViewById(R.id.my_grad_view);
        HomeTestSupport.layOut(entries);
        // Checks the label of child 1 so the click below hits the intended entry.
        assertEquals("夏", HomeTestSupport.texts(entries.getChildAt(1)).get(0));
        entries.performItemClick(entries.getChildAt(1), 1, 1);

        Idle.until(() -> courses(page).contains("夏养心") && !courses(page).contains("春养肝"));
    }

    /** The playing course's icon stops animating once the album screen is left. */
    @Test
    public void thePlayingIconStopsWhenTheAlbumIsLeft() {
        HomeTestSupport.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZYKCDetailActivity.class).putExtra("id", "al2");
        ZYKCDetailActivity album = Robolectric.buildActivity(ZYKCDetailActivity.class, open).setup().get();
        View page = album.findViewById(R.id.fl_yshw_pager);
        Idle.until(() -> courses(page).contains("春养肝"));
        CourseList playing = new CourseList();
        playing.setId("c201");
        // Posting the seek event with course id c201 is what leads the adapter to queue message 1,
        // as the wait below confirms.
        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_SEEK, playing));
        ZYKCJieMuAdapter adapter = ((ZykcJieMuFrament) album.getFragmentManager().findFragmentById(R.id.fl_yshw_pager)).muAdapter;
        Idle.until(() -> adapter.mhandler.hasMessages(1));

        album.finish();
        // Running the main looper for a second lets any delayed re-post happen before the handler
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(adapter.mhandler.hasMessages(1));
    }

    /**
     * Lays out from the root because the page's children are only measured with their parents.
     */
    static List<String> courses(View page) {
        HomeTestSupport.layOut(page.getRootView());
        return HomeTestSupport.texts(page);
    }
}
