/*
 * Sets each grid cell's horizontal insets by column for JinPinActivity's two-column grid, reaching
 * that activity's presenter list through the RecyclerView's context.
 */
package com.syvavel.home.ui.jingpin;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvavel.home.been.CourseList;
import com.syvavel.shop.tools.DensityUtils;

public class JinPinItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        JinPinActivity context = (JinPinActivity) parent.getContext();
        CourseList course = context.presenter.courseLists.get(childAdapterPosition);
        int postion = childAdapterPosition;
        // Even positions are the left column, with 15dp outside and 7dp inside; odd positions
        // mirror this, so the centre gap totals 14dp. Position 3 is odd, so it gets 7dp left and
        // 15dp right.
        if (postion % 2 == 0) {
            outRect.right = DensityUtils.dip2px(context, 7f);
            outRect.left = DensityUtils.dip2px(context, 15f);
        } else {
            outRect.left = DensityUtils.dip2px(context, 7f);
            outRect.right = DensityUtils.dip2px(context, 15f);
        }



    }
}
