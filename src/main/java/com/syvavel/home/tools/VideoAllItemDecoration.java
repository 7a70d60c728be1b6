package com.syvavel.home.tools;

import com.syvavel.shop.tools.DensityUtils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VideoAllItemDecoration extends RecyclerView.ItemDecoration {
    Context context;
    public VideoAllItemDecoration(Context context ) {
        this.context =context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Even positions are the left column, with a 15dp outer left and 7dp inner right; odd
        // positions mirror this. A detached view gives -1, and -1 % 2 is -1, so it takes the odd
        // branch.
        int post = parent.getChildAdapterPosition(view);
        int pd = post % 2;
        if (pd ==0){
            outRect.right = DensityUtils.dip2px(context, 7);
            outRect.left = DensityUtils.dip2px(context, 15);
        }else if (pd != 0){
            outRect.left = DensityUtils.dip2px(context, 7);
            outRect.right = DensityUtils.dip2px(context, 15);
        }

    }
}
