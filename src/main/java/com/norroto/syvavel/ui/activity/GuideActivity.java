/*
 * Shows a four-page intro pager, with one image per page and a row of dots marking the current
 * page. initView inflates the four page views into listImage and builds GuideAdapter, whose
 * constructor also fills the dot row. onPageSelected then moves the highlighted dot. On the last
 * page it swaps the dots for the button, which opens LoginBActivity and closes this screen. The
 * back key is overridden with an empty body, so pressing it leaves the screen as it is.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpage)
    ViewPager viewpage;//轮播
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.item_home_point_container)
    LinearLayout itemHomePointContainer;//小圆点

    private GuideAdapter guideAdapter;
    private ImageView imageViewa;
    private ImageView imageViewb;
    private ImageView imageViewc;
    private ImageView imageViewd;
    /**
     * Holds the page views in order. Its size sets the page count, the number of dots and which
     * index counts as the last page.
     */
    private List<View> listImage = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivitySta(false);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//删去标题栏
        setContentView(R.layout.actuvuty_guide);
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        // The starting state matches page 0, with the button hidden and the dots shown; the page
        // listener is only attached at the end of this method.
        btn.setVisibility(View.GONE);
        itemHomePointContainer.setVisibility(View.VISIBLE);
        setIsGuide("true");
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Each page is inflated with a null parent, so the root layout params in the item layout
        // are not applied.
        View view1 = inflater.inflate(R.layout.item_guide1, null);
        imageViewa = (ImageView) view1.findViewById(R.id.item_guide);
        imageViewa.setBackgroundResource(R.drawable.guide1);
        listImage.add(view1);
        View view2 = inflater.inflate(R.layout.item_guide2, null);
        imageViewb = (ImageView) view2.findViewById(R.id.item_guide);
        imageViewb.setBackgroundResource(R.drawable.guide2);
        listImage.add(view2);
        View view3 = inflater.inflate(R.layout.item_guide3, null);
        imageViewc = (ImageView) view3.findViewById(R.id.item_guide);
        imageViewc.setBackgroundResource(R.drawable.guide3);
        listImage.add(view3);
        View view4 = inflater.inflate(R.layout.item_guide4, null);
        imageViewd = (ImageView) view4.findViewById(R.id.item_guide);
        imageViewd.setBackgroundResource(R.drawable.guide4);
        listImage.add(view4);
        guideAdapter = new GuideAdapter(listImage);
        viewpage.setAdapter(guideAdapter);
        // The listener is attached after the adapter, so page changes from here on update the dots
        // and the button.
        viewpage.setOnPageChangeListener(this);
    }

    @Override
    protected void viewClick() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    setStartActivity(LoginBActivity.class);
                    finshActivity();
                }
            }
        });
    }

    protected void addPointToContainer(List<View> data) {
        // The container is cleared first so that a repeated call does not append a second row of
        // dots.
        itemHomePointContainer.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ImageView imgPoint = new ImageView(mActivity);
            imgPoint.setImageResource(R.drawable.img_guide_false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first dot starts highlighted. Every later dot gets a 5 dp left margin,
            // converted to pixels, as the gap. With four pages, this gives one highlighted dot
            // followed by three plain ones.
            if (i != 0) {
                layoutParams.leftMargin = ScreenHelper.dip2px(mActivity, 5.0F);
            } else {
                imgPoint.setImageResource(R.drawable.img_guide_true);
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            itemHomePointContainer.addView(imgPoint, layoutParams);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With four pages, only position 3 counts as the last page, and there the button takes the
        // place of the dots.
        if (position == listImage.size() - 1) {
            itemHomePointContainer.setVisibility(View.GONE);
            btn.setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.GONE);
            itemHomePointContainer.setVisibility(View.VISIBLE);
        }
        int count = itemHomePointContainer.getChildCount();
        // Exactly one dot, the one whose index equals position, gets the highlighted image. This
        // relies on the row holding one ImageView per page, in page order.
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) itemHomePointContainer.getChildAt(i);
            imageView.setImageResource(i == (position) ? R.drawable.img_guide_true : R.drawable.img_guide_false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {

    }

    class GuideAdapter extends PagerAdapter {
        List<View> list;

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * The constructor both stores the list and builds the dot row, so creating the adapter is
         * what makes the dots appear.
         */
        public GuideAdapter(List<View> list) {
            this.list = list;
            addPointToContainer(list);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the page view itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The stored view is added and returned as its own key; destroyItem later removes that
            // same instance from the container.
            View view = list.get(position);
            container.addView(view);
            return view;
        }
    }

}
