/*
 * Binds the category rows. Each row shows the category name, and the row at the activity's
 * mponstion is highlighted with a visible line and a white background. Tapping a row switches the
 * activity to that category and restarts paging from page 1.
 */
package com.syvavel.shop.ui.shop_all;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.shop.R;
import com.syvavel.shop.been.GoodsType;

import java.util.List;

public class ShopAllAdapter extends BaseMultiItemQuickAdapter<GoodsType, BaseViewHolder> {

    ShopAllActivity context;

    public ShopAllAdapter(List<GoodsType> data, ShopAllActivity context) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_tab_shap_type);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsType item) {
        TextView tv_tab = helper.getView(R.id.tv_tab);
        TextView v_line = helper.getView(R.id.v_line);
        tv_tab.setText(item.getGoodsTypeName() + "");
        // After a click the full notify repaints every row, so only the newly stored position
        // stays highlighted.
        if (context.mponstion == helper.getPosition()) {
            v_line.setVisibility(View.VISIBLE);
            tv_tab.setTextColor(Color.parseColor("#000000"));
            tv_tab.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            tv_tab.setTextColor(Color.parseColor("#575656"));
            v_line.setVisibility(View.GONE);
            tv_tab.setBackgroundColor(Color.parseColor("#f2f2f2"));
        }
        helper.getView(R.id.tv_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: type, start and the cleared list must be in place before
                // initNetData reads them. resetNoMoreData re-enables load-more, which a used-up
                // previous category may have switched off.
                context.mponstion = helper.getPosition();
                context.shopAllAdapter.notifyDataSetChanged();
                context.presenter.start=1;
                context.type= item.getId();
                context.presenter.articles.clear();
                context.presenter.initNetData();
                context. refreshLayout.resetNoMoreData();
            }
        });


    }

}
