/*
 * Robolectric test of the points list against the stub server. It waits for the points totals and
 * the single pending entry, then clicks that row through the ListView shadow. It builds the detail
 * screen from the started intent and checks its status and points text.
 */
package com.syvavel.shop.ui.integral_list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.ui.integral_detail.IntegralDetaliActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class IntegralListActivityTest {

    /** A member sees the points totals and the points still pending, and opens one entry. */
    @Test
    public void showsThePointsAndOpensAPendingEntry() {
        ShopTestUser.signIn();
        IntegralListActivity points = Robolectric.buildActivity(IntegralListActivity.class).setup().get();
        // tv_item2 reaching 260 marks the totals as loaded; tv_item3 and tv_item0 are read without
        // a wait of their own.
        Idle.until(() -> "260".equals(points.tv_item2.getText().toString()));
        assertEquals("40", points.tv_item3.getText().toString());
        assertEquals("300", points.tv_item0.getText().toString());
        Idle.until(() -> points.myBaseAdapter.getCount() == 1);
        assertEquals("四神汤料包", points.myBaseAdapter.getList().get(0).getGoodsName());

        // Clicks row 0 as a user would, so the list's item listener starts the detail screen.
        shadowOf(points.my_list).performItemClick(0);
        Intent toDetail = shadowOf(points).getNextStartedActivity();
        IntegralDetaliActivity detail = Robolectric.buildActivity(IntegralDetaliActivity.class, toDetail).setup().get();
        // The entry's order is not finished, so the detail shows the unfinished-order text in
        // place of a time.
        assertEquals("订单未完结", ((TextView) detail.findViewById(R.id.tv_time2)).getText().toString());
        assertEquals("仙草:40", ((TextView) detail.findViewById(R.id.tv_yj)).getText().toString());
    }
}
