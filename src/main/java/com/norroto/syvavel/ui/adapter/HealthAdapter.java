/*
 * Lists stores in a RecyclerView; each row comes from item_health and shows a GlideUtil-loaded
 * picture, a name and an address. onBindViewHolder fills these from the bean at the position and
 * sets a click handler that gives the bean's id, as text, to the OnClick registered by setOnClick.
 * setData swaps in a new list and redraws all rows.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.ClubListBean;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

/**
 * 附近门店列表；单击回传门店id
 */
public class HealthAdapter extends RecyclerView.Adapter<HealthAdapter.MyHolder> {
    //单击回调
    OnClick onClick;
    //数据集
    List<ClubListBean.DataBean.DataListBean> list;
    //布局加载器
    LayoutInflater inflater;

    public HealthAdapter(Context context, List<ClubListBean.DataBean.DataListBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 数据刷新
     **/
    public void setData(List<ClubListBean.DataBean.DataListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_health, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Each rebind of a recycled holder replaces its click handler, so the reported id belongs
        // to the bean currently shown.
        final ClubListBean.DataBean.DataListBean bean = list.get(position);
        GlideUtil.imgLoad(bean.getImageUrl(), holder.imgHead);
        holder.tvName.setText(bean.getName());
        holder.tvAddress.setText(bean.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    // Concatenating with an empty string yields the id's text form for the
                    // callback.
                    onClick.onClick(bean.getId() + "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reporting zero items for a null list means onBindViewHolder never reads a missing list.
        return list == null ? 0 : list.size();
    }

    public interface OnClick {
        void onClick(String id);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        //门店图片
        public ImageView imgHead;
        //门店名称
        public TextView tvName;
        //地址
        public TextView tvAddress;

        /**
         * All three ids must exist in item_health; a missing one leaves a null field, and binding
         * then dereferences it.
         */
        public MyHolder(View itemView) {
            super(itemView);
            imgHead = (ImageView) itemView.findViewById(R.id.img_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }
}
