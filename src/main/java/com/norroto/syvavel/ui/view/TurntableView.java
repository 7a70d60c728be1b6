/*
 * Circular channel selector drawn directly on a canvas. It paints a disc cut into equal pie
 * slices, one per MainChannel, with each name along an outer arc and each getTwohour text along an
 * inner arc, one optional highlighted slice, and a solid disc in the centre. setData stores the
 * list and computes the slice angle, setSelectedPosition picks the highlighted slice, and both
 * request a redraw. onDraw stores the canvas in a field, and the private helpers share it along
 * with one Paint, Path and RectF, so each helper sets the paint state it needs before drawing.
 */
package com.norroto.syvavel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.MainChannel;
import com.norroto.syvavel.tool.util.Util;

import java.util.List;

public class TurntableView extends View {

    /**
     * Read through MyApplication's context when the class loads, so that context must exist before
     * this view class is first used. All the *_SIZE values are diameters and are halved to get
     * radii.
     */
    private static final int BIG_CIRCLE_SIZE = (int) (MyApplication.getContext().getResources()
            .getDimension(R.dimen.main_channel_turntable_size));
    private static final int SMALL_CIRCLE_SIZE = Util.dp2px(195);
    private static final int TIME_CIRCLE_SIZE = Util.dp2px(70);
    private static final int COLOR_BG_NORMAL = Color.parseColor("#419966");//绿色
    private static final int COLOR_BG_SELECTED = Color.parseColor("#FFA200");//黄色
    private static final int COLOR_TIME_BG = Color.parseColor("#7E2227");//红色
    private static final int COLOR_TEXT = 0xffffffff;
    private static final int COLOR_BG_DIVIDER = Color.parseColor("#EDE8A8");
    private static final float FONT_SIZE_INFO = Util.dp2px(17);//字体大小
    private static final float ARC_DIVIDER_WIDTH = Util.dp2px(1);//圆弧分割的宽度
    private static final float SMALL_CIRCLE_WIDTH = Util.dp2px(2);//小圆圈的宽度

    //绘制文本的偏移量
    public static final float V_TEXT_OFFSET = Util.dp2px(18);

    private RectF rectF;
    private Paint paint;//画笔
    private Context context;
    private List<MainChannel> dataList;//数据集
    private Path path;
    /**
     * Holds the canvas passed to the latest onDraw and is null until the first draw.
     */
    private Canvas canvas;//画布
    /**
     * Set to 360 divided by the list size; for example, 8 channels give 45 degrees per slice.
     */
    private float perAngel;//每个栏目所占的角度
    /**
     * The value -1 means no slice is highlighted.
     */
    private int selectedPosition = -1;//选中项的下标
    /**
     * Cleared at the start of every draw pass, so the highlight is painted once on each draw.
     */
    private boolean hasDrawSelectedArc = false;


    public TurntableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TurntableView(Context context) {
        this(context, null);
    }

    public TurntableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_TEXT);
        path = new Path();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        rectF = new RectF(0, 0, BIG_CIRCLE_SIZE, BIG_CIRCLE_SIZE);
    }

    public void setData(List<MainChannel> dataList) {
        this.dataList = dataList;
        if (dataList != null && !dataList.isEmpty()) {
            // For a null or empty list the previous angle stays, but drawInfo then skips all slice
            // drawing anyway.
            perAngel = 360f / dataList.size();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are overridden, so the view is always a BIG_CIRCLE_SIZE square
        // whatever the parent allows.
        setMeasuredDimension(BIG_CIRCLE_SIZE, BIG_CIRCLE_SIZE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        drawView();
    }

    /**
     * The order sets the stacking: first the background disc, then the slices and text, and last
     * the centre disc, which covers the inner ends of the slices.
     */
    private void drawView() {
        drawBg();
        drawInfo();
        paint.setColor(COLOR_TIME_BG);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(BIG_CIRCLE_SIZE / 2, BIG_CIRCLE_SIZE / 2, TIME_CIRCLE_SIZE / 2, paint);
    }

    /**
     * 画背景
     */
    private void drawBg() {
        paint.setColor(COLOR_BG_NORMAL);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(BIG_CIRCLE_SIZE / 2, BIG_CIRCLE_SIZE / 2, BIG_CIRCLE_SIZE / 2, paint);
    }

    private void drawInfo() {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        hasDrawSelectedArc = false;
        for (int i = 0; i < dataList.size(); i++) {
            drawDividerArc(i);
            //画选中背景
            if (selectedPosition >= 0 && !hasDrawSelectedArc) {
                drawBgArc(selectedPosition);
                hasDrawSelectedArc = true;
            }
            //画文字
            drawText(i);
        }
        // The paint style is still STROKE, left by drawText, so this draws a ring between the name
        // and time labels rather than a filled disc.
        paint.setStrokeWidth(SMALL_CIRCLE_WIDTH);
        paint.setColor(COLOR_BG_DIVIDER);
        canvas.drawCircle(BIG_CIRCLE_SIZE / 2, BIG_CIRCLE_SIZE / 2, SMALL_CIRCLE_SIZE / 2, paint);
    }

    /**
     * 画分割的圆弧
     *
     * @param position 圆弧位置
     */
    private void drawDividerArc(int position) {
        // The stroked wedge is drawn with useCenter set to true, so its two radii form the lines
        // dividing it from its neighbours.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ARC_DIVIDER_WIDTH);
        paint.setColor(COLOR_BG_DIVIDER);
        drawArc(position);
    }

    /**
     * 画选中背景
     *
     * @param position 圆弧位置
     */
    public void drawBgArc(int position) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_BG_SELECTED);
        drawArc(position);
    }

    /**
     * 画圆弧
     *
     * @param position 圆弧位置
     */
    private void drawArc(int position) {
        rectF = new RectF(0, 0, BIG_CIRCLE_SIZE, BIG_CIRCLE_SIZE);
        path.reset();
        path.addArc(rectF, perAngel * position - 90, perAngel);
        // The -90 start puts slice 0 at twelve o'clock, and slices run clockwise from there. For
        // example, with perAngel at 60, slice 2 spans from 30 to 90 degrees.
        canvas.drawArc(rectF, perAngel * position - 90, perAngel, true, paint);
    }

    /**
     * 画文本,(外圈的名称和内圈的时间)
     *
     * @param position 下标索引位置
     */
    private void drawText(int position) {
        paint.setColor(COLOR_TEXT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(FONT_SIZE_INFO);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));

        //画path
        path.reset();
        // The names follow a circle inset by V_TEXT_OFFSET, so they sit inside the outer rim.
        rectF = new RectF(0 + V_TEXT_OFFSET, 0 + V_TEXT_OFFSET, BIG_CIRCLE_SIZE - V_TEXT_OFFSET, BIG_CIRCLE_SIZE - V_TEXT_OFFSET);
        path.addArc(rectF, perAngel * position - 90, perAngel);//要画文字的弧度范围
        //画文字
        Rect rect = new Rect();
        paint.getTextBounds(dataList.get(position).getName(), 0, dataList.get(position).getName().length(), rect);

        //画外圈圆弧--名称
        int smallOffset = (BIG_CIRCLE_SIZE - SMALL_CIRCLE_SIZE) / 2;
        // The horizontal offset is the slice's half-chord, (BIG_CIRCLE_SIZE/2)·sin(perAngel/2 in
        // radians), minus half the text width and 5 dp, and zero vertical offset puts the baseline
        // on the arc. For example, with 6 slices sin 30° is 0.5, so the offset is a quarter of the
        // diameter minus half the text width minus 5 dp.
        canvas.drawTextOnPath(dataList.get(position).getName(), path, (float) (BIG_CIRCLE_SIZE / 2 *
                        Math.sin(2 * (perAngel / 2) * Math.PI / 360)) - paint.measureText(dataList.get(position).getName()) / 2 - Util.dp2px(5
                ), 0, paint);

        //画内圈圆弧--时间
        rectF = new RectF(0 + V_TEXT_OFFSET + smallOffset, 0 + V_TEXT_OFFSET + smallOffset, BIG_CIRCLE_SIZE - (V_TEXT_OFFSET + smallOffset), BIG_CIRCLE_SIZE - (V_TEXT_OFFSET + smallOffset));
        // The time text follows a circle inset by smallOffset plus V_TEXT_OFFSET, which gives it a
        // diameter of SMALL_CIRCLE_SIZE minus twice V_TEXT_OFFSET, just inside the small ring.
        path.reset();
        paint.getTextBounds(dataList.get(position).getTwohour(), 0, dataList.get(position).getTwohour().length(), rect);
        path.addArc(rectF, perAngel * position - 90, perAngel);//要画文字的弧度范围
        // The centring works as for the name, but the half-chord uses the small circle's radius.
        canvas.drawTextOnPath(dataList.get(position).getTwohour(), path, (float) (SMALL_CIRCLE_SIZE / 2 *
                Math.sin(2 * (perAngel / 2) * Math.PI / 360)) - paint.measureText(dataList.get(position).getTwohour()) / 2 - Util.dp2px(5), 0,
                paint);


    }

    /**
     * Any value of 0 or more is drawn at angle perAngel·position − 90 with no range check, while a
     * negative value shows no highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.hasDrawSelectedArc = false;
        invalidate();
    }

}
