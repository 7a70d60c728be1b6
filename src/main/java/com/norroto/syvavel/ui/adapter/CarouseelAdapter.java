/*
 * Feeds a ViewPager with one center-cropped ImageView per carousel entry, loading each entry's
 * list image URL through GlideUtil. Each page view is created in instantiateItem, added to the
 * container and returned as its own key, and destroyItem removes that same view. setData swaps the
 * backing list and asks the pager to refresh.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norroto.syvavel.bean.CarouselBean;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

/**
 * 商城顶部轮播图
 */
public class CarouseelAdapter extends PagerAdapter {
    //上下文
    Context context;
    //数据集
    List<CarouselBean.DataBean.DataListBean> list;

    public CarouseelAdapter(Context context, List<CarouselBean.DataBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 数据刷新
     **/
    public void setData(List<CarouselBean.DataBean.DataListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the adapter can be built before data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity comparison
        // is the match test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.imgLoad(list.get(position).getListImageUrl(), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
