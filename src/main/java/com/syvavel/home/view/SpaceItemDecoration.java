/*
 * Gives rows of type 11 in the home list horizontal insets of 15dp on one side and 7dp on the
 * other; all other rows get no offset.
 */
package com.syvavel.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvavel.home.fragment.home.HomeAdapter;
import com.syvavel.home.fragment.home.HomeItem;
import com.syvavel.shop.tools.DensityUtils;

import java.util.List;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    //用于知道当前布局在第几个位置
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            // A view that is being removed or not yet bound has no adapter position and gets no
            // offset.
            return;
        }
        Context context = parent.getContext();
        //利用RecyclerView获取当前adapter的数据List
        HomeAdapter adapter = (HomeAdapter) parent.getAdapter();
        List<HomeItem> data = adapter.getData();
        //找到它当前的实例
        HomeItem item = data.get(position);
        //类型为11的条目按左右位置设置间距
        if (item.getItemType() == 11) {
            // When isfalse returns true the item gets 15dp left and 7dp right; otherwise the two
            // sides swap. DensityUtils.dip2px converts the dp values to pixels.
            if (item.getCourseList().isfalse()) {
                outRect.right = DensityUtils.dip2px(context, 7);
                outRect.left = DensityUtils.dip2px(context, 15);

            } else {
                outRect.left = DensityUtils.dip2px(context, 7);
                outRect.right = DensityUtils.dip2px(context, 15);
            }
        }
    }
}
