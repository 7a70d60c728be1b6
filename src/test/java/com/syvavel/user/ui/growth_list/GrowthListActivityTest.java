package com.syvavel.user.ui.growth_list;

import android.view.View;
import android.widget.TextView;

import com.syvavel.user.R;
import com.syvavel.user.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;

@RunWith(StubServerRunner.class)
public class GrowthListActivityTest {

    @Test
    public void listsThisMonthsGrowth() {
        Session.logIn("13800000001", "a123456");
        GrowthListActivity activity = Robolectric.buildActivity(GrowthListActivity.class).setup().get();
        Idle.until(() -> activity.my_list.getAdapter().getCount() == 2);
        View row = activity.my_list.getAdapter().getView(1, null, activity.my_list);
        assertEquals("收听课程", ((TextView) row.findViewById(R.id.item_type)).getText().toString());
        assertEquals("+10", ((TextView) row.findViewById(R.id.item_money)).getText().toString());
        assertEquals("15", activity.tvMoney.getText().toString());
    }
}
