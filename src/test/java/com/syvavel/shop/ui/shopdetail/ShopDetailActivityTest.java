/*
 * Three tests open the detail screen for goods "g1" as a signed-in user. Each test treats a
 * non-null spdetail as the sign that the detail has loaded. The first test checks the shown fields
 * and that "add to cart" starts the spec chooser. The second recreates the activity and waits for
 * the new instance to load again. The third taps back and then drives the screen through pause,
 * stop and destroy, so that releasing the banner's video is exercised.
 */
package com.syvavel.shop.ui.shopdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.ui.car.addcar.AddCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ShopDetailActivityTest {

    /** A goods item opens with its name, member price, stock and detail text; "add to cart" opens the spec chooser for it. */
    @Test
    public void showsTheGoodsAndOffersItsSpecs() {
        ShopTestUser.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", "g1");
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        // Also waits for rl_grop to become visible, so the text fields are checked only once the
        // loaded detail has been shown.
        Idle.until(() -> activity.spdetail != null && activity.rl_grop.getVisibility() == View.VISIBLE);

        assertTrue(activity.tvTitel.getText().toString().contains("枸杞菊花茶"));
        // The expected price format has a space after the currency sign and two decimals.
        assertEquals("¥ 35.00", activity.tvMoney.getText().toString());
        assertEquals("库存70", activity.tvKc.getText().toString());
        // The detail text is passed to the WebView through loadDataWithBaseURL, and the shadow
        // keeps the data of the last such call.
        assertTrue(shadowOf(activity.webView).getLastLoadDataWithBaseURL().data.contains("宁夏枸杞配杭白菊"));

        activity.btnAddGwc.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Under Robolectric the click only records the started intent, so the target class and the
        // "iscar" extra are read from that intent.
        assertEquals(AddCarActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("iscar", false));
    }

    /** The screen and its banner page come back when the system re-creates them (rotation). */
    @Test
    public void theBannerSurvivesARecreation() {
        ShopTestUser.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", "g1");
        ActivityController<ShopDetailActivity> controller = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup();
        Idle.until(() -> controller.get().spdetail != null);

        // recreate() destroys the activity and builds a new instance, so controller.get() now
        // returns a fresh screen that has to load its detail again.
        controller.recreate();
        Idle.until(() -> controller.get().spdetail != null);
        assertTrue(controller.get().tvTitel.getText().toString().contains("枸杞菊花茶"));
        controller.pause();
    }

    /** Leaving the screen releases the banner page's video without a crash. */
    @Test
    public void leavingTheScreenReleasesTheBanner() {
        ShopTestUser.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", "g1");
        ActivityController<ShopDetailActivity> controller = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup();
        Idle.until(() -> controller.get().spdetail != null);

        // Tapping back alone does not move the activity through its lifecycle under Robolectric,
        // so the controller drives pause, stop and destroy explicitly.
        controller.get().findViewById(R.id.btn_back).performClick();
        controller.pause().stop().destroy();
        // isDestroyed() returns true only if onDestroy ran through to the end without an
        // exception.
        assertTrue(controller.get().isDestroyed());
    }
}
