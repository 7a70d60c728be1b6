/*
 * Opens three screens in turn under the seeded user "u1000" and stores a weigh-in for today
 * between the second and the third. It then unfolds the meal plan and checks the dinner list's
 * rows and the staple row's choice grid through their adapters.
 */
package com.calnodor.mlyy2.mlyy;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.booth.InputTypeActivity3;
import com.calnodor.mlyy2.mlyy.candan.CanDanActivity;
import com.calnodor.mlyy2.mlyy.greendao.Weight;
import com.calnodor.mlyy2.mlyy.hzdetail.HzDetaileActivity;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.MlyyTestSupport;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServerRunner;

/** The screens nothing opens any more (older meal plan, weigh-in, info page) still open with their layouts. */
@RunWith(StubServerRunner.class)
public class OlderScreensTest {

    @Test
    public void theOlderScreensOpenAndTheOldMealPlanUnfoldsDinner() {
        MlyyTestSupport.pull("u1000");
        Robolectric.buildActivity(HzDetaileActivity.class).setup();
        // opened before today's weigh-in: with one it would hand over to the meal plan through a
        // presenter it builds without an activity
        InputTypeActivity3 weighIn = Robolectric.buildActivity(InputTypeActivity3.class).setup().get();
        // Same user id "m1" that the pull of "u1000" stores, and created now, so it falls on
        // today.
        Weight today = new Weight();
        today.setId("w-today");
        today.setMlyy_user_id("m1");
        today.setWeight(65.5);
        today.setQuotaJson("");
        today.setCreate_time(new Date());
        today.setUpdate_time(new Date());
        DbController.getInstance(weighIn).instWeight(today);

        CanDanActivity old = Robolectric.buildActivity(CanDanActivity.class).setup().get();
        // btn_open unfolds dinner; the list then holds four rows.
        MlyyTestSupport.click(old.findViewById(R.id.btn_open));
        ListView dinner = old.findViewById(R.id.ll_contnet);
        assertEquals(4, dinner.getAdapter().getCount());
        // Builds row 1 straight from the adapter with no recycled view, so the check does not
        // depend on the list having been laid out.
        View staple = dinner.getAdapter().getView(1, null, dinner);
        assertEquals("主食", ((TextView) staple.findViewById(R.id.tv_titel)).getText().toString());
        GridView choices = staple.findViewById(R.id.gv_list);
        // The staple row shows its grid open, with four choices.
        assertEquals(View.VISIBLE, choices.getVisibility());
        assertEquals(4, choices.getAdapter().getCount());
    }
}
