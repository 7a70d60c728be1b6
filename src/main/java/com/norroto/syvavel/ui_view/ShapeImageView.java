/*
 * Image view that can clip its picture to a rounded rectangle or a circle and outline that shape.
 * The type, corner radius, outline color and outline width come from ShapeImageView attributes,
 * with defaults. The outline paint and a reusable Path are set up once in the constructor. Each
 * onDraw rebuilds the path from the measured size, clips the canvas to it, lets the image draw,
 * then strokes the same shape.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.norroto.syvavel.R;
import com.norroto.syvavel.util.Utils;

public class ShapeImageView extends AppCompatImageView {
    public static final String TAG = ShapeImageView.class.getSimpleName();
    public static final int T_DEF = 0, T_RECTF= 1, T_CIRCLE = 2;   //图片类型
    public static final float RADIUS = Utils.dp2px(5);
    public static final float STROKE_WIDTH = Utils.dp2px(1);
    public static final int STROKE_COLOR = Color.parseColor("#666666");

    private float radius = RADIUS;
    private float strokeWidth = STROKE_WIDTH;
    private int strokeColor = STROKE_COLOR;
    private int type = T_DEF; //默认类型为矩形

    private Paint paint;
    private Path path;

    public ShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param attrs   自定义属性
     */
    private void init(Context context,AttributeSet attrs) {
        initAttrs(context,attrs);
        // canvas.clipPath is not supported under hardware acceleration below API 18, so levels 11
        // through 17 fall back to a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        path = new Path();
    }

    /**
     * 初始化自定义属性
     *
     * @param context 上下文
     * @param attrs 属性
     */
    private void initAttrs(Context context,AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeImageView, 0, 0);
        // Only attributes set in XML are visited. Index 0 is the shape type, 1 the radius, 2 the
        // outline color and 3 the outline width.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            switch (typedArray.getIndex(i)) {
                case 0:
                    type = typedArray.getInt(typedArray.getIndex(i), T_DEF);
                    break;
                case 1:
                    radius = typedArray.getDimension(typedArray.getIndex(i), RADIUS);
                    break;
                case 2:
                    strokeColor = typedArray.getColor(typedArray.getIndex(i), STROKE_COLOR);
                    break;
                case 3:
                    strokeWidth = typedArray.getDimension(typedArray.getIndex(i), STROKE_WIDTH);
                    break;
            }
        }
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //防止Path内的数据不断叠加
        if(type != T_DEF){
            path.reset();
        }

        if(type == T_RECTF){
            path.addRoundRect(new RectF(0,0,getMeasuredWidth(),getMeasuredHeight()),radius,radius, Path.Direction.CCW);
        }else if(type == T_CIRCLE){
            // The radius is half the width, so the circle fits the width. For example, a view 101
            // wide and 80 high gets center (50,40) and radius 50, which reaches past the top and
            // bottom edges.
            path.addCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, getMeasuredWidth() / 2, Path.Direction.CCW);
        }

        // Clipping before super.onDraw cuts the image to the shape; T_DEF draws unclipped, like a
        // plain image view.
        if(type != T_DEF){
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
        // The outline is drawn while the clip is still active, so only the half of the stroke
        // inside the shape shows.
        if(type == T_RECTF){
            canvas.drawRoundRect(new RectF(0,0,getMeasuredWidth(),getMeasuredHeight()),radius,radius,paint);
        }else if(type == T_CIRCLE){
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, getMeasuredWidth() / 2,paint);
        }
    }
}
