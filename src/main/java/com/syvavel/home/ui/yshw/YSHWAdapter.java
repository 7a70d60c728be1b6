/*
 * Renders each ArticleList as a row with a title, a label, comment and view counts, and three
 * thumbnails. convert hides the divider on the first row, sizes the three image views to share the
 * screen width, and loads each logo through Glide with a placeholder, a center crop and rounded
 * corners. onViewRecycled cancels those loads so a reused row does not receive an old image.
 */
package com.syvavel.home.ui.yshw;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.ArticleList;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.lib_home.R;

import java.math.BigDecimal;
import java.util.List;

public class YSHWAdapter extends BaseMultiItemQuickAdapter<ArticleList, BaseViewHolder> {
    Activity context;

    public YSHWAdapter(List<ArticleList> data, Activity context) {
        super(data);
        this.context = context;
        // Only type 0 is registered, with the item_home_yshw1 layout.
        addItemType(0, R.layout.item_home_yshw1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleList item) {
        // The first row has no divider above it; every other row shows v_line.
        if (helper.getPosition() == 0) {
            helper.getView(R.id.v_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_titel, item.getArticleTitle())
                .setText(R.id.tv_left, item.getArticleLabel())
                .setText(R.id.tv_pl, item.getArticleTotalComment2())
                .setText(R.id.tv_tg, item.getArticleTotalView2());
        ImageView images = helper.getView(R.id.img_1);
        ImageView images1 = helper.getView(R.id.img_2);
        ImageView images2 = helper.getView(R.id.img_3);

        upYSHWui(images);
        upYSHWui(images1);
        upYSHWui(images2);
        Glide.with(context).load(item.getArticleLogo1()).asBitmap().placeholder(R.mipmap.bg_item_ys)
                .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 4)}).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(images);
        Glide.with(context).load(item.getArticleLogo2()).asBitmap().placeholder(R.mipmap.bg_item_ys)
                .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 4)}).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(images1);
        Glide.with(context).load(item.getArticleLogo3()).asBitmap().placeholder(R.mipmap.bg_item_ys)
                .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 4)}).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(images2);

    }

    // Three images per row sharing the screen width minus margins, with a 3:2 aspect ratio
    private void upYSHWui(ImageView im) {
        // Example: on a 1080 px screen where dip2px(46) gives 138, each image is (1080 − 138) / 3
        // = 314 px wide, and 314 / 1.5 rounded half up gives 209 px high.
        int width = context.getWindowManager().getDefaultDisplay().getWidth();
        int w = width - DensityUtils.dip2px(context, 46);
        w = w / 3;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) im.getLayoutParams();
        layoutParams.width = w;
        // The divide keeps the scale of w, which is 0, so the quotient is already a whole number
        // before intValue.
        BigDecimal p1 = new BigDecimal(String.valueOf(w)).divide(new BigDecimal("1.5"), BigDecimal.ROUND_HALF_UP);
        layoutParams.height = p1.intValue();
        im.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView images = holder.getView(R.id.img_1);
        ImageView images1 = holder.getView(R.id.img_2);
        ImageView images2 = holder.getView(R.id.img_3);
        if (images != null) {
            // Clearing each view cancels its pending load and releases its bitmap before the row
            // is bound again.
            Glide.clear(images);
            Glide.clear(images1);
            Glide.clear(images2);
        }
    }
}
