/*
 * Tests CardPresenter's row and progress arithmetic directly, with no activity, so it is built
 * with a null argument. Check-ins are Sgin objects that carry only a day, made by the days helper.
 */
package com.calnodor.mlyy2.mlyy.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnodor.mlyy2.mlyy.greendao.Sgin;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The card's rows of four and three days: a row is done when each of its days is checked in. */
public class CardRowsTest {
    private final CardPresenter rows = new CardPresenter(null);

    @Test
    public void aRowIsDoneOnlyWithAllItsDaysAndEndsOnItsLastDay() {
        assertEquals(2, rows.getLine(6));
        assertTrue(rows.isRight(7));
        assertFalse(rows.isRight(6));
        // Days 5, 7 and 8 miss day 6, so the row ending on day 7 is not done. Days 29 to 31
        // complete the row that ends on the 31st.
        assertFalse(rows.isCanLine(7, days(5, 7, 8)));
        assertTrue(rows.isCanLine(7, days(5, 6, 7)));
        assertTrue(rows.isCanLine(31, days(29, 30, 31)));
        // The same two check-ins give 1000 when asked about day 6 and 1 when asked about day 5.
        assertEquals(1000, rows.isUpCard(days(5, 6), 6));
        assertEquals(1, rows.isUpCard(days(5, 6), 5));
    }

    @Test
    public void theProgressBarCountsWithinItsBand() {
        // For a count of 7 the bar runs from 7 to 10; for 55 it runs from 15 to 60.
        assertEquals(7, rows.getLetNum(7));
        assertEquals(10, rows.getRightNum(7));
        assertEquals(15, rows.getLetNum(55));
        assertEquals(60, rows.getRightNum(55));
    }

    private static List<Sgin> days(int... days) {
        List<Sgin> list = new ArrayList<>();
        for (int d : days) {
            Sgin s = new Sgin();
            s.setDay(d);
            list.add(s);
        }
        return list;
    }
}
