/*
 * Checks that the growth screen shows the level, growth value and discount loaded for 13800000001,
 * and that the history button starts GrowthListActivity.
 */
package com.syvavel.user.ui.growth;

import com.syvavel.user.R;
import com.syvavel.user.Session;
import com.syvavel.user.Tap;
import com.syvavel.user.ui.growth_list.GrowthListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class GrowthActivityTest {

    @Test
    public void showsLevelAndOpensHistory() {
        Session.logIn("13800000001", "a123456");
        GrowthActivity activity = Robolectric.buildActivity(GrowthActivity.class).setup().get();
        // The level arrives from the server after setup, so the test waits for "Lv2" and only then
        // reads the other two fields.
        Idle.until(() -> "Lv2".equals(activity.tvDj.getText().toString()));
        assertEquals("120", activity.tvCzz.getText().toString());
        assertEquals("7.0折", activity.tv_zk.getText().toString());

        Tap.on(activity, R.id.btn_list);
        assertEquals(GrowthListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
