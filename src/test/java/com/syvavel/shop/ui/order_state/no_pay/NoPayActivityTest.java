/*
 * Robolectric test of the unpaid-order screen against a stub server. It opens order NO1001,
 * cancels it through the confirmation dialog and checks both the screen and the seeded order. The
 * open helper builds the screen with fixed extras and waits until the order has loaded.
 */
package com.syvavel.shop.ui.order_state.no_pay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.syvavel.shop.ShopTestDialogs;
import com.syvavel.shop.ShopTestUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class NoPayActivityTest {

    /** An unpaid order is shown with its amount and cancelled; it is then cancelled on the server too. */
    @Test
    public void cancelsAnUnpaidOrder() {
        ShopTestUser.signIn();
        NoPayActivity activity = open("NO1001");
        assertEquals("等待支付", activity.tv_tv_titel.getText().toString());
        // The amount comes from the loaded order.
        assertEquals("35.00", activity.tv_order_price.getText().toString());

        activity.btn_xq.performClick();
        // The cancel button asks for confirmation, and ShopTestDialogs taps the confirm button.
        ShopTestDialogs.tap("确定");
        // The delete button appearing marks the end of the asynchronous cancel.
        Idle.until(() -> activity.btn_del.getVisibility() == View.VISIBLE);
        assertEquals("已取消", activity.tv_tv_titel.getText().toString());
        // The server stores state 4 on the first seeded order after the cancel.
        assertEquals(4, StubServer.get().seed("shop").getJSONArray("orders").getJSONObject(0).getIntValue("orderNormalState"));
    }

    /**
     * Opens the screen with "state" 1 and "payState" 0 and waits until the order field is set by
     * the load.
     */
    static NoPayActivity open(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoPayActivity.class)
                .putExtra("id", orderNo).putExtra("state", 1).putExtra("money", "").putExtra("payState", 0);
        NoPayActivity activity = Robolectric.buildActivity(NoPayActivity.class, intent).setup().get();
        Idle.until(() -> activity.order != null);
        return activity;
    }
}
