/*
 * Sets the wheels of the latest AlertDialog and presses its positive button. The dialog's
 * NumberPickers are collected depth-first, in the order their parents hold them. The i-th value
 * goes to the i-th wheel, and the wheel's change listener is called by hand. The final tap goes
 * through Tap, so ButterKnife's click switch is reset and the main looper runs afterwards.
 */
package com.syvavel.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Turns the wheels of the picker now on screen and confirms it.
 */
public final class Picker {
    private Picker() {
    }

    public static void choose(int... values) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        // More values than wheels throws IndexOutOfBoundsException; fewer values leave the
        // remaining wheels as they were.
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            // Kept so the listener gets both the old and the new value.
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // NumberPicker.setValue does not notify the value-change listener, so the listener
            // read from the shadow is called directly.
            NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
            if (listener != null) {
                listener.onValueChange(wheel, old, values[i]);
            }
        }
        Tap.on(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Does not descend into a NumberPicker, so only the wheels themselves are collected.
     */
    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
