/*
 * Checks that CommissionMActivity, with a user signed in, lists that user's three commission
 * notices. Each notice is worded by its commission's state: pending, settled or void. The buyer
 * line, the state label and the amount are all checked.
 */
package com.syvavel.message.ui.commission_m;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.syvavel.message.R;
import com.syvavel.message.tools.MessageTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

/** In the message tab, the commission notices, each worded by the state of its commission. */
@RunWith(StubServerRunner.class)
public class CommissionMActivityTest {

    @Test
    public void pendingSettledAndVoidCommissionsAreWordedApart() {
        MessageTestSupport.login();
        CommissionMActivity activity = Robolectric.buildActivity(CommissionMActivity.class).setup().get();

        // mList is polled rather than the ListView, so the wait ends on the loaded data alone.
        Idle.until(() -> activity.mList.size() == 3);
        assertRow(activity, 0, "买家《张伟》下单成功", "佣金状态: 待结算", "商品佣金: ¥12.50");
        assertRow(activity, 1, "买家《刘洋》确认收货", "佣金状态: 已结算", "商品佣金: ¥8.00");
        assertRow(activity, 2, "买家《陈静》商品退货", "佣金状态: 失效", "商品佣金: ¥5.20");
    }

    /**
     * Builds the row through the adapter's getView with no recycled view and no layout pass, then
     * compares the name, state and money texts.
     */
    private static void assertRow(CommissionMActivity activity, int position, String name, String state, String money) {
        View row = activity.myListView.getAdapter().getView(position, null, activity.myListView);
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(state, ((TextView) row.findViewById(R.id.tv_state_yj)).getText().toString());
        assertEquals(money, ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
    }
}
