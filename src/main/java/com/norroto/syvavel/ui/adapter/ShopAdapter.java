/*
 * Binds a list of shop entries into item_shop rows of a RecyclerView, showing each entry's list
 * image, name and description. The list is given to the constructor or replaced through setData,
 * which redraws every row. A callback registered with setOnClick receives the tapped row's id, url
 * and displayed name.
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
import com.norroto.syvavel.bean.ShopBean;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.MyHolder> {
    Context context;
    List<ShopBean.DataBean.DataListBean> list;
    LayoutInflater inflater;
    OnClick onClick;

    public ShopAdapter(Context context, List<ShopBean.DataBean.DataListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list reference and redraws all rows; passing null is allowed and gives zero rows,
     * because getItemCount checks for null.
     */
    public void setData(List<ShopBean.DataBean.DataListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // All row data is read from the list entry at the bind-time position, so the list must not
        // shrink between notifying and binding.
        GlideUtil.imgLoad(list.get(position).getListImageUrl(), holder.imgImg);
        holder.tvName.setText(list.get(position).getName());
        holder.tvDeteil.setText(list.get(position).getDescription());
        // The numeric id and sort number are turned into strings by concatenation, so an id of 12
        // is stored in the holder as "12".
        holder.id = list.get(position).getId() +"";
        holder.lastSortNo = list.get(position).getSortNo() +"";
        holder.url = list.get(position).getUrl();
        // The row listener is attached only when a callback is already set at bind time, so
        // setOnClick must be called before rows are bound, or be followed by setData, for taps to
        // reach it.
        if (onClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is read back from the row's TextView rather than from the list, so
                    // it is the text bound for this row.
                    onClick.onClick(holder.id, holder.url,holder.tvName.getText().toString());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView imgImg;
        private TextView tvName;
        private TextView tvDeteil;
        private String id;
        private String url;
        private String lastSortNo;

        public MyHolder(View itemView) {
            super(itemView);
            imgImg = itemView.findViewById(R.id.img_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDeteil = itemView.findViewById(R.id.tv_deteil);
        }
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Receives a tapped row's id as a string, its url and its displayed name.
     */
    public interface OnClick {
        void onClick(String id, String url,String name);

    }


}
