/*
 * Robolectric tests of the second commission list and its task-money withdrawal screen against the
 * stub server. The list screen's totals are read from its text views, and the first tab's rows
 * through its MyBaseAdapter. The withdraw button's started intent then opens
 * CommissionOutActivity2. The stub server's "shop" seed holds the money object the tests check
 * after a withdrawal. The limits test opens the withdrawal screen directly with a "money" extra.
 */
package com.syvavel.shop.ui.commission_list2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.been.YJDetils;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.ui.commission_out2.CommissionOutActivity2;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class CommisonListActivity2Test {

    /** The promotion money and the commission on its way are shown; part of the money is withdrawn. */
    @Test
    public void showsThePromotionMoneyAndWithdrawsPartOfIt() {
        ShopTestUser.signIn();
        CommisonListActivity2 list = Robolectric.buildActivity(CommisonListActivity2.class).setup().get();
        Idle.until(() -> "150.00".equals(text(list, R.id.tv_ky)));
        assertEquals("200.00", text(list, R.id.tv_lj));
        // Lets half a second of delayed main-thread work run, so the first tab can create its view
        // and start loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Idle.until(() -> tasks(list.fragments.get(0)).size() == 1);
        assertEquals("四神汤料包", tasks(list.fragments.get(0)).get(0).getGoodsName());

        list.findViewById(R.id.btn_tx).performClick();
        Intent toOut = shadowOf(list).getNextStartedActivity();
        CommissionOutActivity2 out = Robolectric.buildActivity(CommissionOutActivity2.class, toOut).setup().get();
        // The withdrawal screen shows the 150.00 the list screen passed on as available.
        assertEquals("150.00", text(out, R.id.tv_money));
        ((EditText) out.findViewById(R.id.et_money)).setText("100");
        out.findViewById(R.id.btn_cheak).performClick();
        ShadowLooper.idleMainLooper();
        out.findViewById(R.id.btn_up).performClick();
        // A successful submit finishes the screen; the toast is read only after that.
        Idle.until(out::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        JSONObject money = StubServer.get().seed("shop").getJSONObject("commission").getJSONObject("u1000").getJSONObject("money");
        // 150.00 available less the 100 withdrawn leaves 50.00, and the 100 appears as the
        // in-transit money.
        assertEquals("50.00", money.getString("keyongMoney"));
        assertEquals("100.00", money.getString("zailushangMoney"));
    }

    /** The task money's rules: at least 1 and at most 500 a time, never more than is free. */
    @Test
    public void theTaskMoneyWithdrawalKeepsToItsLimits() {
        ShopTestUser.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommissionOutActivity2.class).putExtra("money", "150.00");
        CommissionOutActivity2 out = Robolectric.buildActivity(CommissionOutActivity2.class, intent).setup().get();
        out.findViewById(R.id.btn_cheak).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("最少提现1元!", withdraw(out, "0.9"));
        // 501 is also over the 150.00 available, yet the cap message is the one shown, so the 500
        // cap is checked before the available amount.
        assertEquals("单次提现不得超过500!", withdraw(out, "501"));
        assertEquals("可提现金额不足!", withdraw(out, "150.1"));
        JSONObject money = StubServer.get().seed("shop").getJSONObject("commission").getJSONObject("u1000").getJSONObject("money");
        assertEquals("150.00", money.getString("keyongMoney"));
    }

    /**
     * Types the amount, submits, runs the main looper and returns the latest toast text. If this
     * submit shows no toast, that text is an earlier one.
     */
    private static String withdraw(CommissionOutActivity2 out, String amount) {
        ((EditText) out.findViewById(R.id.et_money)).setText(amount);
        out.findViewById(R.id.btn_up).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<YJDetils> tasks(Fragment tab) {
        // Returns an empty list while the tab has no view, list or adapter yet, so a wait can poll
        // it from the start without a NullPointerException.
        ListView list = tab.getView() == null ? null : (ListView) tab.getView().findViewById(R.id.my_list);
        if (list == null || list.getAdapter() == null) {
            return Collections.emptyList();
        }
        return ((MyBaseAdapter<YJDetils>) list.getAdapter()).getList();
    }
}
