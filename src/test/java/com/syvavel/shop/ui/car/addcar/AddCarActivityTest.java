/*
 * Robolectric tests of the add-to-cart screen against the stub server, reached the way a user
 * reaches it. A goods detail screen is opened for an id, its add-to-cart button is clicked, and
 * the intent it starts is used to build the add screen. The tests pick a spec chip and a count,
 * then either read the cart back as JSON from SPUtil or check the buy button's label. One test
 * edits the stub server's seed before any screen opens, so the server answers with a spec whose
 * stock is zero.
 */
package com.syvavel.shop.ui.car.addcar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.ui.shopdetail.ShopDetailActivity;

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
public class AddCarActivityTest {

    /** From a goods item, the gift-box spec is chosen, two are asked for, and the cart keeps them. */
    @Test
    public void aChosenSpecAndCountGoIntoTheCart() {
        ShopTestUser.signIn();
        AddCarActivity add = openedFromGoods("g1");
        assertEquals("加入购物车", add.btnBuy.getText().toString());

        // Child 1 of the spec layout is the second chip; the cart checks below expect it to stand
        // for sku s12.
        add.fl_remen.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // Starting from 1, one press of the add button makes the count 2.
        add.findViewById(R.id.btn_add).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", add.et_num.getText().toString());
        add.btnBuy.performClick();

        List<ShopDetail> cart = JSON.parseArray(SPUtil.getInstance().getShopCar(), ShopDetail.class);
        assertEquals(1, cart.size());
        assertEquals("s12", cart.get(0).getSkuId());
        assertEquals(2, cart.get(0).getGoodsCount());
    }

    /** A spec that has run out is chosen: the box shows 1, nothing can be bought, and the screen stays up. */
    @Test
    public void aSpecOutOfStockCanBeChosen() {
        ShopTestUser.signIn();
        // Sets stock 0 on the second sku of the first seeded goods; this has to happen before
        // openedFromGoods, because the screens read the seed as they load.
        StubServer.get().seed("shop").getJSONArray("goods").getJSONObject(0).getJSONArray("skus").getJSONObject(1).put("goodsStock", 0);
        AddCarActivity add = openedFromGoods("g1");

        add.fl_remen.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", add.et_num.getText().toString());
        assertEquals("库存不足", add.btnBuy.getText().toString());
    }

    /**
     * Opens the detail screen for goodsId and waits until the stock view holds more than two
     * characters, which marks the load as finished. It then clicks add-to-cart and builds
     * AddCarActivity from the intent the detail screen started. The caller must sign in first.
     */
    static AddCarActivity openedFromGoods(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", goodsId);
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        TextView stock = detail.findViewById(R.id.tv_kc);
        Idle.until(() -> stock.getText().length() > 2);
        detail.findViewById(R.id.btn_add_gwc).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(AddCarActivity.class, next).setup().get();
    }
}
