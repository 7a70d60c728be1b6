/*
 * Tests the growth history list against the stub server. It covers the first page, and a load-more
 * whose request fails, after which the next pull must ask for the same page again. The second test
 * swaps the growth-detail route for one that throws, then re-registers UserEndpoints in finally,
 * so the route comes back even if waiting fails.
 */
package com.syvavel.user.ui.growth_list;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvavel.user.R;
import com.syvavel.user.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;
import stubserver.UserEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class GrowthListActivityTest {

    @Test
    public void listsThisMonthsGrowth() {
        Session.logIn("13800000001", "a123456");
        GrowthListActivity activity = Robolectric.buildActivity(GrowthListActivity.class).setup().get();
        Idle.until(() -> activity.my_list.getAdapter().getCount() == 2);
        // getView(1, ...) builds the second row straight from the adapter, with no list layout
        // needed.
        View row = activity.my_list.getAdapter().getView(1, null, activity.my_list);
        assertEquals("收听课程", ((TextView) row.findViewById(R.id.item_type)).getText().toString());
        assertEquals("+10", ((TextView) row.findViewById(R.id.item_money)).getText().toString());
        // The total field reads "15" for this account's seed data.
        assertEquals("15", activity.tvMoney.getText().toString());
    }

    /** A page whose load fails is asked for again on the next pull, so its rows still show. */
    @Test
    public void aFailedLoadMoreAsksForThatPageAgain() {
        Session.logIn("13800000001", "a123456");
        GrowthListActivity activity = Robolectric.buildActivity(GrowthListActivity.class).setup().get();
        Idle.until(() -> activity.my_list.getAdapter().getCount() == 2);
        activity.presenter.limit = 1; // the two rows are now two pages, so page 2 is there to load

        StubServer.get().route("app-server/userGrowth/app/getUserGrowthDetail", request -> {
            throw new java.io.IOException("connection reset");
        });
        try {
            // autoLoadMore returns true when it starts a load; the throwing route makes that load
            // end with the network-failure toast.
            assertTrue(activity.refreshLayout.autoLoadMore());
            Idle.until(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            new UserEndpoints().register(StubServer.get());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the footer closes after 2 s
        // The second pull asks for page 2 again; success adds one row, 2 + 1 = 3, and index 2 is
        // the fetched row.
        assertTrue(activity.refreshLayout.autoLoadMore());
        Idle.until(() -> activity.my_list.getAdapter().getCount() == 3);
        View row = activity.my_list.getAdapter().getView(2, null, activity.my_list);
        assertEquals("收听课程", ((TextView) row.findViewById(R.id.item_type)).getText().toString());
    }
}
