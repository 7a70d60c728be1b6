/*
 * Shows store photos in a RecyclerView, one GlideUtil-loaded image per ShopCarouselBean, each row
 * inflated from item_look_img. Each bind sets a click handler that reports the row position to the
 * OnClick from setOnClick, so the caller can locate the tapped photo in the same list. setData
 * swaps the list and redraws.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.ShopCarouselBean;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

/**
 * 门店相册列表；单击回传图片位置
 */
public class LookImgAAdapter extends RecyclerView.Adapter<LookImgAAdapter.MyHolder> {
    //单击回调
    OnClick onClick;
    //数据集
    List<ShopCarouselBean> list;
    //布局加载器
    LayoutInflater inflater;

    public LookImgAAdapter(Context context, List<ShopCarouselBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 数据刷新
     **/
    public void setData(List<ShopCarouselBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_look_img, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        GlideUtil.imgLoad(list.get(position).getUrl(), holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnClick is called are ignored.
                if (onClick != null) {
                    onClick.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return list == null ? 0 : list.size();
    }

    public interface OnClick {
        void onClick(int position);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        //图片
        public ImageView img;

        public MyHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
