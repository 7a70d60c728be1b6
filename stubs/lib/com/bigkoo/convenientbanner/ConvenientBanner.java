// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner): a ViewPager whose pages are made and
// filled by the caller's Holders, with indicator dots, turning by itself after startTurning, and reporting
// taps on a page.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private int[] indicatorRes;
    private OnItemClickListener onItemClickListener;
    /**
     * Only the timed turn reads this in this stub; in the library it also lets the pager be swiped
     * on from the last page round to the first.
     */
    private boolean canLoop = true;
    private boolean turning;
    private long autoTurningTime;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int count = datas.size();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= count) {
                    next = canLoop ? 0 : count - 1;
                }
                viewPager.setCurrentItem(next);
            }
            handler.postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator);
        setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas != null ? datas : new ArrayList<T>();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ConvenientBanner.this.datas.size();
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder<T> holder = (Holder<T>) ConvenientBanner.this.holderCreator.createHolder();
                View view = holder.createView(getContext());
                container.addView(view);
                holder.UpdateUI(getContext(), position, ConvenientBanner.this.datas.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        buildIndicator();
        return this;
    }

    /** page_indicator[0]: a dot of another page, [1]: the dot of the page shown. */
    public ConvenientBanner setPageIndicator(int[] pageIndicator) {
        this.indicatorRes = pageIndicator;
        buildIndicator();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin, margin, margin);
        indicator.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    /** Whether turning by itself goes on from the last page to the first. */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /** Shows the next page every autoTurningTime ms until stopTurning. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        this.autoTurningTime = autoTurningTime;
        turning = true;
        // The library also stops turning while the banner is touched and starts again on release;
        // this stub keeps turning through touches.
        handler.postDelayed(turn, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turn);
    }

    public boolean isTurning() {
        return turning;
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        if (indicatorRes == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            indicator.addView(dot);
        }
        selectIndicator(viewPager.getCurrentItem());
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorRes[i == position ? 1 : 0]);
        }
    }
}
