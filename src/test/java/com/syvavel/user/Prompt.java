/*
 * Finds a clickable view with the given text in the latest dialog's window and taps it through
 * Tap, failing the test if there is none.
 */
package com.syvavel.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/**
 * Taps a button of the prompt (PromptDialog) now on screen.
 */
public final class Prompt {
    private Prompt() {
    }

    public static void tap(String text) {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (button == null) {
            // An AssertionError fails the test and names the missing text.
            throw new AssertionError("no button " + text);
        }
        Tap.on(button);
    }

    private static View find(View view, String text) {
        // Requiring a click listener skips plain labels that show the same text as the button.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
