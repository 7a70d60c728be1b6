/*
 * Adds horizontal offsets to TYPE_SHOP2 rows, and the Shop's isfalse flag decides which side gets
 * the wider margin. Each row is looked up in this decoration's own list by adapter position, so
 * that list must match the adapter's contents and order.
 */
package com.syvavel.shop.fragment.shop;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvavel.shop.tools.DensityUtils;

import java.util.List;

public class  ShopItemDecoration extends RecyclerView.ItemDecoration {
    List<ShopItem> data;
    Context context;

    public ShopItemDecoration(List<ShopItem> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound has no adapter position, and indexing
        // the list with -1 would throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Relies on the list matching the adapter position for position, and on getShop being
        // non-null for every TYPE_SHOP2 row.
        ShopItem item = getData().get(position);
        if (item.getItemType()==ShopItem.TYPE_SHOP2){
            // With the flag false the row gets 15dp on the left and 5dp on the right; with it true
            // the sides swap to 5dp and 15dp. Other item types get no offsets.
            if (!item.getShop().isfalse()){
                outRect.left = DensityUtils.dip2px(context,15);
                outRect.right = DensityUtils.dip2px(context,5);
            }else {
                outRect.left = DensityUtils.dip2px(context,5);
                outRect.right = DensityUtils.dip2px(context,15);
            }
        }
    }

    public List<ShopItem> getData() {
        return data;
    }

    /**
     * Call this whenever the adapter's list is replaced, otherwise positions index the old list.
     */
    public void setData(List<ShopItem> data) {
        for (int i = 0; i <data.size() ; i++) {
            data.get(i).getItemType();
        }
        this.data = data;
    }
}
