/*
 * A signed-in test user opens the complete-order screen for order NO1004 and taps through to the
 * invoice form. The test fills in a name and an identity number, submits the form, and waits for
 * the success toast. It then reads the stub server's "shop" seed to check that a personal invoice
 * (type "0") was stored for that order. The order screen and the invoice screen are linked only by
 * the intent that the first one starts. The test takes that intent from the shadow and builds the
 * second screen from it.
 */
package com.syvavel.shop.ui.shop_invoice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.ui.order_state.complete.CompleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ShopInvoiceActivityTest {

    /** A complete order gets a personal invoice, sent to the order's address. */
    @Test
    public void requestsAPersonalInvoiceForACompleteOrder() {
        ShopTestUser.signIn();
        // The "id" extra picks the order the screen loads, and "state" 3 is handed to it as the
        // order's state.
        Intent toOrder = new Intent(RuntimeEnvironment.getApplication(), CompleteActivity.class).putExtra("id", "NO1004").putExtra("state", 3);
        CompleteActivity order = Robolectric.buildActivity(CompleteActivity.class, toOrder).setup().get();
        TextView number = order.findViewById(R.id.tv_order_num);
        // The order number appears only after the asynchronous load. Once it reads NO1004, the
        // order data is present, so the invoice button acts on the loaded order.
        Idle.until(() -> "NO1004".equals(number.getText().toString()));
        order.findViewById(R.id.btn_xq).performClick();
        // Under Robolectric the click only records the intent. Building the invoice screen from
        // that recorded intent gives it whatever extras the order screen put there.
        ShopInvoiceActivity invoice = Robolectric.buildActivity(ShopInvoiceActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        assertEquals("张三", invoice.tvName.getText().toString());

        ((EditText) invoice.findViewById(R.id.et_info_name)).setText("张三");
        ((EditText) invoice.findViewById(R.id.et_info_code)).setText("330106199001011234");
        // Runs the tasks the two setText calls queued on the main looper, so they have run before
        // the submit tap.
        ShadowLooper.idleMainLooper();
        invoice.findViewById(R.id.btn_up).performClick();
        // The success toast marks the end of the request, so the seed can be read safely after it.
        Idle.until(() -> "发票申请成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The seed holds invoices in the order they were stored, so index 0 is the one this test
        // applied for.
        JSONArray invoices = StubServer.get().seed("shop").getJSONArray("invoices");
        JSONObject applied = invoices.getJSONObject(0);
        assertEquals("NO1004", applied.getString("orderMasterId"));
        assertEquals("张三", applied.getString("invoiceName"));
        assertEquals("0", applied.getString("type"));
    }
}
