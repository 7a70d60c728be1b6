/*
 * Supplies one page of a convenientbanner carousel whose data items are Strings. createView builds
 * a center-cropped ImageView, and UpdateUI hands the page's string to GlideUtil to load into it.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.norroto.syvavel.R;
import com.norroto.syvavel.util.GlideUtil;

/**
 * 轮播图的一页：一张图片（id imageView，供视差切换效果查找）
 */
public class ImageHolder implements Holder<String> {
    /**
     * Set in createView and written by UpdateUI, so createView must run first for this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setId(R.id.imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        GlideUtil.imgLoad(data, imageView);
    }
}
