/*
 * A LinearLayoutManager that passes orientation and reverse layout straight to the parent and
 * reports no support for predictive item animations, so adapter changes animate without a
 * pre-layout pass.
 */
package com.norroto.syvavel.View;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 聊天列表的 LayoutManager（可倒序）；关闭预测动画，避免频繁刷新消息时动画错位
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
