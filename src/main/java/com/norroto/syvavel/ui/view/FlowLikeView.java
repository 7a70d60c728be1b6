/*
 * Animates floating hearts. Each addLikeView call adds a new heart glyph at the bottom centre and
 * runs rise, drift and fade together. The heart is removed when its animation ends, so the
 * children present are the hearts still in flight.
 */
package com.norroto.syvavel.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 直播点赞：每点一次从底部飘起一颗心，上升中渐隐后移除
 */
public class FlowLikeView extends FrameLayout {
    /**
     * One of these four colours is picked at random for each heart.
     */
    private static final int[] COLORS = {Color.RED, 0xFFFF9800, 0xFFE91E63, 0xFF9C27B0};
    private static final long DURATION = 2000;
    private final Random random = new Random();

    public FlowLikeView(Context context) {
        super(context);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeView() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(24);
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Size is read at call time. Before layout, width and height are 0, so the heart only
        // fades in place.
        float height = getHeight();
        AnimatorSet set = new AnimatorSet();
        // Example: on a 400 px wide view, nextFloat 0.8 gives (0.8 - 0.5) * 400 = 120 px to the
        // right; drift spans up to half the width either way.
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0, -height),
                ObjectAnimator.ofFloat(heart, "translationX", 0, (random.nextFloat() - 0.5f) * getWidth()),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }
}
