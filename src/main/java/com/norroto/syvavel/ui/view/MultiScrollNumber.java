/*
 * Shows an integer as a centred row of TextViews, one per character. Each character slides up into
 * place from one of its own heights below, and later characters take longer, so they settle one
 * after another.
 */
package com.norroto.syvavel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 多位数字，每一位从下往上滚动出现（首页日期）
 */
public class MultiScrollNumber extends LinearLayout {
    private static final long DURATION = 600;
    /**
     * Size in sp: setNumber reads it for new digits, and setTextSize also resizes the digits
     * already shown.
     */
    private float textSize = 16;

    public MultiScrollNumber(Context context) {
        this(context, null);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setTextSize(int sp) {
        textSize = sp;
        // Every child is a digit TextView added by setNumber, which makes this cast hold.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void setNumber(int number) {
        removeAllViews();
        // A negative number keeps its minus sign as a character of its own.
        String digits = String.valueOf(number);
        for (int i = 0; i < digits.length(); i++) {
            TextView digit = new TextView(getContext());
            digit.setText(String.valueOf(digits.charAt(i)));
            digit.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            addView(digit);
            // Y runs from 1 to 0 of the digit's own height. Example: for 2024 the durations are
            // 600, 900, 1200 and 1500 ms.
            TranslateAnimation scroll = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
            // 后面的位数滚得更久，逐位停下
            scroll.setDuration(DURATION + i * DURATION / 2);
            digit.startAnimation(scroll);
        }
    }
}
