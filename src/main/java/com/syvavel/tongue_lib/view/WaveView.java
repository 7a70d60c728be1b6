/*
 * Draws rings centred in the view that grow and fade. start() runs the createCircle task, which
 * adds a Circle stamped with the current time and reposts itself every speed ms while isRunning
 * holds. stop() and detaching clear the flag and drop the pending post. onDraw works out each
 * ring's progress from its age over duration, draws it and removes finished rings. It asks for
 * another frame 10 ms later while any ring is left, so redrawing ends once the last ring has run
 * its course.
 */
package com.syvavel.tongue_lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rings that grow from the initial to the largest radius and fade out while they grow; a new ring
 * starts every speed ms once start() was called.
 */
public class WaveView extends View {
    private float initialRadius;
    private float maxRadius;
    private long duration = 2000;
    /**
     * Gap in ms between rings; no setter changes it, so it stays 500.
     */
    private int speed = 500;
    private Interpolator interpolator = new LinearInterpolator();
    private final List<Circle> circles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isRunning;
    /**
     * newCircle skips a ring when less than speed ms have passed since this time, so a stop() then
     * start() within 500 ms adds no extra ring; the next one comes with the following post.
     */
    private long lastCreateTime;

    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                newCircle();
                postDelayed(createCircle, speed);
            }
        }
    };

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void start() {
        if (!isRunning) {
            isRunning = true;
            // Runs the first step directly, so a ring appears at once rather than after speed ms.
            createCircle.run();
        }
    }

    public void stop() {
        isRunning = false;
        removeCallbacks(createCircle);
    }

    private void newCircle() {
        long now = System.currentTimeMillis();
        if (now - lastCreateTime < speed) {
            return;
        }
        circles.add(new Circle(now));
        invalidate();
        lastCreateTime = now;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Circle> iterator = circles.iterator();
        while (iterator.hasNext()) {
            Circle circle = iterator.next();
            // Age over duration: with the default 2000 ms, a ring 500 ms old gives 0.25, and one
            // 2000 ms old gives 1 and is removed; a duration of 0 makes every ring finish on its
            // first draw.
            float percent = (System.currentTimeMillis() - circle.createTime) * 1.0f / duration;
            if (percent < 1f) {
                float value = interpolator.getInterpolation(percent);
                // Example: value 0.5 gives alpha (int) 127.5 = 127, and with radii 10 and 50 a
                // radius of 10 + (50 - 10) * 0.5 = 30.
                paint.setAlpha((int) (255 * (1f - value)));
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * value, paint);
            } else {
                iterator.remove();
            }
        }
        if (!circles.isEmpty()) {
            postInvalidateDelayed(10);
        }
    }

    private static class Circle {
        final long createTime;

        Circle(long createTime) {
            this.createTime = createTime;
        }
    }
}
