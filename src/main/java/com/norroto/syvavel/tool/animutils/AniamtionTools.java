/*
 * Starts a one-shot translate animation on a view from caller-given deltas, duration, delay and
 * fill setting.
 */
package com.norroto.syvavel.tool.animutils;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * 视图平移动画
 */
public class AniamtionTools {

    public static void moveViewWithAnimation(View view, float fromXDelta, float toXDelta, float fromYDelta,
                                             float toYDelta, long duration, long startOffset, boolean fillAfter) {
        TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        // With fillAfter false the view snaps back when the animation ends; in both cases its real
        // layout position is never moved.
        animation.setFillAfter(fillAfter);
        view.startAnimation(animation);
    }
}
