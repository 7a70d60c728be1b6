/*
 * Wraps one child view and lets the user drag it down when it cannot scroll further up, or up when
 * it cannot scroll further down. onInterceptTouchEvent takes over a drag once it passes the touch
 * slop in an allowed direction. onTouchEvent then moves the child through translationY. On release
 * past the trigger distance, the child stays shifted by exactly the trigger, the layout enters a
 * busy state and calls the listener. While busy, every touch is ignored until the matching finish
 * call moves the child back to zero.
 */
package com.norroto.syvavel.util.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉刷新、上拉加载：内容到顶时下拉、到底时上拉，拉过一段距离松手后回调 onRefresh / onLoadMore，
 * 内容停在拉开的位置，直到 refreshFinish / loadmoreFinish。
 */
public class PullToRefreshLayout extends FrameLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    //松手时超过这个距离（dp）才刷新或加载
    private static final int TRIGGER_DP = 60;

    /**
     * With no listener, every release springs back, however far the child was pulled.
     */
    private OnRefreshListener listener;
    private boolean canPullDown = true;
    private int state = INIT;
    private float downY;
    /**
     * Current drag distance after halving: positive is a pull down, negative a pull up. It is read
     * on release to choose refresh, load or spring back.
     */
    private float offset;
    private final int touchSlop;
    /**
     * Trigger distance in pixels: 60 dp times the screen density, e.g. 180 px at density 3.
     */
    private final float trigger;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    /**
     * @param result SUCCEED 或 FAIL
     */
    public void refreshFinish(int result) {
        // The result code is not used. Only a refresh in progress is ended, so a call while
        // loading or idle does nothing.
        if (state == REFRESHING) {
            reset();
        }
    }

    public void loadmoreFinish(int result) {
        if (state == LOADING) {
            reset();
        }
    }

    /**
     * Clears the busy state and the offset together, so the next gesture starts from zero.
     */
    private void reset() {
        state = INIT;
        offset = 0;
        moveContent(0);
    }

    private View content() {
        // Only the first child is moved and tested. With no child, atTop and atBottom report true
        // and moveContent does nothing.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean atTop() {
        View content = content();
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean atBottom() {
        View content = content();
        return content == null || !content.canScrollVertically(1);
    }

    private void moveContent(float y) {
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a refresh or load runs, nothing is intercepted, so the child keeps its pulled
        // position.
        if (!isEnabled() || state != INIT) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a 24 px slop, a 30 px move down is intercepted only if pulling
                // down is allowed and the child cannot scroll further up.
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown && atTop()) {
                    return true;
                }
                if (dy < -touchSlop && atBottom()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state != INIT) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // 拉动距离减半，显得有阻力
                offset = (ev.getY() - downY) / 2;
                // With pulling down switched off, downward drags are clamped to zero, so only
                // upward pulls move the child.
                if (offset > 0 && !canPullDown) {
                    offset = 0;
                }
                moveContent(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is handled like a release. Example at trigger 180 px: a 400 px drag
                // gives offset 200, which refreshes and snaps the child to 180; a 300 px drag
                // gives 150 and springs back.
                if (offset >= trigger && listener != null) {
                    state = REFRESHING;
                    moveContent(trigger);
                    listener.onRefresh(this);
                } else if (offset <= -trigger && listener != null) {
                    state = LOADING;
                    moveContent(-trigger);
                    listener.onLoadMore(this);
                } else {
                    reset();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Called once per release past the trigger. The receiver must later call refreshFinish or
     * loadmoreFinish, or the layout ignores touches from then on.
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
