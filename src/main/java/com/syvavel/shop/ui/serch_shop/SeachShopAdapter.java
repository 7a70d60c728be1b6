/*
 * Binds search-result rows for the search screen. Each SerchNew item gets its image loaded by
 * Glide with center-crop and rounded-corner transforms, and its title with the first match of the
 * activity's keyword colored red. Its button opens the detail screen for the item's id. The
 * keyword is read from the activity at bind time, so rows bound after a new search highlight the
 * new keyword.
 */
package com.syvavel.shop.ui.serch_shop;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.shop.R;
import com.syvavel.shop.been.SerchNew;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.view.GlideRoundTransform;

import java.util.List;

public class SeachShopAdapter extends BaseMultiItemQuickAdapter<SerchNew, BaseViewHolder> {
    SerchShopActivity context;
    ImageView view_gif;

    public SeachShopAdapter(List<SerchNew> data, SerchShopActivity context) {
        super(data);
        this.context = context;
        // Only view type 0 is registered, so every item is expected to report item type 0.
        addItemType(0, R.layout.item_frament_serch_shop);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void convert(BaseViewHolder holder, final SerchNew order) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        TextView tv_titel = holder.getView(R.id.tv_titel);
        Glide.with(context).load(order.getImg())
                .asBitmap().placeholder(R.mipmap.bg_item_ys).transform(new CenterCrop(context), new GlideRoundTransform(context, 4))
                .placeholder(R.mipmap.bg_item_bt).into(iv_img);
        int position;
        String lowerTitle = order.getTitle();
        // indexOf is case-sensitive and finds only the first match. For example, with title "tea
        // cup tea" and keyword "tea", position is 0, the red span covers 0 to 3, and the second
        // "tea" stays plain.
        if ((position = lowerTitle.indexOf(context.keyword)) != -1){
            SpannableStringBuilder ssb = new SpannableStringBuilder(lowerTitle);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
            ssb.setSpan(colorSpan,position,position+context.keyword.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_titel.setText(ssb);
        }else {
            tv_titel.setText(lowerTitle);
        }
        RelativeLayout btn = holder.getView(R.id.btn_mzbt);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's item, and convert sets a new listener each time
                // a recycled row is rebound.
                AppManager.getInstance().toShopDetailActivity(context, order.getId(), false);
            }
        });
    }

}
