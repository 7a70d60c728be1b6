/*
 * Robolectric tests drive the regular order screen against a stub server. They place an order,
 * take it to the cashier and choose coupons. openWith opens the screen for a JSON list of order
 * lines and waits until the address and the goods details have loaded. lastOrder reads the newest
 * order from the server's seeded "shop" data, so checks after a buy see what the app sent. Both
 * helpers assume the user is already signed in.
 */
package com.syvavel.shop.ui.order_edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.ui.pay_cashier.PayCashierActivity;
import com.syvavel.shop.ui.use_coupon.UseCouponActivity;

import java.io.Serializable;
import java.util.List;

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
public class OrderEditActivityTest {

    /** The order goes to the default address, is placed, and the cashier's payment comes back unpaid. */
    @Test
    public void placesTheOrderAndItStaysUnpaidAfterThePayAttempt() {
        ShopTestUser.signIn();
        // One unit of goods g2, sku s21, so the totals below are for a single item.
        OrderEditActivity edit = openWith("[{\"id\":\"g2\",\"skuId\":\"s21\",\"goodsCount\":1}]");
        assertEquals("张三", edit.tvName.getText().toString());

        edit.findViewById(R.id.btn_buy).performClick();
        Idle.until(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent toCashier = shadowOf(edit).getNextStartedActivity();
        assertEquals(PayCashierActivity.class.getName(), toCashier.getComponent().getClassName());
        // The cashier receives the order total as a string with two decimals.
        assertEquals("26.00", toCashier.getStringExtra("money"));
        JSONObject placed = lastOrder();
        // The id handed to the cashier must be the id the server gave the newest order, which
        // links the screen to the record.
        assertEquals(toCashier.getStringExtra("id"), placed.getString("id"));
        // Right after placing, the order's state is expected to be 0; the last assertion checks
        // that it is still 0 after the failed payment.
        assertEquals(0, placed.getIntValue("orderNormalState"));
        assertEquals("文三路 1 号", placed.getString("shrAddr"));

        // Registers an installed package with one signature, so the cashier runs on a device that
        // has that app; the next test leaves it out to cover the device without it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        PayCashierActivity cashier = Robolectric.buildActivity(PayCashierActivity.class, toCashier).setup().get();
        cashier.findViewById(R.id.btn_alipay).performClick();
        // The payment choice is applied on the main looper before the save click reads it.
        ShadowLooper.idleMainLooper();
        cashier.findViewById(R.id.btn_save).performClick();
        // The stub payment fails, and only the failure toast is waited for.
        Idle.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, lastOrder().getIntValue("orderNormalState"));
    }

    /** The cashier pays by Alipay on a device without WeChat: the payment is tried, not refused. */
    @Test
    public void paysByAlipayWithoutWeChat() {
        ShopTestUser.signIn();
        OrderEditActivity edit = openWith("[{\"id\":\"g2\",\"skuId\":\"s21\",\"goodsCount\":1}]");
        edit.findViewById(R.id.btn_buy).performClick();
        Idle.until(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent toCashier = shadowOf(edit).getNextStartedActivity();

        PayCashierActivity cashier = Robolectric.buildActivity(PayCashierActivity.class, toCashier).setup().get();
        cashier.findViewById(R.id.btn_alipay).performClick();
        ShadowLooper.idleMainLooper();
        cashier.findViewById(R.id.btn_save).performClick();
        Idle.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** At checkout the usable coupon is chosen; the order is placed with it and the coupon is spent. */
    @Test
    public void aChosenCouponLowersTheOrderAndIsUsedUp() {
        ShopTestUser.signIn();
        OrderEditActivity edit = openWith("[{\"id\":\"g2\",\"skuId\":\"s21\",\"goodsCount\":2}]");
        // The coupon row is tapped only after the order list has one entry, so the picker opens
        // with data to offer.
        Idle.until(() -> edit.orders.size() == 1);

        edit.findViewById(R.id.item_start).performClick();
        // The picker is expected to be started right away by the click, with no idling.
        Intent toCoupons = shadowOf(edit).getNextStartedActivity();
        UseCouponActivity coupons = Robolectric.buildActivity(UseCouponActivity.class, toCoupons).setup().get();
        ListView list = coupons.findViewById(R.id.my_list);
        // The first coupon in the list is the seeded coupon that the later assertions read.
        shadowOf(list).performItemClick(0);
        // No idling happens between the pick and this check, so the new price must reach the order
        // screen at once. The amount is two of the 26.00 single-unit total less the 10 coupon
        // money: 52.00 − 10 = 42.00.
        assertEquals("¥ 42.00", edit.tvPrice.getText().toString());

        // Pending UI work from the coupon pick is run so the buy click sees the coupon.
        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.btn_buy).performClick();
        Idle.until(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals("42.00", shadowOf(edit).getNextStartedActivity().getStringExtra("money"));
        assertEquals("10", lastOrder().getString("orderCouponMoney"));
        JSONObject coupon = StubServer.get().seed("shop").getJSONArray("coupons").getJSONObject(0);
        // Placing the order changes the seeded coupon's status from its earlier value to 1.
        assertEquals(1, coupon.getIntValue("userCouponsStatus"));
    }

    /** A chosen coupon worth less than one yuan shows its deduction on the coupon row. */
    @Test
    public void aChosenCouponUnderOneYuanShowsItsAmount() {
        ShopTestUser.signIn();
        // The seed is overridden before the screen opens, so the coupon list loads the 0.50 value.
        StubServer.get().seed("shop").getJSONArray("coupons").getJSONObject(0).put("userCouponsMoney", "0.50");
        OrderEditActivity edit = openWith("[{\"id\":\"g2\",\"skuId\":\"s21\",\"goodsCount\":2}]");
        Idle.until(() -> edit.orders.size() == 1);

        edit.findViewById(R.id.item_start).performClick();
        Intent toCoupons = shadowOf(edit).getNextStartedActivity();
        UseCouponActivity coupons = Robolectric.buildActivity(UseCouponActivity.class, toCoupons).setup().get();
        shadowOf((ListView) coupons.findViewById(R.id.my_list)).performItemClick(0);
        // The coupon row shows the deduction with a minus sign and keeps the decimals below one
        // yuan.
        assertEquals("-¥ 0.50", edit.itemStart.getText().toString());
    }

    /**
     * Parses the lines into ShopDetail objects, passes them as the "list" extra with "iscar"
     * false, and waits until the address and the first line's goods name have loaded. The final
     * idle applies UI updates that the loads posted.
     */
    static OrderEditActivity openWith(String lines) {
        List<ShopDetail> list = JSON.parseArray(lines, ShopDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderEditActivity.class)
                .putExtra("list", (Serializable) list).putExtra("iscar", false);
        OrderEditActivity edit = Robolectric.buildActivity(OrderEditActivity.class, intent).setup().get();
        Idle.until(() -> edit.Maddress != null && edit.list.get(0).getGoodsName() != null);
        ShadowLooper.idleMainLooper();
        return edit;
    }

    /**
     * Returns the newest order, which is the last element of the live seeded array; an empty array
     * gives index -1 and fails.
     */
    static JSONObject lastOrder() {
        JSONArray orders = StubServer.get().seed("shop").getJSONArray("orders");
        return orders.getJSONObject(orders.size() - 1);
    }
}
