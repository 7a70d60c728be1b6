/*
 * Pages through store photos in a ViewPager, one ImageView per ShopCarouselBean with its URL
 * loaded by GlideUtil. instantiateItem builds and adds each page and returns it as the key, and
 * destroyItem removes that view. The list is fixed at construction.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norroto.syvavel.bean.ShopCarouselBean;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

/**
 * 门店相册大图翻页
 */
public class LookImgBAdapter extends PagerAdapter {
    //上下文
    Context context;
    //数据集
    List<ShopCarouselBean> list;

    public LookImgBAdapter(Context context, List<ShopCarouselBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view is its own key, so an identity comparison matches it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER shows the whole image inside the page rather than cropping it.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtil.imgLoad(list.get(position).getUrl(), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
