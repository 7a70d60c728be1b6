// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): holds its content child, lets it be
// pulled down to refresh and up to load more (or loads more when a RecyclerView content reaches its end,
// with setAutoLoadMore), calls the RefreshListenerAdapter, and goes back to rest on finishRefreshing /
// finishLoadmore.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final float mHeadHeight;
    private final float mMaxHeadHeight;
    private final float mBottomHeight;

    private View mChildView;
    private IHeaderView mHeaderView;
    private RefreshListenerAdapter mListener;
    private int mState = STATE_NONE;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mAutoLoadMore;

    private float mDragStartY;
    private boolean mDragging;
    private float mOffset;

    private final RecyclerView.OnScrollListener mAutoLoad = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (mAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        // The library reads its tr_ XML attributes for sizes and switches; this stub hands attrs
        // only to FrameLayout and uses fixed sizes.
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mHeadHeight = 80 * density;
        mMaxHeadHeight = 150 * density;
        mBottomHeight = 60 * density;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mChildView == null && (mHeaderView == null || child != mHeaderView.getView())) {
            mChildView = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(mAutoLoad);
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mChildView) {
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).removeOnScrollListener(mAutoLoad);
            }
            mChildView = null;
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    /** The header sits above the content, hidden until the content is pulled down. */
    public void setHeaderView(IHeaderView headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView.getView());
        }
        mHeaderView = headerView;
        if (headerView != null) {
            View view = headerView.getView();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, (int) mHeadHeight));
            view.setTranslationY(mOffset - mHeadHeight);
        }
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /** Loads more as soon as a RecyclerView content is scrolled to its end. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /** The overscroll after a fling past the bottom is only a look; this stand-in leaves it out. */
    public void setOverScrollBottomShow(boolean show) {
    }

    public void startRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh) {
            return;
        }
        mState = STATE_REFRESHING;
        setOffset(mHeadHeight);
        if (mHeaderView != null) {
            mHeaderView.startAnim(mMaxHeadHeight, mHeadHeight);
        }
        // The library calls the listener once the header has opened, after the caller's code.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING && mListener != null) {
                    mListener.onRefresh(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        if (mState != STATE_NONE || !mEnableLoadmore) {
            return;
        }
        mState = STATE_LOADING;
        setOffset(-mBottomHeight);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_LOADING && mListener != null) {
                    mListener.onLoadMore(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    public void finishRefreshing() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            setOffset(0);
            if (mHeaderView != null) {
                mHeaderView.reset();
            }
        }
    }

    public void finishLoadmore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            setOffset(0);
        }
    }

    /**
     * The library animates the content and header between offsets; this stub sets each translation
     * at once, with no easing.
     */
    private void setOffset(float offset) {
        mOffset = offset;
        if (mChildView != null) {
            mChildView.setTranslationY(offset);
        }
        if (mHeaderView != null) {
            mHeaderView.getView().setTranslationY(Math.max(offset, 0) - mHeadHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragStartY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDragStartY;
                if (!mDragging && Math.abs(dy) > mTouchSlop && canPull(dy > 0)) {
                    mDragging = true;
                    mDragStartY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragStartY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDragStartY;
                if (!mDragging && Math.abs(dy) > mTouchSlop && canPull(dy > 0)) {
                    mDragging = true;
                    mDragStartY = ev.getY();
                    dy = 0;
                }
                if (mDragging) {
                    float offset = dy > 0 ? Math.min(dy / 2, mMaxHeadHeight) : Math.max(dy / 2, -mBottomHeight * 2);
                    setOffset(offset);
                    if (offset > 0 && mHeaderView != null) {
                        mHeaderView.onPullingDown(offset / mHeadHeight, mMaxHeadHeight, mHeadHeight);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= mHeadHeight) {
                        startRefresh();
                    } else if (mOffset <= -mBottomHeight) {
                        startLoadMore();
                    }
                    if (mState == STATE_NONE) {
                        setOffset(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canPull(boolean down) {
        if (mChildView == null || mState != STATE_NONE) {
            return false;
        }
        if (down) {
            return mEnableRefresh && !mChildView.canScrollVertically(-1);
        }
        return mEnableLoadmore && !mChildView.canScrollVertically(1);
    }
}
