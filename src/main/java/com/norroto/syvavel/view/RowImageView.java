/*
 * An ImageView with a looping pulse: startAnimation builds one scale animator on first use and
 * starts it only if it isn't already running, stopAnimation cancels it and resets the scale, and
 * detaching from the window stops it as well.
 */
package com.norroto.syvavel.View;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 首页“继续收听”按钮：未播放时缩放跳动提示，播放时由外部旋转
 */
public class RowImageView extends ImageView {
    private static final long DURATION = 1000;
    private ObjectAnimator beat;

    public RowImageView(Context context) {
        super(context);
    }

    public RowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        // Built once and reused, so repeated calls never stack animators; each cycle grows to
        // 1.15x and back over DURATION ms and repeats forever.
        if (beat == null) {
            beat = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 1.15f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 1.15f, 1f));
            beat.setDuration(DURATION);
            beat.setRepeatCount(ObjectAnimator.INFINITE);
        }
        if (!beat.isStarted()) {
            beat.start();
        }
    }

    public void stopAnimation() {
        if (beat != null) {
            beat.cancel();
        }
        // cancel() leaves the view at whatever scale the pulse had reached, so the scale is set
        // back to 1 here; this also runs when no animator was ever built.
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // An infinite animator would otherwise keep running after the view leaves the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
