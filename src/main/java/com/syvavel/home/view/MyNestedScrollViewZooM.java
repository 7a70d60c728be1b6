/*
 * Extends NestedScrollView with three additions. A move while the view is scrolled to the top
 * starts a zoom: the header view's layout size grows with 0.6 of the finger's drop below the start
 * point, and returns to its first measured size on release. Every scroll change is passed to the
 * listener with the new vertical offset. setresetHeight sets the content's minimum height from
 * measured heights.
 */
package com.syvavel.home.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvavel.shop.tools.MyScrollView;

/**
 * The album page's scroll view: pulling down at the top stretches the header picture (it springs
 * back on release), each scroll reports its offset, and the content under the tabs is made at
 * least as tall as the room left under the title bar and the tabs.
 */
public class MyNestedScrollViewZooM extends NestedScrollView {
    /**
     * Must be set for zooming. While it is null, touches go straight to NestedScrollView.
     */
    private View mZoomView;
    /**
     * The unzoomed size, taken at the first touch after measuring. setZoom does nothing while
     * either value is zero.
     */
    private int mZoomViewWidth;
    private int mZoomViewHeight;
    /**
     * True from the first move at the top until the finger lifts. While true, moves are measured
     * from firstY without checking the scroll position again.
     */
    private boolean mScaling = false;
    private float firstY;
    private MyScrollView.OnScrollListener onScrollListener;

    public MyNestedScrollViewZooM(Context context) {
        super(context);
    }

    public MyNestedScrollViewZooM(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollViewZooM(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmZoomView(View zoomView) {
        this.mZoomView = zoomView;
    }

    public void setOnScrollListener(MyScrollView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * content gets as minimum height this view's height less the title bar and the tab.
     */
    public void setresetHeight(TextView tab, LinearLayout head, FrameLayout content) {
        // Needs laid-out views: before layout all heights are zero, the result is not positive and
        // nothing changes. For example, 1920 − 150 − 120 gives a minimum of 1650.
        int height = getHeight() - head.getHeight() - tab.getHeight();
        if (height > 0) {
            content.setMinimumHeight(height);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView != null) {
            if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
                mZoomViewWidth = mZoomView.getMeasuredWidth();
                mZoomViewHeight = mZoomView.getMeasuredHeight();
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (!mScaling) {
                        if (getScrollY() == 0) {
                            // The start point is set on the first move at the top, so that move
                            // gives distance 0 and already takes the event.
                            firstY = ev.getY();
                        } else {
                            break;
                        }
                    }
                    int distance = (int) ((ev.getY() - firstY) * 0.6);
                    if (distance < 0) {
                        // A finger above the start point hands the event back to normal scrolling.
                        break;
                    }
                    mScaling = true;
                    setZoom(distance);
                    // The move is consumed, so the content does not scroll while the header
                    // stretches.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mScaling) {
                        mScaling = false;
                        setZoom(0);
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoom(float zoom) {
        if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        // Width and height scale by the same factor, keeping the aspect ratio. At 1080×540, a 180
        // px drag gives zoom 108, factor 1.1 and size 1188×594.
        lp.width = (int) (mZoomViewWidth * ((mZoomViewWidth + zoom) / mZoomViewWidth));
        lp.height = (int) (mZoomViewHeight * ((mZoomViewWidth + zoom) / mZoomViewWidth));
        mZoomView.setLayoutParams(lp);
    }
}
