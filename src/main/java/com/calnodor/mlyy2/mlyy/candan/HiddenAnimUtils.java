/*
 * Animates a ListView's height between 0 and a stored pixel height, and when opening may also
 * scroll an enclosing ScrollView to 200 dp. getInstance must be called first, because it stores
 * the views, context and height that toggle and the animators read. toggle(0) opens and any other
 * value closes. Both directions go through createDropAnimator, which writes each animated value
 * into the list's layout height.
 */
package com.calnodor.mlyy2.mlyy.candan;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.calnodor.mlyy2.mlyy.tools.DensityUtils;

//高度动画类
public class HiddenAnimUtils {
    private ScrollView bgGroup;
    private ListView listView;
    /**
     * 定义属性
     */
    private int mHeight;
    CanDanActivity2 context;

    /**
     * Configures and returns this same object rather than a new one, so calling it again replaces
     * the stored views. The height argument is dp and is rounded to px, e.g. density 2.0 and 150
     * dp give 300.5, stored as 300.
     */
    public HiddenAnimUtils getInstance( CanDanActivity2 context,ListView listView,ScrollView bgGroup ,int mHeight) {
        this.listView = listView;
        this.bgGroup = bgGroup;
        this.mHeight =(int) (context.getResources().getDisplayMetrics().density * mHeight + 0.5);
        this.context=context;
        return this;
    }

    /**
     * 切换动画
     */
    public void toggle(int toggle) {
        if (toggle==0){
            openAnim(listView);
        }  else {
            closeAnimate(listView);
        }
    }

    /**
     * 执行动画，打开
     */
    private void openAnim(View mTarget) {
        int x=DensityUtils.dip2px(context,200);
        // Below 200 dp of scroll, the scroll and the height run together for 300 ms; otherwise the
        // height jumps open at once with duration 0.
        if(bgGroup.getScrollY()<x){
            bgGroup.post(new Runnable() {
                @Override
                public void run() {
                    // Given one value, the animator runs from the current scrollY to 200 dp;
                    // posting defers it to the view's message queue.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofInt(bgGroup, "scrollY", new int[]{DensityUtils.dip2px(context,200)});
                    objectAnimator.setDuration(300);
                    objectAnimator.start();
                }
            });
            ValueAnimator animator = createDropAnimator(listView, 0, mHeight);
            animator.setDuration(300);
            animator.start();
        }
        else {
            ValueAnimator animator = createDropAnimator(listView, 0, mHeight);
            animator.setDuration(0);
            animator.start();
        }
    }

    /**
     * 执行动画，关闭
     */
    private void closeAnimate(final View view) {
        // Always starts from the full mHeight, not the current height, and shrinks linearly to 0
        // over 500 ms.
        ValueAnimator animator = createDropAnimator(listView, mHeight, 0);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    private ValueAnimator createDropAnimator(final View target, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                // The cast requires the target's parent to be a LinearLayout; setting the params
                // again is what triggers the relayout at each frame.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) target.getLayoutParams();
                layoutParams.height = value;
                target.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
