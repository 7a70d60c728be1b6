package com.syvavel.home.tools;

import com.syvavel.shop.tools.DensityUtils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvavel.home.ui.yssp.VideoItem;

import java.util.List;

public class VideoItemDecoration extends RecyclerView.ItemDecoration {
    List<VideoItem> data ;
    Context context;

    public VideoItemDecoration(List<VideoItem> data,Context context) {
        this.data =data;
        this.context =context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The position indexes data directly, so data must be the list the adapter shows; -1 would
        // throw IndexOutOfBoundsException.
        int post = parent.getChildAdapterPosition(view);
        if (post == RecyclerView.NO_POSITION) {
            return;
        }
        VideoItem item = data.get(post);
        // Only type 1 items get offsets. The video's isfalse flag picks the side, not the
        // position.
        if (item.getItemType() == 1) {
            if (item.getVideo().isfalse()){
                outRect.right = DensityUtils.dip2px(context, 7);
                outRect.left = DensityUtils.dip2px(context, 15);
            }else {
                outRect.left = DensityUtils.dip2px(context, 7);
                outRect.right = DensityUtils.dip2px(context, 15);
            }
        }


    }

}
