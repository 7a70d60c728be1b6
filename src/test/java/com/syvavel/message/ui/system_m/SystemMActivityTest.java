/*
 * Robolectric test of SystemMActivity's paging, read through mList and presenter.start: after
 * sign-in the first page holds ten notices, a load-more brings the total to 12, and a further
 * load-more changes nothing.
 */
package com.syvavel.message.ui.system_m;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvavel.message.R;
import com.syvavel.message.tools.MessageTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import stubserver.Idle;
import stubserver.StubServerRunner;

/** The system notices of the signed-in user, ten a page. */
@RunWith(StubServerRunner.class)
public class SystemMActivityTest {

    @Test
    public void listsTheNoticesAndLoadsTheRestOnLoadMore() {
        MessageTestSupport.login();
        SystemMActivity activity = Robolectric.buildActivity(SystemMActivity.class).setup().get();

        Idle.until(() -> activity.mList.size() == 10);
        View row = activity.myListView.getAdapter().getView(0, null, activity.myListView);
        assertEquals("系统通知1", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2024-03-12", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.GONE, activity.iv_null.getVisibility());

        activity.refreshLayout.autoLoadMore();
        Idle.until(() -> activity.mList.size() == 12);
        // Advances the main looper's clock by two seconds so delayed work from the finished
        // load-more runs before the next one starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // 12 notices fit in two pages: a third load-more asks for nothing
        activity.refreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Worked numbers: 12 notices at ten a page make pages of 10 and 2, so start stays at 2 and
        // mList at 12.
        assertEquals(2, activity.presenter.start);
        assertEquals(12, activity.mList.size());
    }
}
