/*
 * Robolectric test of a refund request against a stub server. It opens the paid but unshipped
 * order NO1002 and starts a refund from it. It picks a reason in the reason list, enters the
 * details and submits. It checks that the seeded returns array holds a matching record.
 */
package com.syvavel.shop.ui.order_tui_request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.ui.order_state.no_pay.NoPayActivity;
import com.syvavel.shop.ui.order_tui_select.OrderTuiSelectActivity;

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
public class OrderTuiRequestActivityTest {

    /** A paid order not yet shipped is sent back with a reason and details; the return is on record. */
    @Test
    public void requestsARefundOfAPaidOrder() {
        ShopTestUser.signIn();
        // The order is opened with "state" 1 and no money extra, and its own load decides the
        // title.
        Intent toOrder = new Intent(RuntimeEnvironment.getApplication(), NoPayActivity.class).putExtra("id", "NO1002").putExtra("state", 1);
        NoPayActivity order = Robolectric.buildActivity(NoPayActivity.class, toOrder).setup().get();
        TextView title = order.findViewById(R.id.tv_tv_titel);
        // The title shows the awaiting-shipment text only once the order has loaded, which also
        // enables the refund button.
        Idle.until(() -> "待发货".equals(title.getText().toString()));
        order.findViewById(R.id.btn_th).performClick();
        OrderTuiRequestActivity request = Robolectric.buildActivity(OrderTuiRequestActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();

        // The reason button starts the reason list, and the started intent is fed straight into a
        // new activity.
        request.findViewById(R.id.btn_type).performClick();
        OrderTuiSelectActivity reasons = Robolectric.buildActivity(OrderTuiSelectActivity.class, shadowOf(request).getNextStartedActivity()).setup().get();
        ListView list = reasons.findViewById(R.id.listView);
        shadowOf(list).performItemClick(1);
        // The expected label is read from the adapter, so the test does not depend on the reason
        // wording.
        String reason = (String) list.getAdapter().getItem(1);
        // Confirming hands the reason back, and the request screen's button shows it at once with
        // no idling.
        reasons.findViewById(R.id.btn_buy).performClick();
        assertEquals(reason, request.btn_type.getText().toString());

        ((EditText) request.findViewById(R.id.et_edit)).setText("不想要了");
        // Pending UI work is run so the typed details are in place before submitting.
        ShadowLooper.idleMainLooper();
        request.findViewById(R.id.btn_up).performClick();
        Idle.until(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray returns = StubServer.get().seed("shop").getJSONArray("returns");
        // The newest return record is the last element of the live seeded array.
        JSONObject ret = returns.getJSONObject(returns.size() - 1);
        assertEquals("NO1002", ret.getString("orderMasterId"));
        assertEquals("不想要了", ret.getString("returnReason"));
        // returnGoodsType is 0 for this request, which is a refund for goods not yet shipped.
        assertEquals(0, ret.getIntValue("returnGoodsType"));
    }
}
