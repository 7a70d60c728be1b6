/*
 * Tests SetFontActivity: positions on fontSliderBar pick a size level that SPUtil stores and that
 * resizes tvContent1, and leaving after a change asks for a restart. slideTo presses and releases
 * at a fraction of the bar's width, and back is sent as a key event.
 */
package com.syvavel.user.ui.set_font;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.syvavel.shop.tools.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class SetFontActivityTest {

    /**
     * The touch point is the bar's width times the fraction, so 0 is the left end and 1 the right
     * end; down and up land at the same point and time, like a tap, with y fixed at 10.
     */
    private static void slideTo(SetFontActivity activity, float fraction) {
        float x = activity.fontSliderBar.getWidth() * fraction;
        long now = SystemClock.uptimeMillis();
        activity.fontSliderBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        activity.fontSliderBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void savesChosenSizeAndAsksForRestartOnLeaving() {
        SetFontActivity activity = Robolectric.buildActivity(SetFontActivity.class).setup().get();
        slideTo(activity, 0f);
        // The left end stores level 0 and the right end level 2, and the text grows between the
        // two.
        assertEquals(0, SPUtil.getInstance().getFontSize());
        float small = activity.tvContent1.getTextSize();
        slideTo(activity, 1f);
        assertEquals(2, SPUtil.getInstance().getFontSize());
        assertTrue(activity.tvContent1.getTextSize() > small);

        // Back after a change shows a dialog instead of finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavesAtOnceWhenSizeUnchanged() {
        SetFontActivity activity = Robolectric.buildActivity(SetFontActivity.class).setup().get();
        // With no change, back finishes the screen at once.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStoredSizeShowsTheTextAsLaidOut() {
        SetFontActivity activity = Robolectric.buildActivity(SetFontActivity.class).setup().get();
        float laidOut = activity.tvContent1.getTextSize();
        // Sliding to 0 first makes the middle position a real change, so the stored 1 comes from
        // the slider; level 1 gives the same text size as the layout.
        slideTo(activity, 0f);
        slideTo(activity, 0.5f);
        assertEquals(1, SPUtil.getInstance().getFontSize());
        assertEquals(laidOut, activity.tvContent1.getTextSize(), 0.01f);
    }
}
