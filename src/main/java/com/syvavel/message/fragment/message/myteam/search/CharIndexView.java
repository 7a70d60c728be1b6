package com.syvavel.message.fragment.message.myteam.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The side index of a grouped list: draws its characters one under the other and reports the one
 * under the finger while it is touched (null when the finger is lifted).
 */
public class CharIndexView extends View {

    private final List<Character> chars = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCharIndexChangedListener listener;
    private int touchIndex = -1;
    private char currentChar;

    public CharIndexView(Context context) {
        this(context, null);
    }

    public CharIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void UpList(List<Character> list) {
        chars.clear();
        chars.addAll(list);
        invalidate();
    }

    /**
     * Marks the character of the group now at the top of the list.
     */
    public void setCurrentChar(char c) {
        if (currentChar != c) {
            currentChar = c;
            invalidate();
        }
    }

    public void setOnCharIndexChangedListener(OnCharIndexChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chars.isEmpty()) {
            return;
        }
        float itemHeight = (float) getHeight() / chars.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < chars.size(); i++) {
            char c = chars.get(i);
            paint.setColor(i == touchIndex || c == currentChar ? Color.parseColor("#e83428") : Color.parseColor("#666666"));
            float y = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(String.valueOf(c), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chars.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int index = (int) (event.getY() / getHeight() * chars.size());
        index = Math.max(0, Math.min(chars.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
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
                    listener.onCharIndexSelected(null);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnCharIndexChangedListener {
        void onCharIndexChanged(char currentIndex);

        void onCharIndexSelected(String currentIndex);
    }
}
