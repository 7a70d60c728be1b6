/*
 * Robolectric test that follows an assist purchase against a stub server. It opens the assist
 * detail for goods g1 and waits for the assist price. It then moves to the assist order screen and
 * places the order. The unpaid-order screen it reaches should show that same price. It also checks
 * that the seeded assist record now points at the new order.
 */
package com.syvavel.shop.ui.order_edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.ui.order_state.no_pay.NoPayActivity;
import com.syvavel.shop.ui.zhuli_down_detail.ZhuLiDownDetailActivity;

import java.io.Serializable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class OrderZhuLiEditActivityTest {

    /** The assist the friends made succeed is bought at the assist price. */
    @Test
    public void aSucceededAssistIsBoughtAtTheAssistPrice() {
        ShopTestUser.signIn();
        List<ShopDetail> list = JSON.parseArray("[{\"id\":\"g1\",\"skuId\":\"s12\",\"goodsCount\":1}]", ShopDetail.class);
        // The assist detail takes the same "list" extra as the order screens, with one unit of
        // goods g1 on sku s12.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuLiDownDetailActivity.class).putExtra("list", (Serializable) list);
        ZhuLiDownDetailActivity assist = Robolectric.buildActivity(ZhuLiDownDetailActivity.class, intent).setup().get();
        TextView price = assist.findViewById(R.id.tv_num);
        // The price field is filled asynchronously, so the test waits for the assist price with
        // its unit suffix.
        Idle.until(() -> "59.00元".equals(price.getText().toString()));
        View buy = assist.findViewById(R.id.btn_ljgm2);
        // The buy button is visible here because the seeded assist has succeeded.
        assertEquals(View.VISIBLE, buy.getVisibility());

        ShadowLooper.idleMainLooper();
        buy.performClick();
        Idle.until(() -> shadowOf(assist).peekNextStartedActivity() != null);
        Intent toOrder = shadowOf(assist).getNextStartedActivity();
        // The assist id travels to the order screen, which uses it to price the order.
        assertEquals("as1", toOrder.getStringExtra("assistId"));
        OrderZhuLiEditActivity edit = Robolectric.buildActivity(OrderZhuLiEditActivity.class, toOrder).setup().get();
        // The test waits until the address and the assist price of 59.00 are both loaded before
        // buying.
        Idle.until(() -> edit.Maddress != null && "59.00".equals(edit.list.get(0).getGoodsSpecificationsVipPrice()));

        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.btn_buy).performClick();
        Idle.until(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(edit).getNextStartedActivity();
        // This flow goes to the unpaid-order screen instead of a cashier.
        assertEquals(NoPayActivity.class.getName(), toPay.getComponent().getClassName());
        JSONObject started = StubServer.get().seed("shop").getJSONArray("assists").getJSONObject(0);
        // The seeded assist's orderId is set to the order the app placed, which links the assist
        // to its purchase.
        assertEquals(toPay.getStringExtra("id"), started.getString("orderId"));
        NoPayActivity pay = Robolectric.buildActivity(NoPayActivity.class, toPay).setup().get();
        TextView charged = pay.findViewById(R.id.tv_order_price);
        Idle.until(() -> "59.00".equals(charged.getText().toString()));
    }
}
