/*
 * Robolectric tests cover the group-buy order screen against a stub server. The order helper has
 * the signed-in user order one unit of g2 as a group buy and stamps the resulting group order as
 * paid in the seeded data. The first test calls that helper for two users and follows the shared
 * group through its detail and order pages. The second test opens a product without a running
 * group buy, picks an address through EventBus and tries to buy without choosing a tier.
 */
package com.syvavel.shop.ui.order_edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.been.Address;
import com.syvavel.shop.been.ShopAddressEvent;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.ui.order_tuan_detail.OrderTuanDetailActivity;
import com.syvavel.shop.ui.tuan_down_detail.TuanDownDetailActivity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class OrderTuanEditActivityTest {

    /** One user starts a group buy, another joins it, and the group's pages show them both. */
    @Test
    public void aGroupBuyStartedByOneUserIsJoinedByAnother() {
        ShopTestUser.signIn();
        // Signing in as a second user between the two orders makes the second order a join rather
        // than a new group, which the groupsId check confirms.
        JSONObject first = order();
        ShopTestUser.signIn("u1001", "13800000002", "李四");
        JSONObject second = order();
        assertEquals(first.getString("groupsId"), second.getString("groupsId"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuanDownDetailActivity.class)
                .putExtra("groupsId", second.getString("groupsId")).putExtra("parentId", "");
        TuanDownDetailActivity group = Robolectric.buildActivity(TuanDownDetailActivity.class, intent).setup().get();
        // three to a group, two in it: one place left
        TextView places = group.findViewById(R.id.tv_num);
        Idle.until(() -> "1".equals(places.getText().toString()));

        // Pending UI work is run so the order button's handler is in place before the click.
        ShadowLooper.idleMainLooper();
        group.findViewById(R.id.btn_ck_order).performClick();
        Idle.until(() -> shadowOf(group).peekNextStartedActivity() != null);
        Intent toOrder = shadowOf(group).getNextStartedActivity();
        // The order page opened from the group is the joining user's own order.
        assertEquals(second.getString("id"), toOrder.getStringExtra("id"));
        OrderTuanDetailActivity page = Robolectric.buildActivity(OrderTuanDetailActivity.class, toOrder).setup().get();
        TextView lacking = page.findViewById(R.id.item_order_id);
        // The count of missing people matches the one free place shown on the group page.
        Idle.until(() -> "差1 人拼成".equals(lacking.getText().toString()));
        // The price shown is the group price that the order helper waits for.
        assertEquals("¥ 20.00", ((TextView) page.findViewById(R.id.tv_price)).getText().toString());
    }

    /** A product with no running group buy is listed, and buying it after picking an address asks for a tier. */
    @Test
    public void withoutAGroupBuyTheProductIsListedAndBuyingAsksForATier() {
        ShopTestUser.signIn();
        List<ShopDetail> list = JSON.parseArray("[{\"id\":\"g1\",\"skuId\":\"s12\",\"goodsCount\":1}]", ShopDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTuanEditActivity.class)
                .putExtra("list", (Serializable) list).putExtra("iscar", false);
        OrderTuanEditActivity edit = Robolectric.buildActivity(OrderTuanEditActivity.class, intent).setup().get();
        // For goods g1 the screen opens a dialog, and the test waits for it because it appears
        // only after loading.
        Idle.until(() -> ShadowDialog.getLatestDialog() != null);
        // Tapping btn_zdl in the dialog dismisses it and leaves the product listed as a single
        // row.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_zdl).performClick();
        assertEquals(1, edit.myBaseAdapter.getCount());

        // The seeded first address is posted on the default EventBus with type 2, which the screen
        // takes as the picked address.
        Address address = StubServer.get().seed("shop").getJSONArray("addresses").getJSONObject(0).toJavaObject(Address.class);
        EventBus.getDefault().post(new ShopAddressEvent(2, address));
        edit.findViewById(R.id.btn_buy).performClick();
        // Both checks run right after the click, so the refusal is synchronous and the screen does
        // not close.
        assertEquals("请选择拼团人数!", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /** The signed-in user orders the group buy of g2 and pays (the payment service tells the server so). */
    private static JSONObject order() {
        List<ShopDetail> list = JSON.parseArray("[{\"id\":\"g2\",\"skuId\":\"s21\",\"goodsCount\":1}]", ShopDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTuanEditActivity.class)
                .putExtra("list", (Serializable) list).putExtra("iscar", false);
        OrderTuanEditActivity edit = Robolectric.buildActivity(OrderTuanEditActivity.class, intent).setup().get();
        // The test waits until the address and the group price of 20.00 have both loaded, because
        // buying needs both.
        Idle.until(() -> edit.Maddress != null && "20.00".equals(edit.list.get(0).getGoodsSpecificationsVipPrice()));
        ShadowLooper.idleMainLooper();
        // orders is the live seeded array, so its size grows when the server stores the new group
        // order; before marks where that order will be.
        JSONArray orders = StubServer.get().seed("shop").getJSONArray("groupOrders");
        int before = orders.size();
        edit.findViewById(R.id.btn_buy).performClick();
        Idle.until(() -> orders.size() == before + 1);
        JSONObject placed = orders.getJSONObject(before);
        // The presenter's paygropsId must match the new order's group before that order is used.
        Idle.until(() -> placed.getString("groupsId").equals(edit.presenter.paygropsId));
        // A payTime is set directly on the seeded record, so later server reads treat this order
        // as paid.
        placed.put("payTime", new Date());
        return placed;
    }
}
