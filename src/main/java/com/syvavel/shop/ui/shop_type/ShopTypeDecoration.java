/*
 * Adds horizontal insets to grid cells (item type 0) so each two-item row gets 15dp outer edges
 * and 10dp between the cards. It looks up each view's Shop by adapter position in the same list
 * the adapter shows.
 */
package com.syvavel.shop.ui.shop_type;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvavel.shop.been.Shop;
import com.syvavel.shop.tools.DensityUtils;

import java.util.List;

public class ShopTypeDecoration extends RecyclerView.ItemDecoration {

    List<Shop> data;
    Context context;
    public ShopTypeDecoration(List<Shop> data, Context context) {
        this.data=data;
        this.context=context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        Shop item = getData().get(itemPosition);
        if (item.getItemType()== 0){
            // setUpList marks odd indices with isfalse, so index 0 (left column) gets 15dp left
            // and 5dp right, and index 1 gets the mirror. List rows (type 1) get no inset.
            if (!item.isfalse()){
                outRect.left= DensityUtils.dip2px(context,15);
                outRect.right= DensityUtils.dip2px(context,5);
            }else {
                outRect.left= DensityUtils.dip2px(context,5);
                outRect.right= DensityUtils.dip2px(context,15);
            }
        }
    }

    public List<Shop> getData() {
        return data;
    }
}
