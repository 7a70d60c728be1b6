/*
 * Picks the biggest font size on the settings screen and checks that Helper stores it as the pixel
 * value of the matching dimension. A freshly built screen must then read the stored value back and
 * check the same radio button.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class SetFontSizeActivityTest {

    /** The chosen size is kept and checked again when the screen is opened next time. */
    @Test
    public void keepsTheChosenSize() {
        SetFontSizeActivity first = Robolectric.buildActivity(SetFontSizeActivity.class).setup().get();
        PresenterScreens.click(first, R.id.biggest);
        // getDimension returns a float, so it is cast to int before being compared with the int
        // that Helper returns.
        assertEquals((int) first.getResources().getDimension(R.dimen.font_size_biggest), Helper.getFontSize());
        // The first screen is finished so that the second screen's checked state can only come
        // from the stored size.
        first.finish();

        SetFontSizeActivity again = Robolectric.buildActivity(SetFontSizeActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.biggest)).isChecked());
    }
}
