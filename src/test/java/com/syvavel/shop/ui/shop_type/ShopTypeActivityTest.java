/*
 * Both tests open the category screen for category "t2" and wait until its presenter holds the two
 * goods the stub server returns for it. The first test checks which goods are listed and in what
 * order. The second test binds one view holder to two goods in a row, as a RecyclerView does when
 * it reuses a cell. It checks that the second price shows without the decimals left over from the
 * first.
 */
package com.syvavel.shop.ui.shop_type;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ShopTypeActivityTest {

    /** A category lists just its own goods. */
    @Test
    public void aCategoryListsItsGoods() {
        ShopTestUser.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopTypeActivity.class)
                .putExtra("type", "t2").putExtra("titel", "药膳食材");
        ShopTypeActivity type = Robolectric.buildActivity(ShopTypeActivity.class, intent).setup().get();
        // Loading is asynchronous, so the test waits on the presenter's data rather than on views
        // that may not be laid out yet.
        Idle.until(() -> type.presenter.getData().size() == 2);
        assertEquals("四神汤料包", type.presenter.getData().get(0).getGoodsName());
        assertEquals("艾草足浴包", type.presenter.getData().get(1).getGoodsName());
    }

    /** A cell that showed "26.00" and is bound again to a goods of price "9" shows "9." without the old decimals. */
    @Test
    public void aReusedCellShowsAShortPriceWhole() {
        ShopTestUser.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopTypeActivity.class)
                .putExtra("type", "t2").putExtra("titel", "药膳食材");
        ShopTypeActivity type = Robolectric.buildActivity(ShopTypeActivity.class, intent).setup().get();
        Idle.until(() -> type.presenter.getData().size() == 2);
        // Changes the second goods' member price to "9", a value with no decimal point, before any
        // cell is bound to it.
        type.presenter.getData().get(1).setGoodsSpecificationsVipPrice("9");

        // Creates a single holder with the view type of position 0 and binds it first to position
        // 0, then to position 1, so the second bind writes over views the first one filled.
        BaseViewHolder cell = type.multipleItemAdapter.onCreateViewHolder(type.recyclerView, type.multipleItemAdapter.getItemViewType(0));
        type.multipleItemAdapter.onBindViewHolder(cell, 0);
        type.multipleItemAdapter.onBindViewHolder(cell, 1);
        // The price is split over two views: the whole part with its point goes in tv_left, the
        // decimals in tv_left2. An empty tv_left2 shows that the earlier bind's decimals were
        // cleared.
        assertEquals("9.", ((TextView) cell.getView(R.id.tv_left)).getText().toString());
        assertEquals("", ((TextView) cell.getView(R.id.tv_left2)).getText().toString());
    }
}
