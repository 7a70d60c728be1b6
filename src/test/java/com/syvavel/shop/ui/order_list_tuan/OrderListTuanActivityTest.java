/*
 * Robolectric test of the group-buy order list against a stub server. It opens the list for group
 * gp1 and checks the group price shown on its row. It then follows the row into the group's detail
 * page and reads the count of places still open. It ends by checking that a group still open
 * starts no further screen.
 */
package com.syvavel.shop.ui.order_list_tuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.ui.tuan_down_detail.TuanDownDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class OrderListTuanActivityTest {

    /** My open group buy is listed at its group price, and its page tells how many people it still needs. */
    @Test
    public void followsAnOpenGroupBuy() {
        ShopTestUser.signIn();
        // The "id" extra selects which group's orders are listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListTuanActivity.class).putExtra("id", "gp1");
        OrderListTuanActivity groups = Robolectric.buildActivity(OrderListTuanActivity.class, intent).setup().get();
        Idle.until(() -> groups.myBaseAdapter.getCount() == 1);
        // The row is inflated fresh from the adapter, so its text reflects the loaded data.
        android.view.View row = groups.myBaseAdapter.getView(0, null, groups.my_list);
        assertEquals("拼团价 : ¥ 25.00", ((TextView) row.findViewById(R.id.tv_shop_deltil)).getText().toString());

        row.findViewById(R.id.ll_grop).performClick();
        // The row click is expected to start the group page synchronously, carrying the group id.
        Intent toGroup = shadowOf(groups).getNextStartedActivity();
        assertEquals("gp1", toGroup.getStringExtra("groupsId"));
        TuanDownDetailActivity group = Robolectric.buildActivity(TuanDownDetailActivity.class, toGroup).setup().get();
        // The count is filled asynchronously, and two places are still open in gp1.
        Idle.until(() -> "2".equals(((TextView) group.findViewById(R.id.tv_num)).getText().toString()));
        // Posted work runs here, so a screen started after loading would show up in the check
        // below.
        ShadowLooper.idleMainLooper();
        // still open: the group page stays, no order screen is opened
        assertNull(shadowOf(group).getNextStartedActivity());
    }
}
