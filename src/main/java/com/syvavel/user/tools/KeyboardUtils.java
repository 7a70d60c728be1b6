/*
 * Static helpers that ask the InputMethodManager of an EditText's context to show or hide the
 * keyboard, and that set or clear the window's hide-navigation flags. hideNavKey and showNavKey
 * work as a pair, each changing only the same two bits.
 */
package com.syvavel.user.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard and navigation keys.
 */
public class KeyboardUtils {

    public static void showKeyboard(EditText editText) {
        // The field must be focusable and take focus before showSoftInput, which acts on the
        // focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes through the field's window token; a detached field has a null token and
        // nothing is hidden.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Hides the navigation keys while a picker or sheet covers the bottom of the screen.
     */
    public static void hideNavKey(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR keeps the flags already set, and IMMERSIVE_STICKY lets a swipe show the keys briefly
        // without clearing the hide flag.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showNavKey(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // AND with the complement clears just the two flags hideNavKey sets.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }
}
