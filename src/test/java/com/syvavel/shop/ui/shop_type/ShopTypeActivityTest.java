package com.syvavel.shop.ui.shop_type;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.syvavel.shop.ShopTestUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ShopTypeActivityTest {

    /** S47: a category lists just its own goods. */
    @Test
    public void aCategoryListsItsGoods() {
        ShopTestUser.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopTypeActivity.class)
                .putExtra("type", "t2").putExtra("titel", "药膳食材");
        ShopTypeActivity type = Robolectric.buildActivity(ShopTypeActivity.class, intent).setup().get();
        Idle.until(() -> type.presenter.getData().size() == 2);
        assertEquals("四神汤料包", type.presenter.getData().get(0).getGoodsName());
        assertEquals("艾草足浴包", type.presenter.getData().get(1).getGoodsName());
    }
}
