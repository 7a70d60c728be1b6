/*
 * RelativeLayout that clips everything its children draw to a rounded rectangle the size of the
 * view. The clip path is rebuilt whenever the size changes and applied around child drawing only.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角 RelativeLayout：子控件（图片）按圆角裁剪
 */
public class RoundRelativeLayout extends RelativeLayout {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed 4 dp corner radius in pixels; at density 3.0 this is 12 px.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset first so a resize does not add a second rectangle to the old path.
        path.reset();
        rect.set(0, 0, w, h);
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving and then restoring to this count removes the clip after the children are drawn,
        // so later drawing on the same canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
