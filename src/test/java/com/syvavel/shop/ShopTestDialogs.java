/*
 * Finds a Button by its exact text anywhere in the latest dialog's view tree, depth first, and
 * clicks it; a missing button fails the test with an AssertionError naming the text.
 */
package com.syvavel.shop;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.shadows.ShadowDialog;

/** Taps a button of the dialog last shown (a PromptDialog's alert), as the user would. */
public final class ShopTestDialogs {
    private ShopTestDialogs() {
    }

    public static void tap(String text) {
        // Needs a dialog to have been shown; Robolectric's getLatestDialog returns null otherwise.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no button \"" + text + "\" in the last dialog");
        }
        button.performClick();
    }

    private static Button find(View view, String text) {
        // contentEquals compares characters, so a styled CharSequence from getText still matches a
        // plain String; the first match in child order wins.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
