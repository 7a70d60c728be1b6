/*
 * Robolectric tests check the flash-sale list against a stub server. The first test buys the
 * running sale's goods through the spec picker and the order screen. The second sets a reminder on
 * the coming sale and then takes it back. The third shows that a sold-out goods cannot be bought.
 * Each test signs in, builds the list activity and polls with Idle.until until the adapter is
 * filled, because the list loads asynchronously. Assertions read both the screens and the stub
 * server's seeded "shop" data, which the app's requests change.
 */
package com.syvavel.shop.ui.miao_sha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.ui.car.addcar.AddCarActivity;
import com.syvavel.shop.ui.order_edit.OrderEditActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class MiaoShaListActivityTest {

    /** The running flash sale offers its goods at the sale price, and the order is charged that price. */
    @Test
    public void buysFromTheRunningSaleAtTheSalePrice() {
        ShopTestUser.signIn();
        MiaoShaListActivity sale = Robolectric.buildActivity(MiaoShaListActivity.class).setup().get();
        // Loading is asynchronous, so the test polls until exactly one goods is listed for the tab
        // that is selected on open.
        Idle.until(() -> sale.myBaseAdapter.getCount() == 1);
        assertEquals("枸杞菊花茶", sale.myBaseAdapter.getList().get(0).getGoodsName());
        // The row is inflated fresh from the adapter, so its label reflects the adapter's data at
        // this moment.
        TextView buy = row(sale).findViewById(R.id.tv_qg);
        assertEquals("立即抢购", buy.getText().toString());

        buy.performClick();
        // The click may start the next screen only after background work, so the test polls with
        // peek, which leaves the intent queued for getNextStartedActivity to take.
        Idle.until(() -> shadowOf(sale).peekNextStartedActivity() != null);
        Intent toSpecs = shadowOf(sale).getNextStartedActivity();
        assertEquals(AddCarActivity.class.getName(), toSpecs.getComponent().getClassName());
        // The "type" extra defaults to 0 when absent, so reading 1 proves the sale list set it.
        assertEquals(1, toSpecs.getIntExtra("type", 0));
        ShopDetail goods = (ShopDetail) toSpecs.getSerializableExtra("shop");
        // The sale price travels inside the serialized goods, on its first sku's VIP price, and
        // the spec screen then shows it with a currency sign.
        assertEquals("19.90", goods.getSecKillGoodsSkuAppModels().get(0).getSkuVipPrice());
        AddCarActivity specs = Robolectric.buildActivity(AddCarActivity.class, toSpecs).setup().get();
        assertEquals("¥19.90", ((TextView) specs.findViewById(R.id.tv_left)).getText().toString());

        specs.findViewById(R.id.btn_buy).performClick();
        // The order screen is expected to be started within 400 ms of main-looper time after the
        // buy click, with no polling.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Intent toOrder = shadowOf(specs).getNextStartedActivity();
        assertEquals(OrderEditActivity.class.getName(), toOrder.getComponent().getClassName());
        OrderEditActivity order = Robolectric.buildActivity(OrderEditActivity.class, toOrder).setup().get();
        // The order screen fills its address block from the server, so the test waits for the
        // seeded recipient before buying.
        Idle.until(() -> "张三".equals(((TextView) order.findViewById(R.id.tv_name)).getText().toString()));
        Idle.quiet();
        order.findViewById(R.id.btn_buy).performClick();
        Idle.until(() -> shadowOf(order).peekNextStartedActivity() != null);
        // The cashier is handed the sale price as the amount to charge, not a regular price.
        assertEquals("19.90", shadowOf(order).getNextStartedActivity().getStringExtra("money"));
        // The purchase is checked on the server side through the seeded sold count of the first
        // sale's first goods.
        JSONObject item = StubServer.get().seed("shop").getJSONArray("seckills").getJSONObject(0).getJSONArray("goods").getJSONObject(0);
        assertEquals(3, item.getIntValue("sold"));
    }

    /** For the sale still to come the user asks to be reminded, and can take it back. */
    @Test
    public void asksToBeRemindedOfTheComingSale() {
        ShopTestUser.signIn();
        MiaoShaListActivity sale = Robolectric.buildActivity(MiaoShaListActivity.class).setup().get();
        Idle.until(() -> sale.myBaseAdapter.getCount() == 1);
        // The second child of the tab strip selects the coming sale, which reloads the adapter
        // with its goods.
        sale.ll_grop.getChildAt(1).performClick();
        Idle.until(() -> "四神汤料包".equals(sale.myBaseAdapter.getList().get(0).getGoodsName()));
        TextView remind = row(sale).findViewById(R.id.tv_qg);
        assertEquals("提醒我", remind.getText().toString());

        remind.performClick();
        Idle.until(() -> "设置提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toast can appear before the item's subscribe flag flips, so the test waits for the
        // flag as well.
        Idle.until(() -> sale.myBaseAdapter.getList().get(0).getIsSubscribe() == 1);
        // Idling lets posted UI work finish before the row is rebuilt, so the label is read after
        // the change.
        ShadowLooper.idleMainLooper();
        TextView cancel = row(sale).findViewById(R.id.tv_qg);
        assertEquals("取消提醒", cancel.getText().toString());
        cancel.performClick();
        Idle.until(() -> "已取消提醒".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A sold-out goods of the running sale shows so and is not bought. */
    @Test
    public void aSoldOutGoodsCannotBeBought() {
        ShopTestUser.signIn();
        // The seed is changed after sign-in and before the activity is built, so the very first
        // load already sees sold equal to stock.
        JSONObject sold = StubServer.get().seed("shop").getJSONArray("seckills").getJSONObject(0).getJSONArray("goods").getJSONObject(0);
        sold.put("sold", sold.getIntValue("stock"));
        MiaoShaListActivity sale = Robolectric.buildActivity(MiaoShaListActivity.class).setup().get();
        Idle.until(() -> sale.myBaseAdapter.getCount() == 1);
        TextView label = row(sale).findViewById(R.id.tv_qg);
        assertEquals("已售罄", label.getText().toString());
        label.performClick();
        // Any work posted by the click runs here, so the null check below cannot pass only because
        // the start is still pending.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(sale).getNextStartedActivity());
    }

    /**
     * Inflates row 0 with no recycled view each time, so callers must call it again after data
     * changes to see new labels.
     */
    private static View row(MiaoShaListActivity sale) {
        return sale.myBaseAdapter.getView(0, null, sale.my_list);
    }
}
