// Stand-in for XBanner (com.stx.xhb.xbanner): a ViewPager of image pages, one a model, each filled by the
// caller's XBannerAdapter, with indicator points (and the tip of the page shown, when tips are given),
// reporting taps on a page.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }

    private ViewPager viewPager;
    private final LinearLayout points;
    private final TextView tipView;
    private final SparseArray<View> pages = new SparseArray<>();
    private List<?> models = new ArrayList<>();
    private List<String> tips;
    private XBannerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        points = new LinearLayout(context);
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        attachViews();
    }

    /** Puts the pager, the tip and the points in place (again after removeAllViews). */
    private void attachViews() {
        if (viewPager.getParent() == null) {
            addView(viewPager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        if (tipView.getParent() == null) {
            LayoutParams tipLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tipLp.addRule(ALIGN_PARENT_BOTTOM);
            tipLp.addRule(ALIGN_PARENT_LEFT);
            tipLp.setMargins(margin, margin, margin, margin);
            addView(tipView, tipLp);
        }
        if (points.getParent() == null) {
            LayoutParams pointsLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            pointsLp.addRule(ALIGN_PARENT_BOTTOM);
            pointsLp.addRule(CENTER_HORIZONTAL);
            pointsLp.setMargins(margin, margin, margin, margin);
            addView(points, pointsLp);
        }
    }

    /** One page per model; tips (may be null) are the texts shown with each page. */
    public void setData(List<?> models, List<String> tips) {
        this.models = models != null ? models : new ArrayList<>();
        this.tips = tips;
        pages.clear();
        // A new pager each time, so new data starts from the first page.
        if (viewPager.getParent() == this) {
            removeView(viewPager);
        }
        viewPager = new ViewPager(getContext());
        viewPager.setId(View.generateViewId());
        attachViews();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return XBanner.this.models.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView view = new ImageView(getContext());
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(XBanner.this, position);
                        }
                    }
                });
                pages.put(position, view);
                if (adapter != null) {
                    adapter.loadBanner(XBanner.this, view, position);
                }
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                pages.remove(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        points.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < this.models.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            points.addView(new View(getContext()), lp);
        }
        // In this stub the banner rests on the page shown until the user swipes, and it never
        // wraps from the last page to the first. XBanner itself turns its pages automatically in a
        // loop by default.
        showPage(0);
    }

    /** The adapter fills the pages made so far and every page made later. */
    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < pages.size(); i++) {
            adapter.loadBanner(this, pages.valueAt(i), pages.keyAt(i));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public void setPointsIsVisible(boolean visible) {
        points.setVisibility(visible ? VISIBLE : GONE);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private void showPage(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            points.getChildAt(i).setBackground(dot);
        }
        boolean hasTip = tips != null && position < tips.size();
        tipView.setText(hasTip ? tips.get(position) : null);
        tipView.setVisibility(hasTip ? VISIBLE : GONE);
    }
}
