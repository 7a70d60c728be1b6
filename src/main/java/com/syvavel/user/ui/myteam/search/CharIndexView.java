/*
 * Draws the index letters in evenly spaced rows over the view's height and maps a touch's y
 * position to the letter in that row, notifying the listener each time the row changes. The
 * selected letter, which follows the list's scroll position, and the touched row are both painted
 * in the highlight colour. Touches are ignored until a non-empty list is set, and lifting or
 * cancelling the touch clears it.
 */
package com.syvavel.user.ui.myteam.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter index beside a list: one row per letter; touching or sliding over it reports the
 * letter under the finger, and null when the finger lifts.
 */
public class CharIndexView extends View {

    public interface OnCharIndexChangedListener {
        void onCharIndexChanged(char currentIndex);

        void onCharIndexSelected(String currentIndex);
    }

    private List<Character> chars = new ArrayList<>();
    private OnCharIndexChangedListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no finger is down; otherwise it holds the row last reported, so sliding within one
     * row fires no repeat callbacks.
     */
    private int touchIndex = -1;
    private char selectChar = 0;

    public CharIndexView(Context context) {
        this(context, null);
    }

    public CharIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnCharIndexChangedListener(OnCharIndexChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The letters to show, top to bottom.
     */
    public void UpList(List<Character> list) {
        // A null list shows nothing and makes touches fall through to View's handling.
        chars = list == null ? new ArrayList<Character>() : list;
        invalidate();
    }

    /**
     * Marks the letter of the section now at the top of the list.
     */
    public void setSelectChar(char c) {
        // Skips the redraw when the letter is unchanged, because StickyHeaderDecoration calls this
        // on every frame it draws.
        if (selectChar != c) {
            selectChar = c;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chars.isEmpty()) return;
        float rowHeight = getHeight() / (float) chars.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < chars.size(); i++) {
            char c = chars.get(i);
            paint.setColor(c == selectChar || i == touchIndex ? Color.parseColor("#EA6459") : Color.parseColor("#666666"));
            // Centres each glyph in its row; ascent is negative, so subtracting half of ascent
            // plus descent moves the baseline down. For example, with a height of 260 and 26
            // letters, each row is 10 high and row 0 is centred at 5.
            float baseline = rowHeight * i + rowHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(String.valueOf(c), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chars.isEmpty()) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With a height of 260 and 26 letters, a touch at y=95 gives 95/260*26=9.5, which
                // truncates to row 9; a y above the top or past the bottom is clamped to the first
                // or last row.
                int index = (int) (event.getY() / getHeight() * chars.size());
                if (index < 0) index = 0;
                if (index >= chars.size()) index = chars.size() - 1;
                if (index != touchIndex) {
                    touchIndex = index;
                    if (listener != null) {
                        listener.onCharIndexChanged(chars.get(index));
                        listener.onCharIndexSelected(String.valueOf(chars.get(index)));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                if (listener != null) {
                    // null tells the listener that no letter is selected any more.
                    listener.onCharIndexSelected(null);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
