/*
 * Fills a ViewPager with one center-cropped image per ShopCarouselBean, loading each URL through
 * GlideUtil. instantiateItem creates the page, attaches a click handler that reports its position
 * to the OnViewPageClick from setOnClick, adds the page to the container and returns it as the
 * page key. destroyItem removes that view, and setData swaps the list.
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
 * 门店详情顶部轮播图；单击回传页码
 */
public class HealthDetailCarouseAdapter extends PagerAdapter {
    //单击回调
    OnViewPageClick onClick;
    //上下文
    Context context;
    //数据集
    List<ShopCarouselBean> list;

    public HealthDetailCarouseAdapter(Context context, List<ShopCarouselBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 数据刷新
     **/
    public void setData(List<ShopCarouselBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.imgLoad(list.get(position).getUrl(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up when the page is tapped, so a listener set after the
                // pages exist still receives clicks.
                if (onClick != null) {
                    onClick.onViewPageItemClick(position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnViewPageClick {
        void onViewPageItemClick(int poition);
    }

    public void setOnClick(OnViewPageClick onClick) {
        this.onClick = onClick;
    }
}
