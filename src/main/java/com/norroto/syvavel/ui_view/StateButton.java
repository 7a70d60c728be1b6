/*
 * Button that fades to 60% opacity while pressed or disabled and returns to full opacity
 * otherwise.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 按下或不可用时变淡的按钮
 */
public class StateButton extends Button {

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // drawableStateChanged runs on press and enabled changes, so the alpha follows both
        // states.
        setAlpha(isPressed() || !isEnabled() ? 0.6f : 1f);
    }
}
