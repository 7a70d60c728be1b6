/*
 * A signed-in user opens the return detail for return R2001 with type 0 and waits for it to load.
 * The test checks that the accepted state shows the courier button. It then enters a courier
 * company and a tracking number and submits them. The success toast, the now-hidden button and the
 * stub server's "returns" seed together confirm the submission: state 2 and the tracking number
 * were stored.
 */
package com.syvavel.shop.ui.tui_detaile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.been.TuiDetaile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class TuiDeatileActivityTest {

    /** An accepted return gets the courier's number, and the platform then has the goods on the way. */
    @Test
    public void sendsTheCourierNumberOfAnAcceptedReturn() {
        ShopTestUser.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuiDeatileActivity.class)
                .putExtra("id", "R2001").putExtra("type", 0);
        TuiDeatileActivity activity = Robolectric.buildActivity(TuiDeatileActivity.class, intent).setup().get();
        // A non-null order marks the end of the load. The state text and the button visibility are
        // only meaningful after it.
        Idle.until(() -> activity.order != null);
        assertEquals("平台受理", activity.tvState.getText().toString());
        assertEquals(View.VISIBLE, activity.btn_up_kd.getVisibility());

        activity.ed_kd_state.setText("顺丰速运");
        activity.ed_kd_code.setText("SF1234567");
        activity.btn_up_kd.performClick();

        Idle.until(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful submit the screen hides the courier button.
        assertEquals(View.GONE, activity.btn_up_kd.getVisibility());
        // The first entry of the seed's "returns" array is R2001. A returnGoodsState of 2 is the
        // state the test's own description calls "on the way".
        com.alibaba.fastjson.JSONObject ret = (com.alibaba.fastjson.JSONObject) StubServer.get().seed("shop").getJSONArray("returns").get(0);
        assertEquals(2, ret.getIntValue("returnGoodsState"));
        assertEquals("SF1234567", ret.getString("logisticsNo"));
    }
}
