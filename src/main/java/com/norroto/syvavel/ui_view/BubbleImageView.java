/*
 * Clips the image into a chat bubble: a rounded rectangle shifted right by the arrow width, plus a
 * small triangle on the left edge. The clip path is rebuilt whenever the size changes, and onDraw
 * applies it around the normal image drawing.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 聊天气泡形状的图片：圆角矩形加一侧的小三角
 */
public class BubbleImageView extends ImageView {
    private final Path path = new Path();
    private float radius;
    private float arrow;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 6 * density;
        arrow = 6 * density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // At density 2.0, radius and arrow are both 12 px. The rectangle then starts at x 12, and
        // the triangle runs from (12, 24) to (0, 36) to (12, 48), pointing left.
        path.addRoundRect(new RectF(arrow, 0, w, h), radius, radius, Path.Direction.CW);
        path.moveTo(arrow, arrow * 2);
        path.lineTo(0, arrow * 3);
        path.lineTo(arrow, arrow * 4);
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring to the same count keeps the clip to this draw only.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
