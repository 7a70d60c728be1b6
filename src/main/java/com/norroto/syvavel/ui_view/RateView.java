/*
 * Draws a square ring-style progress indicator with a percentage label in the middle. Colors, text
 * size and ring width come from RateView attributes, with built-in defaults, and the paints are
 * built from them once in the constructor. setRate stores the label text and arc sweep and
 * requests a redraw. onMeasure squares the view and sizes the arc bounds. onDraw then paints the
 * filled center, background ring, progress arc and label in that order.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.norroto.syvavel.R;
import com.norroto.syvavel.util.Utils;

import java.math.BigDecimal;

public class RateView extends View {
    private Context context;

    private static final String DEF_SUFFIX_TXT = "%";
    private static final float DEF_TXT_SIZE = Utils.dp2px(11);
    private static final int DEF_TXT_COLOR = Color.parseColor("#E6C077");
    private static final int DEF_PRE_COLOR =  Color.parseColor("#E6C077");
    private static final int DEF_BG_COLOR =  Color.parseColor("#F4EBD2");
    private static final int DEF_CENTER_COLOR = Color.parseColor("#FFFFFF");
    private static final float DEF_CIRCLE_WIDTH = Utils.dp2px(3);

    private float txtSize = DEF_TXT_SIZE;
    private int txtColor = DEF_TXT_COLOR;
    private float circleWidth = DEF_CIRCLE_WIDTH;
    private int bgColor = DEF_BG_COLOR;
    private int centerColor = DEF_CENTER_COLOR;
    private int preColor = DEF_PRE_COLOR;
    private String rateTxt = "";
    private float sweepAngle;

    private Paint textPaint;
    private Paint.FontMetrics fontMetrics;
    private Paint bgPaint;
    private Paint centerPaint;
    private Paint prePaint;
    private RectF rectF;
    private int view_size;

    public RateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RateView(Context context) {
        this(context, null);
    }

    public RateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param attrs   属性
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        initAttrs(attrs);
        // On API levels 11 through 17 the view is drawn in a software layer; other levels keep the
        // default layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initPaint();
    }

    /**
     * 初始化自定义属性
     *
     * @param attrs 属性
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RateView, 0, 0);
        // Only attributes present in the XML are visited. Each index maps to one field by position
        // in the RateView styleable: 0 text color, 1 text size, 2 background color, 3 progress
        // color, 4 center color, 5 ring width. Absent attributes keep the defaults.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            switch (typedArray.getIndex(i)) {
                case 0:
                    txtColor = typedArray.getColor(typedArray.getIndex(i), DEF_TXT_COLOR);
                    break;
                case 1:
                    txtSize = typedArray.getDimension(typedArray.getIndex(i), DEF_TXT_SIZE);
                    break;
                case 2:
                    bgColor = typedArray.getColor(typedArray.getIndex(i), DEF_BG_COLOR);
                    break;
                case 3:
                    preColor = typedArray.getColor(typedArray.getIndex(i), DEF_PRE_COLOR);
                    break;
                case 4:
                    centerColor = typedArray.getColor(typedArray.getIndex(i), DEF_CENTER_COLOR);
                    break;
                case 5:
                    circleWidth = typedArray.getDimension(typedArray.getIndex(i), DEF_CIRCLE_WIDTH);
                    break;
            }
        }
        typedArray.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(txtSize);
        textPaint.setColor(txtColor);
        // Metrics are read once, after the text size is set, and getBaseY depends on them.
        fontMetrics = textPaint.getFontMetrics();

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(circleWidth);
        bgPaint.setColor(bgColor);

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setStrokeWidth(circleWidth);
        centerPaint.setColor(centerColor);

        prePaint = new Paint();
        prePaint.setAntiAlias(true);
        prePaint.setStyle(Paint.Style.STROKE);
        prePaint.setStrokeWidth(circleWidth);
        prePaint.setColor(preColor);
    }

    /**
     * rate is a fraction where 1 gives a full circle. For example, 0.25 gives the label "25.00%"
     * and a 90 degree sweep. Rounding half up to two places hides float noise in rate*100.
     */
    public void setRate(float rate){
        BigDecimal bd = new BigDecimal(rate*100);
        rateTxt = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + DEF_SUFFIX_TXT;
        sweepAngle = rate*360;
        invalidate();
    }

    /**
     * 获取基准y
     */
    private float getBaseY(){
        // Returns the baseline that centers the text box vertically. With view_size 100, top -30
        // and bottom 8, the box is 38 high, so the baseline is 100 - 31 - 8 = 61 and the box spans
        // 31 to 69.
        return view_size - (view_size - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.bottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int view_width = getMeasuredWidth();
        int view_height = getMeasuredHeight();
        // The smaller side wins, so a 200x120 measure becomes 120x120 and the ring never
        // overflows.
        view_size = Math.min(view_width, view_height);
        setMeasuredDimension(view_size, view_size);

        // Arc bounds are updated on every measure, inset by the stroke width so the stroke
        // stays inside the view.
        if (rectF == null)
            rectF = new RectF();
        // With view_size 100 and ring width 6 the bounds run from 6 to 94. That is the same
        // circle, radius 44 about (50,50), that onDraw uses, so the arc lies exactly on the
        // background ring.
        rectF.set(circleWidth, circleWidth, view_size - circleWidth, view_size - circleWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill comes first and the ring goes over it, so the ring stroke is not covered.
        // view_size / 2 is integer division, so an odd size puts the center half a pixel up and
        // left.
        canvas.drawCircle(view_size / 2, view_size / 2, (view_size - circleWidth * 2) / 2, centerPaint);
        canvas.drawCircle(view_size / 2, view_size / 2, (view_size - circleWidth * 2) / 2, bgPaint);
        // Starting at -90 puts zero at the top, and a positive sweep runs clockwise.
        canvas.drawArc(rectF, -90, sweepAngle, false, prePaint);
        canvas.drawText(rateTxt, view_size / 2, getBaseY(), textPaint);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

}
