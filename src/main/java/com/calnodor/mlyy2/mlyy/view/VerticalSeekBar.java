/*
 * A SeekBar that is measured, drawn and touched as a vertical bar. onMeasure and onSizeChanged
 * hand the parent swapped width and height, so the parent lays out a horizontal bar along the
 * view's height. onDraw then rotates the canvas so that bar appears upright. Touches are handled
 * here rather than by the parent: the vertical touch position becomes progress, and the listener
 * stored by setOnSeekBarChangeListener is called directly. Each draw rebuilds a text label from
 * the progress and paints it beside the thumb.
 */
package com.calnodor.mlyy2.mlyy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnodor.mlyy2.mlyy.tools.DensityUtils;
import com.calnodor.mlyy2.mlyy.tools.MLYYTools;

public class VerticalSeekBar extends SeekBar {

    private OnSeekBarChangeListener mOnSeekBarChangeListener;
    /**
     * Width of the current label in mPaint's text size, refreshed by getTextLocation on every
     * draw.
     */
    float mTextWidth;
    Context context;
    TextView textView;
    Paint mPaint;
    /**
     * Label text; null until the first onDraw runs getTextLocation.
     */
    String  mText;
    public VerticalSeekBar(Context context) {
        super(context);
        this.context = context;
        textView = new TextView(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#66B6B5"));
        mPaint.setTextSize(DensityUtils.sp2px(context,8));
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
          mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(20);
            this.context = context;
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#66B6B5"));
        mPaint.setTextSize(DensityUtils.sp2px(context,8));
        this.context = context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Sizes are passed up swapped so the parent sizes its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
        // Measures with swapped specs, then swaps the results back so the view ends up tall rather
        // than wide.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        // Kept only here and not passed to super, so the parent never fires these callbacks
        // itself. onTouchEvent calls them, so a listener must be set before any touch arrives.
        mOnSeekBarChangeListener = onSeekBarChangeListener;
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 moves the drawing above the top edge. Translating by -height in the
        // rotated frame brings it back, with the bar's start at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        Log.i("getHeight()",getHeight() + "");
        super.onDraw(c);
        // Must run before mText is read below.
        getTextLocation();
        Rect seekBarRect = getProgressDrawable().getBounds();
        // Integer math before the float conversion: a width of 300 with progress 33 and max 100
        // gives 9900 / 100 = 99.
        float x =   seekBarRect.width() * getProgress() / getMax();
        float y = seekBarRect.height();
        Log.e("x",""+x);
        Log.e("y",""+y);
        textView.setText(mText);
        textView.setX(x);
        textView.setY(y-10);
        // After rotating back, the three transforms together just move the origin to the
        // bottom-left corner. So y = -(x+40) puts the baseline x+40 px above the bottom, following
        // the thumb.
        c.rotate(90);
      int  x2 = DensityUtils.dip2px(context,10);
        // Labels with a decimal point get a 6dp left inset instead of 10dp.
        if (mText.contains(".")){
            x2 = DensityUtils.dip2px(context,6);
        }
        c.drawText(mText,x2,  -(x+40),mPaint);
    }
    /**
     * Returns the last drawn label, or null before the first draw.
     */
    public String getMyHeight(){
        return mText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A disabled bar does not consume the event.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mOnSeekBarChangeListener.onStartTrackingTouch(this);
                break;

            case MotionEvent.ACTION_MOVE:
                // Top of the view maps to max and bottom to 0. With max 100, height 400 and y 100,
                // progress is 100 - 25 = 75. Out-of-range values are clamped by setProgress.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                Log.i("Progress",""+getProgress());
                // Re-runs the swapped size setup so the parent recalculates its drawable bounds
                // for the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                Log.i("getWidth()",getWidth() + "");
                Log.i("getHeight()",getHeight() + "");
                mOnSeekBarChangeListener.onProgressChanged(this, getProgress(), true);
                break;

            case MotionEvent.ACTION_UP:
                mOnSeekBarChangeListener.onStopTrackingTouch(this);
                break;

            default:
                break;
        }
        // Redraws after every action so the label follows the thumb.
        invalidate();
        return true;
    }

    /**
     * 获取文字的位置
     */
    private void getTextLocation(){
        //获取移动中的坐标
        MLYYTools   mlyyTools  =  MLYYTools.getInstance();
        // Progress is offset by 1500 before conversion, so progress 0 converts 1500.
        mText = ""+ mlyyTools.convertProgress(getProgress()+1500);
        mTextWidth = mPaint.measureText(mText);//只能获取宽度
    }
}
