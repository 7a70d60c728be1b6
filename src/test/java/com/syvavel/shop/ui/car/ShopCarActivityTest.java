package com.syvavel.shop.ui.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.ui.order_edit.OrderEditActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ShopCarActivityTest {

    /** The cart shows what was put in it with today's prices; all of it is chosen and checked out. */
    @Test
    public void checksOutTheWholeCart() {
        ShopCarActivity cart = openCartOfTwo();
        assertEquals("枸杞菊花茶", cart.list.get(0).getGoodsName());

        cart.mbtn_select.performClick();
        // s11 at the running flash sale's 19.90, two s21 at 26.00
        assertEquals("合计:¥71.90", cart.tv_count.getText().toString());
        assertEquals("结算(2)", cart.btn_buy.getText().toString());

        ShadowLooper.idleMainLooper();
        cart.findViewById(R.id.btn_buy).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderEditActivity.class.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ShopDetail> chosen = (List<ShopDetail>) next.getSerializableExtra("list");
        assertEquals(2, chosen.size());
        assertEquals(true, next.getBooleanExtra("iscar", false));
    }

    /** A count typed into a chosen row counts in the total and is kept in the cart. */
    @Test
    public void aTypedCountIsTotalledAndKept() {
        ShopCarActivity cart = openCartOfTwo();
        cart.mbtn_select.performClick();
        ShadowLooper.idleMainLooper();

        EditText count = cart.recyclerView.getChildAt(1).findViewById(R.id.et_num);
        count.requestFocus();
        count.setText("3");
        // s11 at the running flash sale's 19.90, three s21 at 26.00
        assertEquals("合计:¥97.90", cart.tv_count.getText().toString());
        assertEquals(3, JSON.parseArray(SPUtil.getInstance().getShopCar(), ShopDetail.class).get(1).getGoodsCount());
    }

    /** The older cart screen opens on an empty cart and says so. */
    @Test
    public void olderCartScreenOpensEmpty() {
        ShopCarActivity2 cart = Robolectric.buildActivity(ShopCarActivity2.class).setup().get();
        assertEquals(View.VISIBLE, cart.im_defl.getVisibility());
        assertEquals("结算(0)", cart.btn_buy.getText().toString());
    }

    /** Signed in, with one s11 and two s21 in the cart, the cart screen once both rows are there. */
    private static ShopCarActivity openCartOfTwo() {
        ShopTestUser.signIn();
        SPUtil.getInstance().putShopCar("[{\"id\":\"g1\",\"skuId\":\"s11\",\"goodsCount\":1},{\"id\":\"g2\",\"skuId\":\"s21\",\"goodsCount\":2}]");
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        Idle.until(() -> cart.rl_grop.getVisibility() == View.VISIBLE && cart.list.size() == 2);
        return cart;
    }
}
