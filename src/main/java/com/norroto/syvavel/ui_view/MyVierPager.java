/*
 * Decides, gesture by gesture, whether the parent may take touches from this pager. ACTION_DOWN
 * stores the down point and blocks parent interception. Each ACTION_MOVE compares total horizontal
 * and vertical travel from that point. Mostly horizontal movement keeps the parent out and turns
 * pull-down off on the held PullToRefreshLayout; otherwise both are allowed again. Up and cancel
 * hand control back to the parent.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norroto.syvavel.util.pull.PullToRefreshLayout;

public class MyVierPager extends ViewPager {
    private  PullToRefreshLayout pullToRefreshLayout ;
    private float mDownX;
    private float mDownY;

    public MyVierPager(Context context) {
        super(context);
        pullToRefreshLayout = new PullToRefreshLayout(context);
    }

    public MyVierPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullToRefreshLayout = new PullToRefreshLayout(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // 设置此ViewPager的父类不要拦截顶层ViewPager的事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the down point, not from the last move. For example,
                // down at (100,200) and a move to (130,210) give 30 > 10, so the pager keeps the
                // gesture. A tie counts as vertical.
                if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
                    // 设置此ViewPager的父类不要拦截顶层ViewPager的事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    pullToRefreshLayout.setCanPullDown(false);
                } else {
                    // 设置此ViewPager的父类拦截顶层ViewPager的事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                    pullToRefreshLayout.setCanPullDown(true);
                }
                break;

            case MotionEvent.ACTION_UP:
                // 设置此ViewPager的父类拦截顶层ViewPager的事件
                getParent().requestDisallowInterceptTouchEvent(false);
                pullToRefreshLayout.setCanPullDown(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                // 设置此ViewPager的父类拦截顶层ViewPager的事件
                getParent().requestDisallowInterceptTouchEvent(false);
                pullToRefreshLayout.setCanPullDown(false);
                break;
        }
        // Every event still reaches the normal pager handling, whichever case ran.
        return super.dispatchTouchEvent(ev);
    }
}
