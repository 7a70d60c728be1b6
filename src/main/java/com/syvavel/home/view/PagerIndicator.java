/*
 * Builds one ImageView dot per page and marks the current one by switching its image between two
 * drawables. Callers set the drawables, the size and the page count through the chained setters,
 * then call initDot, which rebuilds the row and marks the remembered position again. setViewPager
 * only routes page changes to select and builds no dots itself.
 */
package com.syvavel.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvavel.shop.tools.DensityUtils;

/**
 * A row of dots under a pager: one per page, the current one drawn with the selected picture.
 * The pager may loop, so its position is taken modulo the page count.
 */
public class PagerIndicator extends LinearLayout {
    private int selectRes;
    private int normalRes;
    /**
     * Sizes are in dp and are converted to pixels only in initDot, so later changes reach the dots
     * only after initDot runs again.
     */
    private int dotWidth = 10;
    private int dotHeight = 3;
    private int dotMargin = 6;
    private int pageCount;
    /**
     * Stored already reduced modulo pageCount, so a rebuild by initDot highlights the same dot.
     */
    private int current;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public PagerIndicator setIndicatorDrawable(int selectRes, int normalRes) {
        this.selectRes = selectRes;
        this.normalRes = normalRes;
        return this;
    }

    /**
     * Dot width, height and the space between dots, in dp.
     */
    public PagerIndicator setIndicatorSize(int width, int height, int margin) {
        this.dotWidth = width;
        this.dotHeight = height;
        this.dotMargin = margin;
        return this;
    }

    public PagerIndicator setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    public void initDot() {
        removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(DensityUtils.dip2px(getContext(), dotWidth),
                    DensityUtils.dip2px(getContext(), dotHeight));
            // The converted gap is split between the two sides of each dot, so neighbours sit one
            // full gap apart; integer halving drops an odd pixel, e.g. 13 px gives 6 per side and
            // 12 between dots.
            params.leftMargin = DensityUtils.dip2px(getContext(), dotMargin) / 2;
            params.rightMargin = params.leftMargin;
            addView(dot, params);
        }
        select(current);
    }

    private void select(int position) {
        // Stops the modulo below from dividing by zero before a page count is set.
        if (pageCount == 0) {
            return;
        }
        // A looping pager reports large positions: with 3 pages, position 7 selects dot 1.
        current = position % pageCount;
        // Walks the actual children rather than pageCount, which can differ after setPageCount
        // until initDot runs again.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == current ? selectRes : normalRes);
        }
    }
}
