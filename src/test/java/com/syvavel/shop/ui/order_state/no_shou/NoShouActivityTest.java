/*
 * Robolectric test of the shipped-order screen against a stub server. It opens order NO1003 and
 * follows the first order line's tracking button into the logistics screen. There it checks the
 * two tracking steps and their content. It then confirms receipt through a dialog and checks the
 * seeded order's new state.
 */
package com.syvavel.shop.ui.order_state.no_shou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestDialogs;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.been.Logistics;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.ui.logistics.LogisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class NoShouActivityTest {

    /** A shipped order's parcel is tracked, then its receipt is confirmed and the order is complete. */
    @Test
    public void tracksTheParcelAndConfirmsReceipt() {
        ShopTestUser.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoShouActivity.class)
                .putExtra("id", "NO1003").putExtra("state", 2);
        NoShouActivity activity = Robolectric.buildActivity(NoShouActivity.class, intent).setup().get();
        // Both the order and its single line entry are loaded asynchronously, and the line must
        // exist before its row can be clicked.
        Idle.until(() -> activity.order != null && activity.orderSlaveFamte.size() == 1);

        // The tracking button sits on the first line's row, which is inflated fresh from the list
        // adapter.
        activity.myList.getAdapter().getView(0, null, activity.myList).findViewById(R.id.btn_wl).performClick();
        Intent toTracking = shadowOf(activity).getNextStartedActivity();
        // The tracking code is passed as the "code" extra to the logistics screen.
        assertEquals("ZT7300001", toTracking.getStringExtra("code"));
        LogisticsActivity tracking = Robolectric.buildActivity(LogisticsActivity.class, toTracking).setup().get();
        ListView traces = tracking.findViewById(R.id.my_list_view);
        @SuppressWarnings("unchecked")
        MyBaseAdapter<Logistics> steps = (MyBaseAdapter<Logistics>) traces.getAdapter();
        // The logistics steps load asynchronously, and two are expected.
        Idle.until(() -> steps.getCount() == 2);
        // The first step's description holds the seeded transit text.
        assertTrue(steps.getList().get(0).getDesc().contains("转运中心"));

        activity.findViewById(R.id.btn_fk).performClick();
        // The receipt confirmation is a dialog, and ShopTestDialogs taps its confirm button.
        ShopTestDialogs.tap("确定");
        Idle.until(() -> "订单已完成".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores state 3 on the third seeded order once receipt is confirmed.
        assertEquals(3, StubServer.get().seed("shop").getJSONArray("orders").getJSONObject(2).getIntValue("orderNormalState"));
    }
}
