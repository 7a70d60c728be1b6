/*
 * Robolectric test of the commission list screen against the stub server. It finds the first tab's
 * list and empty view and waits for the empty view for the current month. It then picks February
 * 2024 through the time button and waits for that month's two rows.
 */
package com.syvavel.shop.ui.commission_list;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.user.Picker;
import com.syvavel.user.Tap;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class CommisonListActivityTest {

    /** The commission rows are those of the month chosen: none this month, two in February 2024. */
    @Test
    public void theRowsFollowTheChosenMonth() {
        ShopTestUser.signIn();
        CommisonListActivity commission = Robolectric.buildActivity(CommisonListActivity.class).setup().get();
        ListView rows = commission.fragments.get(0).getView().findViewById(R.id.my_list);
        TextView none = commission.fragments.get(0).getView().findViewById(R.id.im_no_order);
        // Runs 300 ms of delayed main-thread work, so the first tab's load can start before the
        // wait.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Idle.until(() -> none.getVisibility() == android.view.View.VISIBLE);

        Tap.on(commission, R.id.btn_time);
        Picker.choose(2024, 2);
        // The button shows the chosen month as the year and a two-digit month.
        assertEquals("2024年02月", ((TextView) commission.findViewById(R.id.btn_time)).getText().toString());
        Idle.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
    }
}
