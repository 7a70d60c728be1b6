/*
 * Draws a horizontal bar with evenly spaced ticks, a small and a large letter over the end ticks,
 * and a round thumb on the tick at thumbIndex. The geometry comes from left(), segment() and
 * barY(), which onDraw and the touch handler share, so the thumb's drawn place and a touch's index
 * agree. Touches only change the thumb's colour until the finger lifts. The lift's x then picks
 * the nearest tick, and the listener hears if the index changed.
 */
package com.syvavel.user.view.fontsliderbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Font size slider: a bar with tickCount ticks and a thumb that snaps to the nearest tick. The
 * first and last ticks are labelled with a small and a large "A". Set up with the chained setters,
 * then applay().
 */
public class FontSliderBar extends View {

    public interface OnSliderBarChangeListener {
        void onIndexChanged(FontSliderBar view, int index);
    }

    private int tickCount = 3;
    private float tickHeight = 30;
    private int barColor = Color.GRAY;
    private int textColor = Color.BLACK;
    private float textPadding = 20;
    private float textSize = 28;
    private float thumbRadius = 20;
    private int thumbColorNormal = Color.GRAY;
    private int thumbColorPressed = Color.GRAY;
    private OnSliderBarChangeListener listener;
    private int thumbIndex = 0;
    private boolean pressed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FontSliderBar(Context context) {
        super(context);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontSliderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FontSliderBar setTickCount(int tickCount) {
        // A count of 0 or 1 becomes 2, since segment() divides by tickCount - 1.
        this.tickCount = Math.max(2, tickCount);
        return this;
    }

    public FontSliderBar setTickHeight(float tickHeight) {
        this.tickHeight = tickHeight;
        return this;
    }

    public FontSliderBar setBarColor(int barColor) {
        this.barColor = barColor;
        return this;
    }

    public FontSliderBar setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public FontSliderBar setTextPadding(float textPadding) {
        this.textPadding = textPadding;
        return this;
    }

    public FontSliderBar setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public FontSliderBar setThumbRadius(float thumbRadius) {
        this.thumbRadius = thumbRadius;
        return this;
    }

    public FontSliderBar setThumbColorNormal(int thumbColorNormal) {
        this.thumbColorNormal = thumbColorNormal;
        return this;
    }

    public FontSliderBar setThumbColorPressed(int thumbColorPressed) {
        this.thumbColorPressed = thumbColorPressed;
        return this;
    }

    public FontSliderBar setOnSliderBarChangeListener(OnSliderBarChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * An index outside the ticks is kept out.
     */
    public FontSliderBar setThumbIndex(int thumbIndex) {
        // The index is checked against the current tickCount, so set the count first.
        if (thumbIndex >= 0 && thumbIndex < tickCount) {
            this.thumbIndex = thumbIndex;
        }
        return this;
    }

    /**
     * The thumb always jumps to its tick; there is no slide animation to switch.
     */
    public FontSliderBar withAnimation(boolean animation) {
        return this;
    }

    public int getThumbIndex() {
        return thumbIndex;
    }

    /**
     * Takes the settings over: the bar is laid out and drawn again.
     */
    public void applay() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is the label text, its padding and the taller of the tick and the thumb diameter,
        // plus vertical padding; with the defaults that is 28 + 20 + max(30, 40) = 88 pixels
        // before padding.
        int height = (int) (textSize + textPadding + Math.max(tickHeight, thumbRadius * 2) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        // The first tick sits one thumb radius in from the left padding, so the thumb is never
        // clipped.
        return getPaddingLeft() + thumbRadius;
    }

    private float segment() {
        // Gap between ticks: with width 400, no padding, radius 20 and 3 ticks, (400 - 20 - 20) /
        // 2 = 180, which puts the ticks at x 20, 200 and 380.
        return (getWidth() - getPaddingRight() - thumbRadius - left()) / (tickCount - 1);
    }

    private float barY() {
        // Centre line of the band under the labels; with the defaults and no padding it is 28 + 20
        // + 40 / 2 = 68.
        return getPaddingTop() + textSize + textPadding + Math.max(tickHeight, thumbRadius * 2) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = barY();
        float left = left();
        float seg = segment();
        paint.setColor(barColor);
        paint.setStrokeWidth(3);
        canvas.drawLine(left, y, left + seg * (tickCount - 1), y, paint);
        for (int i = 0; i < tickCount; i++) {
            float x = left + seg * i;
            canvas.drawLine(x, y - tickHeight / 2, x, y + tickHeight / 2, paint);
        }
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize * 0.8f);
        // The labels are drawn at baseline paddingTop + textSize, centred on the end ticks, at 0.8
        // and 1.2 times textSize.
        canvas.drawText("A", left, getPaddingTop() + textSize, paint);
        paint.setTextSize(textSize * 1.2f);
        canvas.drawText("A", left + seg * (tickCount - 1), getPaddingTop() + textSize, paint);
        paint.setColor(pressed ? thumbColorPressed : thumbColorNormal);
        // The thumb is drawn last, so it covers the tick under it.
        canvas.drawCircle(left + seg * thumbIndex, y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Returning true on down keeps the later move and up events coming to this view;
                // moves only recolour the thumb.
                pressed = true;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel restores the normal colour without moving the thumb.
                pressed = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                pressed = false;
                // Nearest tick by rounding: with a gap of 180 and left at 20, a lift at x 300
                // gives round(280 / 180) = round(1.56) = 2.
                int index = Math.round((event.getX() - left()) / segment());
                // A lift outside the bar is clamped to the first or last tick.
                index = Math.max(0, Math.min(tickCount - 1, index));
                if (index != thumbIndex) {
                    thumbIndex = index;
                    if (listener != null) {
                        listener.onIndexChanged(this, index);
                    }
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
