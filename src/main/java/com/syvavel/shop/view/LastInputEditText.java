/*
 * An EditText that moves any cursor or selection back to the end of the text, so typing and
 * deleting only happen at the end.
 */
package com.syvavel.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText whose cursor always stays behind the last character.
 */
public class LastInputEditText extends EditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // setSelection calls onSelectionChanged again, but with both ends at the length, so this
        // test ends the recursion. Example: with "abc", a tap at index 1 moves the cursor to 3.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }
}
