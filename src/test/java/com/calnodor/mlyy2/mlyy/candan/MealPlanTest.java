/*
 * Drives the meal plan against the stub server: a weigh-in is seeded for today, the seeded user is
 * pulled, the weigh-in screen is built from the intent the pull starts, and the meal plan it
 * forwards to is opened. The test then switches to the dinner slot and reads the list adapter's
 * rows. It then opens the top-right popup to reach the weight history. openMealPlan is also called
 * by MealReminderTest, so changing its steps changes both tests.
 */
package com.calnodor.mlyy2.mlyy.candan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.booth.InputTypeActivity2;
import com.calnodor.mlyy2.mlyy.tools.MlyyTestSupport;
import com.calnodor.mlyy2.mlyy.weight.WeightActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServerRunner;

/** Today's meal plan, by time slot, once today's weight is in. */
@RunWith(StubServerRunner.class)
public class MealPlanTest {

    @Test
    public void weighedTodayTheWeighInLeadsToTheMealPlanAndEachSlotShowsItsFood() {
        CanDanActivity2 plan = openMealPlan(65.5);
        assertEquals("体重:65.5kg", ((TextView) plan.findViewById(R.id.tv_weight)).getText().toString());

        MlyyTestSupport.click(plan.findViewById(R.id.radio_wan_can));
        assertEquals("晚餐", ((TextView) plan.findViewById(R.id.tv_cand_time)).getText().toString());
        ListAdapter dinner = plan.llContnet.getAdapter();
        // 2.5 kg under the start weight of a woman: menu B11
        assertEquals(4, dinner.getCount());
        // Each adapter row is a HashMap with "name" and "dose" keys; row 1 is expected to hold the
        // staple.
        HashMap<?, ?> staple = (HashMap<?, ?>) dinner.getItem(1);
        assertEquals("主食", staple.get("name"));
        assertEquals("50克", staple.get("dose"));

        // im_right opens a PopupWindow, not a screen, so the popup is fetched as Robolectric's
        // latest one before its weight button is tapped.
        MlyyTestSupport.click(plan.findViewById(R.id.im_right));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        MlyyTestSupport.click(menu.getContentView().findViewById(R.id.btn_weight));
        assertEquals(WeightActivity.class.getName(), MlyyTestSupport.nextStarted().getComponent().getClassName());
    }

    /** Pulls the seeded user with a weigh-in today; the weigh-in screen then goes on by itself. */
    static CanDanActivity2 openMealPlan(double todaysWeight) {
        // The weigh-in has to be on the server before the pull; daysAgo 0 makes it today's.
        MlyyTestSupport.serverWeight(todaysWeight, 0, "");
        MlyyTestSupport.pull("u1000");
        // The first intent started after the pull is the weigh-in screen. Built with that intent
        // and with today's weight already in, it starts the meal plan with no input.
        Robolectric.buildActivity(InputTypeActivity2.class, MlyyTestSupport.nextStarted()).setup();
        Intent toPlan = MlyyTestSupport.nextStarted();
        assertEquals(CanDanActivity2.class.getName(), toPlan.getComponent().getClassName());
        return Robolectric.buildActivity(CanDanActivity2.class, toPlan).setup().get();
    }
}
