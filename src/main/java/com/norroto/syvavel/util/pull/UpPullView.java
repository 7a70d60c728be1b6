/*
 * Restricts the pull layout to pull-up loading. Pulling down is switched off when the view is
 * built, and the wrapped listener forwards only onLoadMore, passing this view.
 */
package com.norroto.syvavel.util.pull;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只有上拉加载的 PullToRefreshLayout
 */
public class UpPullView extends PullToRefreshLayout {

    public UpPullView(Context context) {
        this(context, null);
    }

    public UpPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCanPullDown(false);
    }

    /**
     * This overloads rather than overrides the parent setter, since the parameter type differs.
     * onRefresh can stay empty because a positive offset is always clamped to zero here. The
     * listener passed in must not be null.
     */
    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                listener.onLoadMore(UpPullView.this);
            }
        });
    }

    public interface OnRefreshListener {
        void onLoadMore(UpPullView pullToRefreshView);
    }
}
