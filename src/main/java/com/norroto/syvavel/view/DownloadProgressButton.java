/*
 * Text view that paints a translucent rectangle behind its centred text. The rectangle's width
 * follows the download percentage while the state is 1 or 2. Setting the state or the progress
 * triggers a redraw; the text is set separately and does not follow the state.
 */
package com.norroto.syvavel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 下载按钮：文字由调用方设置，下载中（及暂停时）按百分比画出已下载的部分。
 * state：0 未下载，1 下载中，2 暂停，3 下载完成（安装）。
 */
public class DownloadProgressButton extends AppCompatTextView {
    private int state;
    private long progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // An eight-digit colour string puts alpha first, so the fill is partly transparent.
        paint.setColor(Color.parseColor("#5588CC66"));
    }

    public void setCurrentText(String text) {
        setText(text);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    //百分比 0-100
    public void setProgress(long progress) {
        // Out-of-range values are clamped, e.g. 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == 1 || state == 2) {
            // Drawn before super.onDraw so the text stays on top; e.g. width 300 and progress 40
            // fill 120 px. Dividing by 100f keeps fractional pixels.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        }
        super.onDraw(canvas);
    }
}
