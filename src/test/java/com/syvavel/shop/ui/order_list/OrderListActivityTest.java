/*
 * Robolectric test of the order list tabs against a stub server. It waits for the tab fragments to
 * exist and checks that the all-orders tab lists four orders, newest first. It then switches the
 * pager to the unpaid tab and opens its single order for paying. The orders helper reads a tab's
 * list from the adapter on its ListView.
 */
package com.syvavel.shop.ui.order_list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.been.Order;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.ui.order_list.frament.AllOrderListFrament;
import com.syvavel.shop.ui.order_state.no_pay.NoPayActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class OrderListActivityTest {

    /** All orders are listed newest first; the unpaid tab holds the one to pay, which opens for paying. */
    @Test
    public void listsTheOrdersAndOpensTheUnpaidOne() {
        ShopTestUser.signIn();
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The main looper is run for 300 ms so the pager creates its fragments before the
        // fragments list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AllOrderListFrament all = (AllOrderListFrament) activity.fragments.get(0);
        Idle.until(() -> orders(all).size() == 4);
        // Newest first means the highest order number comes first.
        assertEquals("NO1004", orders(all).get(0).getId());

        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(1);
        AllOrderListFrament unpaid = (AllOrderListFrament) activity.fragments.get(1);
        Idle.until(() -> orders(unpaid).size() == 1);
        assertEquals("NO1001", orders(unpaid).get(0).getId());

        ListView rows = unpaid.getView().findViewById(R.id.my_list);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.rl_item_click).performClick();
        // No idling happens after the row click, so the next screen must be started synchronously.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("NO1001", next.getStringExtra("id"));
    }

    /**
     * Gives an empty list while a tab has no adapter yet, so Idle.until can poll before loading
     * without a null pointer.
     */
    @SuppressWarnings("unchecked")
    private static List<Order> orders(AllOrderListFrament tab) {
        ListView rows = tab.getView().findViewById(R.id.my_list);
        return rows.getAdapter() == null ? new ArrayList<Order>() : ((MyBaseAdapter<Order>) rows.getAdapter()).getList();
    }
}
