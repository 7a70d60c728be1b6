/*
 * Robolectric tests of the commission flow against the stub server: the commission screen, the
 * withdrawal screen it opens, and the bank-card screen reached from there. Screens are chained by
 * taking each started intent from the shadow activity and building the next screen from it.
 * Results are checked both in the UI and in the stub server's "shop" seed, which holds the bank
 * cards, the commission balance and the draws. realName edits the "user" seed so a test can make
 * the signed-in user verified, and choose confirms whichever picker dialog opened last.
 */
package com.syvavel.shop.ui.commission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestDialogs;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.ui.authentication.AuthenticationActivity;
import com.syvavel.shop.ui.bank_add.BankAddActivity;
import com.syvavel.shop.ui.commission_out.CommissionOutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class CommissionActivityTest {

    /** A verified user sees the commission, adds a bank card and withdraws part of it. */
    @Test
    public void aVerifiedUserAddsABankCardAndWithdraws() {
        ShopTestUser.signIn();
        // realName adds an unverified record; setting isCheckedYn to 1 on the returned object
        // makes the user count as verified for this test.
        realName("u1000").put("isCheckedYn", 1);
        CommissionActivity commission = Robolectric.buildActivity(CommissionActivity.class).setup().get();
        Idle.until(() -> "120.00".equals(commission.tvYj.getText().toString()));
        assertEquals(3, commission.myBaseAdapter.getCount());

        commission.findViewById(R.id.btn_tx).performClick();
        // The withdrawal screen is started only after the click's own loading finishes. peek
        // leaves the intent in place, so getNextStartedActivity below still returns it.
        Idle.until(() -> shadowOf(commission).peekNextStartedActivity() != null);
        Intent toOut = shadowOf(commission).getNextStartedActivity();
        assertEquals(CommissionOutActivity.class.getName(), toOut.getComponent().getClassName());
        ActivityController<CommissionOutActivity> outScreen = Robolectric.buildActivity(CommissionOutActivity.class, toOut).setup();
        CommissionOutActivity out = outScreen.get();
        ShadowLooper.idleMainLooper();

        out.findViewById(R.id.btn_add_bank).performClick();
        BankAddActivity bank = Robolectric.buildActivity(BankAddActivity.class, shadowOf(out).getNextStartedActivity()).setup().get();
        ((EditText) bank.findViewById(R.id.et_bank_admin)).setText("6222 0210 0100 8888");
        ((EditText) bank.findViewById(R.id.et_bank_info)).setText("杭州西湖支行");
        bank.findViewById(R.id.btn_bank_add).performClick();
        // Confirms the bank picker's default choice; the second choose below does the same for the
        // area picker.
        choose();
        bank.findViewById(R.id.btn_add_dq).performClick();
        choose();
        bank.findViewById(R.id.btn_save).performClick();
        // Saving finishes the bank screen. The seed checks below expect the spaces typed into the
        // card number to be gone from the stored number.
        Idle.until(bank::isFinishing);
        JSONObject card = StubServer.get().seed("shop").getJSONArray("bankCards").getJSONObject(0);
        assertEquals("6222021001008888", card.getString("openBankCardId"));
        assertEquals("中国工商银行", card.getString("openBankName"));

        // The assertion below expects the new card to show on the withdrawal screen only after
        // this pause and resume.
        outScreen.pause().resume();
        // The label ends with the card's last four digits, so a stored number ending in 8888 shows
        // as 尾号8888.
        Idle.until(() -> "中国工商银行(尾号8888)".equals(((TextView) out.findViewById(R.id.tv_bank_state)).getText().toString()));
        assertEquals("120.00", ((TextView) out.findViewById(R.id.tv_money)).getText().toString());
        ((EditText) out.findViewById(R.id.et_money)).setText("50");
        // Ticks the agreement; without it, submitting only shows the agreement prompt, as the
        // amount-rules test shows.
        out.findViewById(R.id.btn_cheak).performClick();
        ShadowLooper.idleMainLooper();
        out.findViewById(R.id.btn_up).performClick();
        Idle.until(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject money = StubServer.get().seed("shop").getJSONObject("commission").getJSONObject("u1000");
        // 120.00 less the 50 withdrawn leaves 70.00 in the seed.
        assertEquals("70.00", money.getString("urBrokerage"));
    }

    /** Without a verified real name the withdrawal sends the user to the verification first. */
    @Test
    public void withoutAVerifiedNameTheWithdrawalAsksForTheVerification() {
        ShopTestUser.signIn();
        CommissionActivity commission = Robolectric.buildActivity(CommissionActivity.class).setup().get();
        Idle.until(() -> "120.00".equals(commission.tvYj.getText().toString()));
        commission.findViewById(R.id.btn_tx).performClick();
        // ShopTestDialogs.tap throws AssertionError while no dialog with that button is showing.
        // The wait treats that as not yet and retries until the confirm tap succeeds.
        Idle.until(() -> {
            try {
                ShopTestDialogs.tap("确定");
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(commission).getNextStartedActivity().getComponent().getClassName());
    }

    /** A bank card is not saved until a bank and an area are chosen (the screen's prompts stand till then). */
    @Test
    public void aBankCardNeedsABankAndAnArea() {
        ShopTestUser.signIn();
        // Opens the withdrawal screen directly, with the extras the commission screen would pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommissionOutActivity.class).putExtra("money", "120.00").putExtra("username", "张三");
        CommissionOutActivity out = Robolectric.buildActivity(CommissionOutActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        out.findViewById(R.id.btn_add_bank).performClick();
        BankAddActivity bank = Robolectric.buildActivity(BankAddActivity.class, shadowOf(out).getNextStartedActivity()).setup().get();
        ((EditText) bank.findViewById(R.id.et_bank_admin)).setText("6222 0210 0100 8888");
        ((EditText) bank.findViewById(R.id.et_bank_info)).setText("杭州西湖支行");
        bank.findViewById(R.id.btn_save).performClick();
        // The toast is read right after the click with no looper idle, so the prompt is shown by
        // the click itself.
        assertEquals("请选择开户银行", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        bank.findViewById(R.id.btn_bank_add).performClick();
        choose();
        bank.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择开户地址", ShadowToast.getTextOfLatestToast());
        // Neither failed save reached the server.
        assertEquals(0, StubServer.get().seed("shop").getJSONArray("bankCards").size());
    }

    /** The amount rules of the withdrawal: the agreement first, then at least 10 and no more than the balance. */
    @Test
    public void theWithdrawalKeepsToItsAmountRules() {
        ShopTestUser.signIn();
        JSONObject card = new JSONObject();
        card.put("id", "bk1");
        card.put("userId", "u1000");
        card.put("openBankCardId", "6222021001008888");
        card.put("openBankName", "中国银行");
        // A ready bank card is seeded up front, so the screen's card label loads without going
        // through the bank-card flow.
        card.put("openBankCheckStatus", 1);
        StubServer.get().seed("shop").getJSONArray("bankCards").add(card);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommissionOutActivity.class).putExtra("money", "120.00").putExtra("username", "张三");
        CommissionOutActivity out = Robolectric.buildActivity(CommissionOutActivity.class, intent).setup().get();
        Idle.until(() -> "中国银行(尾号8888)".equals(((TextView) out.findViewById(R.id.tv_bank_state)).getText().toString()));

        // This is checked before the agreement is ticked, so the agreement prompt wins over any
        // amount check.
        assertEquals("请先同意好郎中提现协议!", withdraw(out, "50"));
        out.findViewById(R.id.btn_cheak).performClick();
        ShadowLooper.idleMainLooper();
        // 9.99 is under the 10 minimum and 120.01 is one cent over the 120.00 passed in; neither
        // changes the balance or adds a draw.
        assertEquals("金额需大于等于10元!", withdraw(out, "9.99"));
        assertEquals("提现金额超限!", withdraw(out, "120.01"));
        assertEquals("120.00", StubServer.get().seed("shop").getJSONObject("commission").getJSONObject("u1000").getString("urBrokerage"));
        assertEquals(0, StubServer.get().seed("shop").getJSONArray("draws").size());
    }

    /**
     * Types the amount, submits, runs the main looper and returns the newest toast text. If this
     * submit shows no toast, the text returned is one from an earlier step.
     */
    private static String withdraw(CommissionOutActivity out, String amount) {
        ((EditText) out.findViewById(R.id.et_money)).setText(amount);
        out.findViewById(R.id.btn_up).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Attaches an unverified real-name record for 张三 to the seeded user with this id and returns
     * it for the caller to change. An id not in the seed fails the test with an AssertionError.
     */
    static JSONObject realName(String userId) {
        for (Object o : StubServer.get().seed("user").getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (user.getString("id").equals(userId)) {
                JSONObject auth = new JSONObject();
                auth.put("id", "rn-" + userId);
                auth.put("userId", userId);
                auth.put("userRealName", "张三");
                auth.put("isCheckedYn", 0);
                user.put("realNameAuth", auth);
                return auth;
            }
        }
        throw new AssertionError(userId);
    }

    /**
     * Presses the positive button of the most recent AlertDialog and runs the main looper, so the
     * choice takes effect before the next click.
     */
    private static void choose() {
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
