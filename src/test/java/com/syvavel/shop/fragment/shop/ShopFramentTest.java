/*
 * Robolectric tests of ShopFrament as the shop tab of MainActivity. Each test signs in through
 * ShopTestUser and starts MainActivity, keeping its controller in mainScreen so closeMain can tear
 * it down. It then taps the btn_gc tab and takes the fragment from main_frame. The helpers read
 * the fragment's homePresenter data: goods collects the goods names of item types 6 and 3, sale
 * returns the index of the type 5 row, and find searches a view tree for a TextView by its text.
 */
package com.syvavel.shop.fragment.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroto.syvavel.MainActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.ui.miao_sha.MiaoShaListActivity;
import com.syvavel.shop.ui.shop_type.ShopTypeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ShopFramentTest {
    /**
     * Stays null if a test fails before signedInMainScreen runs, which closeMain checks.
     */
    private ActivityController<MainActivity> mainScreen;

    @After
    public void closeMain() {
        if (mainScreen != null) {
            // Runs the lifecycle down in order so the main screen does not outlive its test.
            mainScreen.pause().stop().destroy();
        }
    }

    /** The shop tab shows its categories and the boutique goods; a category is opened from it. */
    @Test
    public void theShopTabShowsTheGoodsAndOpensACategory() {
        MainActivity main = signedInMainScreen();
        ShopFrament shop = openShopTab(main);
        Idle.until(() -> goods(shop).size() == 3);
        assertEquals("枸杞菊花茶", goods(shop).get(0));

        RecyclerView list = shop.recyclerView;
        // A fixed 1080 by 4000 pixel measure and layout makes the RecyclerView create its row
        // views before they are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View category = find(list, "药膳食材");
        assertNotNull(category);
        // find returns the label itself; climbing through its parents reaches the nearest ancestor
        // with a click listener, the view a person taps.
        while (!category.hasOnClickListeners()) {
            category = (View) category.getParent();
        }
        category.performClick();
        Intent toCategory = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopTypeActivity.class.getName(), toCategory.getComponent().getClassName());
        // Worked case: the category labelled 药膳食材 starts ShopTypeActivity with type t2 and the
        // same label in "titel".
        assertEquals("t2", toCategory.getStringExtra("type"));
        assertEquals("药膳食材", toCategory.getStringExtra("titel"));
    }

    /** The shop tab shows the running flash sale, and its banner opens the sale. */
    @Test
    public void theShopTabShowsTheRunningFlashSale() {
        MainActivity main = signedInMainScreen();
        ShopFrament shop = openShopTab(main);
        // Waits both for the type 5 row and for all three goods, so the list is complete before it
        // is laid out.
        Idle.until(() -> sale(shop) >= 0 && goods(shop).size() == 3);

        RecyclerView list = shop.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // findViewHolderForAdapterPosition returns null for a position without a laid-out view, so
        // the layout above must come first.
        View banner = list.findViewHolderForAdapterPosition(sale(shop)).itemView;
        // Runs pending main-looper work before the label is read.
        ShadowLooper.idleMainLooper();
        assertEquals("距结束", ((TextView) banner.findViewById(R.id.tv_jks)).getText().toString());
        banner.findViewById(R.id.im_ms).performClick();
        Intent toSale = shadowOf(main).getNextStartedActivity();
        assertEquals(MiaoShaListActivity.class.getName(), toSale.getComponent().getClassName());
    }

    /** The shop home stored from an earlier start has no new-goods section: the shop tab opens and shows the goods. */
    @Test
    public void aStoredShopHomeWithoutNewGoodsOpens() {
        // Stored before MainActivity starts, so this shop home is present when the tab opens; it
        // has a file URL, empty banner and type lists, and no new-goods key.
        SPUtil.getInstance().putShop("{\"fileUrl\":\"\",\"shopBannerList\":[],\"goodsTypeList\":[]}");
        MainActivity main = signedInMainScreen();
        ShopFrament shop = openShopTab(main);
        Idle.until(() -> goods(shop).size() == 3);
        assertEquals("枸杞菊花茶", goods(shop).get(0));
    }

    /**
     * Returns the first index whose item type is 5, or -1 while no such row exists or
     * homePresenter is still null; the null check in the loop guard lets Idle.until poll before
     * the fragment has loaded.
     */
    private static int sale(ShopFrament shop) {
        for (int i = 0; shop.homePresenter != null && i < shop.homePresenter.getData().size(); i++) {
            if (shop.homePresenter.getData().get(i).getItemType() == 5) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Names keep the presenter's order, so index 0 is the first goods row; an empty list comes
     * back while homePresenter is null.
     */
    private static List<String> goods(ShopFrament shop) {
        List<String> names = new ArrayList<>();
        if (shop.homePresenter != null) {
            for (ShopItem item : shop.homePresenter.getData()) {
                if (item.getItemType() == 6 || item.getItemType() == 3) {
                    names.add(item.getShop().getGoodsName());
                }
            }
        }
        return names;
    }

    /**
     * Same depth-first search as ShopTestDialogs.find, but it matches any TextView, which includes
     * buttons.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The main screen as the signed-in shopper starts it. */
    private MainActivity signedInMainScreen() {
        ShopTestUser.signIn();
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        return mainScreen.get();
    }

    /** Taps the shop tab of the main screen, as a person does. */
    private static ShopFrament openShopTab(MainActivity main) {
        // The tab button and container ids come from the app module's R class, not the shop
        // module's.
        main.findViewById(com.norroto.syvavel.R.id.btn_gc).performClick();
        // Runs the pending fragment transaction so findFragmentById sees the shop fragment.
        ShadowLooper.idleMainLooper();
        return (ShopFrament) main.getFragmentManager().findFragmentById(com.norroto.syvavel.R.id.main_frame);
    }
}
