package com.syvavel.home.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {

        if (position < -1) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
        } else if (position <= 1) { // a页滑动至b页

            // [-1,1]
            view.setTranslationX(view.getWidth() * -position);
            //position为当前遍历的view相对于当前页面的偏移量，并且偏移量是会跟随页面滑动发生改变的，所以该方法执行的比较频繁
            float yPosition = position * view.getHeight();
            view.setTranslationY(yPosition);
        } else {
            // (1,+Infinity]
            // This page is way off-screen to the right.
        }
    }
}
