// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): lays out its content (and a
// RefreshHeader/RefreshFooter child when there is one), lets the content be pulled down to refresh and
// up to load more, and calls the listeners; finishRefresh/finishLoadMore put it back at rest.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    /** The content follows the finger at half its speed, at most this many trigger heights far. */
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mDefaultHeaderHeight;
    private final int mDefaultFooterHeight;

    private View mContentView;
    private View mHeaderView;
    private View mFooterView;

    private int mState = STATE_NONE;
    /** > 0: pulled down by this many px, < 0: pulled up. */
    private int mSpinner;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mNoMoreData;
    private boolean mEnableOverScrollDrag;
    private boolean mEnablePureScrollMode;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;
    private int mHeaderInsetStart;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private SimpleMultiPurposeListener mMultiPurposeListener;

    private float mDragStartY;
    private boolean mDragging;

    /** Reaching the end of a RecyclerView content loads more, as the library's auto load more does. */
    private final RecyclerView.OnScrollListener mAutoLoadMore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mDefaultHeaderHeight = (int) (100 * density);
        mDefaultFooterHeight = (int) (60 * density);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // With no RefreshHeader or RefreshFooter child, this stub shows nothing in the gap, while
        // the library adds header and footer views of its own.
        if (child instanceof RefreshHeader) {
            mHeaderView = child;
        } else if (child instanceof RefreshFooter) {
            mFooterView = child;
        } else if (mContentView == null) {
            mContentView = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(mAutoLoadMore);
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mHeaderView) {
            mHeaderView = null;
        } else if (child == mFooterView) {
            mFooterView = null;
        } else if (child == mContentView) {
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).removeOnScrollListener(mAutoLoadMore);
            }
            mContentView = null;
        }
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (child == mHeaderView || child == mFooterView) {
                measureChildWithMargins(child, widthMeasureSpec, 0, unspecified, 0);
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top;
            if (child == mHeaderView) {
                // Just above the content, shown as the content is pulled down.
                top = getPaddingTop() + mHeaderInsetStart - child.getMeasuredHeight();
            } else if (child == mFooterView) {
                top = getMeasuredHeight() - getPaddingBottom();
            } else {
                top = getPaddingTop() + lp.topMargin;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            child.setTranslationY(mSpinner);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---------------------------------------------------------------- pulling

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((mState == STATE_REFRESHING && mDisableContentWhenRefresh)
                || (mState == STATE_LOADING && mDisableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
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
                    int spinner = (int) (dy * DRAG_RATE);
                    if (spinner > 0) {
                        spinner = Math.min(spinner, (int) (headerHeight() * MAX_DRAG_RATE));
                    } else {
                        spinner = Math.max(spinner, (int) (-footerHeight() * MAX_DRAG_RATE));
                    }
                    moveSpinner(spinner, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canPull(boolean down) {
        if (mContentView == null || mState != STATE_NONE) {
            return false;
        }
        boolean free = mEnableOverScrollDrag || mEnablePureScrollMode;
        if (down) {
            return !mContentView.canScrollVertically(-1) && (refreshAllowed() || free);
        }
        return !mContentView.canScrollVertically(1) && (mEnableLoadMore || free);
    }

    private void release() {
        if (mSpinner >= headerHeight() && refreshAllowed()) {
            startRefresh();
        } else if (mSpinner <= -footerHeight() && loadMoreAllowed()) {
            startLoadMore();
        } else {
            // The content snaps back at once in this stub; the library animates it back to rest.
            moveSpinner(0, false);
        }
    }

    private boolean refreshAllowed() {
        return mEnableRefresh && !mEnablePureScrollMode;
    }

    private boolean loadMoreAllowed() {
        return mEnableLoadMore && !mNoMoreData && !mEnablePureScrollMode;
    }

    private int headerHeight() {
        return mHeaderView != null && mHeaderView.getMeasuredHeight() > 0 ? mHeaderView.getMeasuredHeight() : mDefaultHeaderHeight;
    }

    private int footerHeight() {
        return mFooterView != null && mFooterView.getMeasuredHeight() > 0 ? mFooterView.getMeasuredHeight() : mDefaultFooterHeight;
    }

    private void moveSpinner(int spinner, boolean dragging) {
        int old = mSpinner;
        if (old == spinner) {
            return;
        }
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        if (mMultiPurposeListener == null) {
            return;
        }
        if (spinner > 0 || old > 0) {
            int offset = Math.max(spinner, 0);
            int height = headerHeight();
            mMultiPurposeListener.onHeaderMoving((RefreshHeader) mHeaderView, dragging, offset / (float) height,
                    offset, height, (int) (height * MAX_DRAG_RATE));
        }
        if (spinner < 0 || old < 0) {
            int offset = Math.max(-spinner, 0);
            int height = footerHeight();
            mMultiPurposeListener.onFooterMoving((RefreshFooter) mFooterView, dragging, offset / (float) height,
                    offset, height, (int) (height * MAX_DRAG_RATE));
        }
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        // The header opens at once here, without the library's animation.
        moveSpinner(headerHeight(), false);
        // The library calls the listeners once the header has opened, after the caller's code.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState != STATE_REFRESHING) {
                    return;
                }
                if (mRefreshListener == null && mMultiPurposeListener == null) {
                    finishRefresh();
                    return;
                }
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        moveSpinner(-footerHeight(), false);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState != STATE_LOADING) {
                    return;
                }
                if (mLoadMoreListener == null && mMultiPurposeListener == null) {
                    finishLoadMore();
                    return;
                }
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !refreshAllowed()) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != STATE_NONE || !loadMoreAllowed()) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // When a refresh ends, this stub tells the multi-purpose listener nothing and moves the
        // content back at once. The library calls onHeaderFinish and animates the content back.
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            moveSpinner(0, false);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            moveSpinner(0, false);
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onFooterFinish((RefreshFooter) mFooterView, true);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // This stub only stops further loading. It does not tell the footer to show that there is
        // no more data, as the library does through the footer's setNoMoreData.
        finishLoadMore();
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** The bounce after a fling is only a look; this stand-in leaves it out. */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    /** Lets the content be dragged past its ends even where nothing is refreshed or loaded. */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    /** Dragging only: no refresh and no load more. */
    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        mEnablePureScrollMode = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setHeaderInsetStart(float insetDp) {
        mHeaderInsetStart = (int) (insetDp * getResources().getDisplayMetrics().density);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a listener turns loading more on, unless setEnableLoadMore was called. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }
}
