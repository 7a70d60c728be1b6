/*
 * Checks DbController.getMenu against the bundled menus for a local user with a 68.0 kg start
 * weight and no server data. getMenu returns a map from slot name to a list of rows, each a map
 * with "name" and "dose", which the names and dose helpers read. weighIn stores past weigh-ins so
 * the gain and standstill rules have earlier days to compare.
 */
package com.calnodor.mlyy2.mlyy.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnodor.mlyy2.mlyy.greendao.Weight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServerRunner;

/** The meal plan a weight gets from the bundled menus: stage by weight lost, plan by sex, fewer staples when stuck. */
@RunWith(StubServerRunner.class)
public class MenuRulesTest {

    @Test
    public void everyTwoAndAHalfKiloLostIsTheNextStageUpToNineteen() {
        // From 68.0 kg, 60.0 is 8 kg lost, which puts the user on B14, three stages past B11, so
        // the staple is 100 - 3 × 15 = 85 g. 40.0 is 28 kg lost, past stage nineteen.
        DbController db = MlyyTestSupport.localUser(1, 68.0);
        // B11: 2.5 kg lost is not yet a stage
        assertEquals("100克", dose(db.getMenu(65.5), "午餐", "主食"));
        // 8 kg lost: B14, 15 g less staple each stage
        assertEquals("85克", dose(db.getMenu(60.0), "午餐", "主食"));
        // 28 kg lost would be stage 22: back to B11
        assertEquals("100克", dose(db.getMenu(40.0), "午餐", "主食"));
    }

    @Test
    public void menOnlyGetThePlanA() {
        // The same 65.5 kg as the B11 case, but sex 0 gives 120 g of staple.
        DbController db = MlyyTestSupport.localUser(0, 68.0);
        assertEquals("120克", dose(db.getMenu(65.5), "午餐", "主食"));
    }

    @Test
    public void aGainOverOneAndAHalfKiloOrThreeSteadyDaysDropTheStaples() {
        DbController db = MlyyTestSupport.localUser(1, 68.0);
        // The limit is 1.5 kg above the weigh-in two days back: 66.0 - 64.0 = 2.0 exceeds it,
        // while 65.0 - 64.0 = 1.0 does not.
        weighIn(db, 3, 66.0);
        weighIn(db, 2, 64.0);
        weighIn(db, 1, 66.0);
        // 2 kg over the day before yesterday
        HashMap<String, Object> gained = db.getMenu(66.0);
        assertFalse(names(gained, "午餐").contains("主食"));
        assertTrue(names(gained, "晚餐").contains("运动"));
        // 1 kg over it keeps the staples
        assertTrue(names(db.getMenu(65.0), "午餐").contains("主食"));
    }

    @Test
    public void threeUnchangedDaysAreAStandstill() {
        DbController db = MlyyTestSupport.localUser(1, 68.0);
        // Readings within 0.05 kg of each other count as unchanged here, so a fourth 63.0 drops
        // the staple, while 62.5 keeps it.
        weighIn(db, 3, 63.0);
        weighIn(db, 2, 63.05);
        weighIn(db, 1, 63.0);
        assertFalse(names(db.getMenu(63.0), "午餐").contains("主食"));
        assertTrue(names(db.getMenu(62.5), "午餐").contains("主食"));
    }

    private static void weighIn(DbController db, int daysAgo, double value) {
        // Each weigh-in is set at hour 8 of its day. The ids "d" plus daysAgo keep the three rows
        // distinct, and the user id matches the one localUser stores.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(java.util.Calendar.HOUR_OF_DAY, 8);
        Weight w = new Weight();
        w.setId("d" + daysAgo);
        w.setMlyy_user_id("local-1");
        w.setWeight(value);
        w.setCreate_time(c.getTime());
        w.setUpdate_time(c.getTime());
        db.instWeight(w);
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(HashMap<String, Object> menu, String slot) {
        List<String> names = new ArrayList<>();
        // The cast is unchecked; a slot absent from the map yields null, and the loop then throws.
        for (HashMap<String, String> item : (List<HashMap<String, String>>) menu.get(slot)) {
            names.add(item.get("name"));
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static String dose(HashMap<String, Object> menu, String slot, String name) {
        // Returns the dose of the first row with that name, and fails the test when the slot has
        // none.
        for (HashMap<String, String> item : (List<HashMap<String, String>>) menu.get(slot)) {
            if (name.equals(item.get("name"))) {
                return item.get("dose");
            }
        }
        throw new AssertionError(name + " not in " + slot);
    }
}
