/*
 * Exercises today's check-in on CardActivity against the stub server. Touching the day's cell
 * records the check-in on the server and in the local database and bumps the shown count. After
 * the stamp plays, the success overlay opens and then closes itself with result 200. A second test
 * makes the add endpoint answer null and expects the error toast, no local record, and success on
 * a later touch. A third records a row through the presenter and expects a stored row and the
 * crown overlay. Cells are found through cellOf by their day tags.
 */
package com.calnodor.mlyy2.mlyy.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.dialog.CardDialogActivity;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.MlyyTestSupport;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.MlyyEndpoints;
import stubserver.StubServer;
import stubserver.StubServerRunner;

/** Today's check-in on the month's card. */
@RunWith(StubServerRunner.class)
public class CheckInTest {

    @Test
    public void touchingTodaysCellChecksInOnTheServerAndShowsTheStamp() {
        MlyyTestSupport.pull("u1000");
        CardActivity card = Robolectric.buildActivity(CardActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_MONTH);

        View cell = cellOf(card.findViewById(R.id.ll_block_group), today);
        // A single synthetic ACTION_DOWN at (5, 5) is all the cell receives; no click is
        // performed.
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The request runs asynchronously, so the test waits for the local record. The month is
        // passed one-based because Calendar.MONTH counts from zero.
        Idle.until(() -> DbController.getInstance(card).getIsHaveDay(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, today));

        JSONObject user = MlyyTestSupport.serverUser("u1000");
        assertEquals(1, user.getIntValue("signDays"));
        assertEquals("1", ((TextView) card.findViewById(R.id.tv_card_num)).getText().toString());
        // the stamp plays for 0.6 s, then the success overlay opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent overlay = MlyyTestSupport.nextStarted();
        assertEquals(CardDialogActivity.class.getName(), overlay.getComponent().getClassName());
        // type 0 is the plain check-in overlay; the completed-row test expects type 1.
        assertEquals(0, overlay.getIntExtra("type", -1));
        CardDialogActivity stamp = Robolectric.buildActivity(CardDialogActivity.class, overlay).setup().get();
        // A further 1300 ms lets the overlay finish itself with result code 200.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(stamp.isFinishing());
        assertEquals(200, shadowOf(stamp).getResultCode());
    }

    @Test
    public void aRefusedCheckInIsReportedAndTheCellCanBeTouchedAgain() {
        MlyyTestSupport.pull("u1000");
        CardActivity card = Robolectric.buildActivity(CardActivity.class).setup().get();
        View cell = cellOf(card.findViewById(R.id.ll_block_group), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Only the add endpoint is rerouted to answer null. The finally block re-registers the
        // normal endpoints, so the retry below reaches a working server.
        StubServer.get().route("app-server/mlyySgin/add", request -> MlyyEndpoints.answer(null));
        try {
            cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            Idle.until(() -> "系统错误,请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            new MlyyEndpoints().register(StubServer.get());
        }
        Calendar now = Calendar.getInstance();
        // A refused check-in leaves no local record for today.
        assertFalse(DbController.getInstance(card).getIsHaveDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)));
        // The same cell is touched again and now succeeds. The server count of 1 shows the refused
        // attempt was not counted.
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Idle.until(() -> DbController.getInstance(card).getIsHaveDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)));
        assertEquals(1, MlyyTestSupport.serverUser("u1000").getIntValue("signDays"));
    }

    @Test
    public void aCompletedRowIsRecordedAndCrowned() {
        MlyyTestSupport.pull("u1000");
        CardActivity card = Robolectric.buildActivity(CardActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        // the swipe over the row of the 5th to the 7th ends here, once all three are checked in
        card.cardPresenter.addNetSginLine((ImageView) cellOf(card.findViewById(R.id.ll_block_group), 7), 2);

        // Waits until the month has a stored row, then expects that row's number to be 2.
        Idle.until(() -> !DbController.getInstance(card).getSginLine(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1).isEmpty());
        assertEquals(2, DbController.getInstance(card).getSginLine(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
                .get(0).getSgin_line());
        Intent crown = MlyyTestSupport.nextStarted();
        assertEquals(CardDialogActivity.class.getName(), crown.getComponent().getClassName());
        assertEquals(1, crown.getIntExtra("type", -1));
    }

    /** The day cells sit in rows; each carries its day of the month as its tag. */
    private static View cellOf(ViewGroup rows, int day) {
        // Scans rows, then the cells within each row. The tag is compared as an Integer, so a cell
        // with no tag or a tag of another type never matches, and a day with no cell fails the
        // test.
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                if (Integer.valueOf(day).equals(row.getChildAt(c).getTag())) {
                    return row.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no cell for day " + day);
    }
}
