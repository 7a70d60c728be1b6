package com.syvavel.shop.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of dots under the shop banner, one for each page; the dot of the page shown gets the
 * selected drawable. Pages of a looping banner map onto the dots by position modulo the count.
 */
public class ShopIndicator extends LinearLayout {
    private int selectedRes;
    private int normalRes;
    private int dotWidth;
    private int dotHeight;
    private int dotMargin;
    private int pageCount;
    private int current;

    public ShopIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public ShopIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public ShopIndicator setIndicatorDrawable(int selectedRes, int normalRes) {
        this.selectedRes = selectedRes;
        this.normalRes = normalRes;
        return this;
    }

    /**
     * Size of a dot and the gap on each side of it, in dp.
     */
    public ShopIndicator setIndicatorSize(int width, int height, int margin) {
        float density = getResources().getDisplayMetrics().density;
        this.dotWidth = (int) (width * density + 0.5f);
        this.dotHeight = (int) (height * density + 0.5f);
        this.dotMargin = (int) (margin * density + 0.5f);
        return this;
    }

    public ShopIndicator setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    public void initDot() {
        removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(dotWidth, dotHeight);
            lp.setMargins(dotMargin, 0, dotMargin, 0);
            addView(dot, lp);
        }
        select(current);
    }

    private void select(int position) {
        if (pageCount == 0) {
            return;
        }
        current = position % pageCount;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == current ? selectedRes : normalRes);
        }
    }
}
