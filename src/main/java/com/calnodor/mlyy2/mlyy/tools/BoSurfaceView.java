/*
 * Plays a looped frame animation on a surface: each frame is decoded from a drawable resource id,
 * drawn at the top-left corner over black, posted, then recycled. surfaceCreated paints the
 * surface white and starts a worker thread running run(), which draws a frame every
 * mFrameSpaceTime milliseconds while the volatile mIsDraw flag stays true. surfaceDestroyed clears
 * that flag from the UI thread and waits one frame interval so the loop can end. The frame index
 * is read and changed only by the worker thread, inside drawView.
 */
package com.calnodor.mlyy2.mlyy.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calnodor.mlyy2.R;

public class BoSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private String TAG = this.getClass().getSimpleName();
    private Thread mThread;
    private SurfaceHolder mHolder;
    /**
     * Last decoded frame; drawView recycles it after posting, so it must not be drawn again once
     * that call returns.
     */
    private Bitmap mBitmap;

    /**
     * 每帧间隔时间(毫秒)
     */
    private long mFrameSpaceTime = 80;
    /**
     * 用于判断是否需要绘制
     */
    private volatile boolean mIsDraw = true;
    /**
     * 记录当前帧
     */
    private int mCurrentIndext = 0;
    /**
     * 图片资源
     */
    public int[] mBitmapResourceIds = new int[]{R.mipmap.handslipping_1, R.mipmap.handslipping_2, R.mipmap.handslipping_3,
            R.mipmap.handslipping_4, R.mipmap.handslipping_5, R.mipmap.handslipping_6,
            R.mipmap.handslipping_7, R.mipmap.handslipping_8, R.mipmap.handslipping_9,
            R.mipmap.handslipping_10, R.mipmap.handslipping_11, R.mipmap.handslipping_12,
            R.mipmap.handslipping_13, R.mipmap.handslipping_14, R.mipmap.handslipping_15,
            R.mipmap.handslipping_16, R.mipmap.handslipping_17, R.mipmap.handslipping_18,
            R.mipmap.handslipping_19, R.mipmap.handslipping_20, R.mipmap.handslipping_21,
            R.mipmap.handslipping_22, R.mipmap.handslipping_23, R.mipmap.handslipping_24,
            R.mipmap.handslipping_25, R.mipmap.handslipping_26, R.mipmap.handslipping_27,
            R.mipmap.handslipping_28, R.mipmap.handslipping_29, R.mipmap.handslipping_30,
            R.mipmap.handslipping_31, R.mipmap.handslipping_32, R.mipmap.handslipping_33,
            R.mipmap.handslipping_34, R.mipmap.handslipping_35, R.mipmap.handslipping_36,
            R.mipmap.handslipping_37, R.mipmap.handslipping_38, R.mipmap.handslipping_39,
            R.mipmap.handslipping_41, R.mipmap.handslipping_42, R.mipmap.handslipping_43,
            R.mipmap.handslipping_44, R.mipmap.handslipping_45, R.mipmap.handslipping_46,
            R.mipmap.handslipping_47, R.mipmap.handslipping_48, R.mipmap.handslipping_49,
            R.mipmap.handslipping_50, R.mipmap.handslipping_51, R.mipmap.handslipping_52,
            R.mipmap.handslipping_53, R.mipmap.handslipping_54, R.mipmap.handslipping_55,
            R.mipmap.handslipping_56, R.mipmap.handslipping_57, R.mipmap.handslipping_58

    };

    /**
     * Registers this view as its own surface callback, places the surface above the window and
     * asks for a see-through pixel format.
     */
    public BoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHolder = getHolder();
        mHolder.addCallback(this);
        setZOrderOnTop(true);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Of the three setFormat calls, the last one, TRANSPARENT, is the format left in effect.
        this.getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    public BoSurfaceView(Context context) {
        // Chains through the two-argument constructor to the three-argument one, then repeats the
        // same setup on the same holder.
        this(context, null);
        mHolder = getHolder();
        mHolder.addCallback(this);
        setZOrderOnTop(true);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        this.getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    public BoSurfaceView(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor with style 0, then repeats its setup.
        this(context, attrs, 0);
        mHolder = getHolder();
        mHolder.addCallback(this);
        setZOrderOnTop(true);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        this.getHolder().setFormat(PixelFormat.TRANSPARENT);

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.d(TAG, "surfaceCreated: ");
        // Only a null array is rejected here; an empty one still starts the loop, and every frame
        // then throws inside drawView and is caught, leaving just the black fill.
        if (mBitmapResourceIds == null) {
            Log.e(TAG, "surfaceCreated: 图片资源为空");
            return;
        }
        // lockCanvas can return null, in which case this white first paint is skipped and the
        // worker thread draws the first frame.
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.WHITE);
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
        // must be set before the thread starts, otherwise the loop may exit at once
        mIsDraw = true;
        mThread = new Thread(this);
        mThread.start();

    }

    /**
     * Replaces the frame list, which holds 57 ids by default; a shorter list set while the loop
     * runs can make one frame fail and be caught before the index wraps to 0.
     */
    public void setmBitmapResourceIds(int[] mBitmapResourceIds) {
        this.mBitmapResourceIds = mBitmapResourceIds;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The worker checks this volatile flag once per loop pass, so it stops after finishing at
        // most the current frame and its sleep.
        mIsDraw = false;
        try {
            // Waiting one frame interval gives the loop a chance to see the cleared flag; the
            // logged thread state shows whether it has ended.
            Thread.sleep(mFrameSpaceTime);
            Log.d(TAG, "surfaceDestroyed: Thread " + mThread.getState());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // The holder lock is held for the whole loop, not per frame, so other code synchronizing
        // on mHolder waits until drawing stops.
        synchronized (mHolder) {
            while (mIsDraw) {
                try {
                    drawView();
                    Thread.sleep(mFrameSpaceTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 画布绘制
     */
    private void drawView() {
        Log.i(TAG, "drawView: ");
        // If lockCanvas returns null, the first drawColor call throws NullPointerException, which
        // the catch absorbs; the index still advances and the unlock is skipped.
        Canvas canvas = mHolder.lockCanvas();
        try {

            // CLEAR wipes the previous frame's pixels, then the black fill gives an opaque
            // background for the bitmap.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawColor(Color.BLACK);

            // Each frame is decoded from resources anew, with no cache, and drawn unscaled at
            // (0,0).
            mBitmap = BitmapFactory.decodeResource(getResources(), mBitmapResourceIds[mCurrentIndext]);
            canvas.drawBitmap(mBitmap, 0,0,null);

            // With the default 57 ids, index 56 becomes -1 here and the increment in finally makes
            // it 0, so the last frame is followed by the first.
            if (mCurrentIndext == mBitmapResourceIds.length - 1) {
                mCurrentIndext = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception, so a failing frame is skipped rather than retried; the
            // >= check also resets an index left past the end by a shorter array.
            if (++mCurrentIndext >= mBitmapResourceIds.length) {
                mCurrentIndext = 0;
            }
            if (canvas != null) {
                mHolder.unlockCanvasAndPost(canvas);
            }
            // Recycling after the post frees the decoded pixels before the next frame is decoded.
            recycle(mBitmap);
        }
    }

    private void recycle(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
