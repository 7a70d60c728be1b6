/*
 * A NestedScrollView that enlarges a header view while the user drags down from the top, then
 * animates it back on release, and can also restyle a title bar as the content scrolls. After
 * inflation the zoom view defaults to the first child of the first child, and setmZoomView can
 * replace it. Its measured size is captured on the first touch and is the base for both setZoom
 * and replyImage. When setmScroll has supplied tv_my_wd and rl_admin_titel, each touch event not
 * taken by the zoom recomputes the title bar's look from the scroll offset.
 */
package com.syvavel.user.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvavel.user.R;
import com.syvavel.user.tools.DensityUtils;

public class HeadZoomScrollView extends NestedScrollView {
    /**
     * mZoomView 可缩放的View
     */
    private View mZoomView;
    /**
     * 缩放系数
     * 默认0.6f,可根据具体UI效果调整,建议范围0到1
     */
    private float mScrollRate = 0.6f;
    /**
     * 图片回滚时间系数
     * 默认0.5f,可根据具体UI效果调整,建议范围0到1
     * 如果为0则回滚时间为0,直接回到原来大小
     */
    private float mReplyRate = 0.5f;

    /**
     * mZoomViewWidth 缩放View的初始宽度,用于还原
     */
    private int mZoomViewWidth;
    /**
     * mZoomViewHeight 缩放View的初始高度,用于还原
     */
    private int mZoomViewHeight;

    /**
     * isScrolling is true while a pull-down zoom is in progress; firstPosition is the finger's Y
     * where that pull began at scroll offset 0.
     */
    private boolean isScrolling;
    private float firstPosition;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmZoomView(View mZoomView) {
        this.mZoomView = mZoomView;
    }

    public void setmScrollRate(float mScrollRate) {
        this.mScrollRate = mScrollRate;
    }

    public void setmReplyRate(float mReplyRate) {
        this.mReplyRate = mReplyRate;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * 初始化方法
     */
    private void init() {
        // Over-scroll glow is turned off, so the zoom is the only feedback when pulling past the
        // top.
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (getChildAt(0) != null) {
            ViewGroup vg = (ViewGroup) getChildAt(0);
            if (vg.getChildAt(0) != null) {
                mZoomView = vg.getChildAt(0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
            //在整个OnTouch事件中只获取一次mZoomView的初始值,便于还原
            mZoomViewWidth = mZoomView.getMeasuredWidth();
            mZoomViewHeight = mZoomView.getMeasuredHeight();
            // The event that captures the base size goes to the normal scroll handling without any
            // zoom.
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!isScrolling) {
                    //未到达顶端时不记录下拉起始点
                    if (getScrollY() != 0) {
                        break;
                    }
                    firstPosition = ev.getY();
                }
                // Example: finger 100 px below the start with mScrollRate 0.6 gives deltaY 60;
                // moving above the start gives a negative value and falls back to normal
                // scrolling.
                int deltaY = (int) ((ev.getY() - firstPosition) * mScrollRate);
                if (deltaY < 0) {
                    break;
                }
                isScrolling = true;
                setZoom(deltaY);
                return true;//拦截ScrollView本身的向上滚动操作
            case MotionEvent.ACTION_UP:
                isScrolling = false;
                replyImage();
                break;
        }
        // alpha = 255 * scrollY / header height; with a 600 px header and scrollY 150, alpha is
        // 63. Up to height minus 60dp the bar is translucent and uses icon_set_2; beyond that it
        // is solid grey with icon_set_1 and the hidden views are shown.
        if (tv_my_wd != null && rl_admin_titel != null) {
            int scrollY = getScrollY();
            int height = im_head_bg.getHeight();
            float v = (float) scrollY / height;
            float alpha = 255 * v;
            if (scrollY > 0 && scrollY <= height - DensityUtils.dip2px(im_head_bg.getContext(), 60)) {
                rl_admin_titel.setBackgroundColor(Color.argb((int) alpha, 230, 230, 230));
                tv_my_wd.setVisibility(View.GONE);
                btn_admin_set.setImageResource(R.mipmap.icon_set_2);
                rl_top.setVisibility(View.INVISIBLE);
            } else if (scrollY > 0) {
                rl_top.setVisibility(View.VISIBLE);
                rl_admin_titel.setBackgroundColor(Color.rgb(230, 230, 230));
                btn_admin_set.setImageResource(R.mipmap.icon_set_1);
                tv_my_wd.setVisibility(View.VISIBLE);
            } else {
                rl_admin_titel.setBackgroundColor(Color.argb((int) alpha, 230, 230, 230));
                tv_my_wd.setVisibility(View.GONE);
                btn_admin_set.setImageResource(R.mipmap.icon_set_2);
                rl_top.setVisibility(View.INVISIBLE);
            }
        }
        return super.onTouchEvent(ev);
    }

    TextView tv_my_wd = null;
    LinearLayout rl_admin_titel = null;
    ImageView im_head_bg = null;
    ImageView btn_admin_set = null;
    View rl_top = null;

    public void setmScroll(TextView tv_my_wd, LinearLayout rl_admin_titel, ImageView im_head_bg, ImageView btn_admin_set, View rl_top) {
        this.tv_my_wd = tv_my_wd;
        this.rl_admin_titel = rl_admin_titel;
        this.im_head_bg = im_head_bg;
        this.btn_admin_set = btn_admin_set;
        this.rl_top = rl_top;
    }

    /**
     * 手指放开后,复原更改后的view
     */
    private void replyImage() {
        // Turns the extra height back into setZoom's variable (extra height * W / H). With W 1080,
        // H 540 and current height 600 the distance is 120, and with mReplyRate 0.5 the animation
        // lasts 60 ms.
        final float distance = (mZoomView.getMeasuredHeight() - mZoomViewHeight) * (float) mZoomViewWidth / mZoomViewHeight;
        // 设置动画
        final ValueAnimator anim = ValueAnimator.ofFloat(distance, 0.0F).setDuration((long) (distance * mReplyRate));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoom((Float) animation.getAnimatedValue());
            }
        });
        anim.start();
    }

    /**
     * 当前variable下拉的距离，持续缩放View
     * variable:变化的系数，根据系数进行缩放
     */
    public void setZoom(float variable) {
        // Does nothing until onTouchEvent has recorded the base size.
        if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        lp.width = mZoomViewWidth;
        // Width stays fixed and height scales by (W + variable) / W; with W 1080, H 540 and
        // variable 120 the height becomes 540 * 1200 / 1080 = 600.
        lp.height = (int) (mZoomViewHeight * ((mZoomViewWidth + variable) / mZoomViewWidth));
        mZoomView.setLayoutParams(lp);
    }
}
