/*
 * Lists recommended groups in a RecyclerView; each row comes from item_recommend_flock and has a
 * GlideUtil-loaded icon, a name and a description. onBindViewHolder fills the three views from the
 * bean at the position and sets a click handler. That handler reports the bean's group number, not
 * its id, as a string to the OnClick from setOnClick. setData swaps the list and refreshes.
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
import com.norroto.syvavel.bean.RecommendFlockBean;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

/**
 * 推荐群列表；单击回传群号，由页面按群号搜索
 */
public class RecommendFlockAdapter extends RecyclerView.Adapter<RecommendFlockAdapter.MyHolder> {
    //单击回调
    OnClick onClick;
    //数据集
    List<RecommendFlockBean.DataBean.DataListBean> list;
    //布局加载器
    LayoutInflater inflater;

    public RecommendFlockAdapter(Context context, List<RecommendFlockBean.DataBean.DataListBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 数据刷新
     **/
    public void setData(List<RecommendFlockBean.DataBean.DataListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The false flag keeps the row unattached until the RecyclerView adds it; parent still
        // gives the layout parameters.
        return new MyHolder(inflater.inflate(R.layout.item_recommend_flock, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final RecommendFlockBean.DataBean.DataListBean bean = list.get(position);
        GlideUtil.imgLoad(bean.getIconUrl(), holder.imgHead);
        holder.tvName.setText(bean.getName());
        holder.tvContent.setText(bean.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback turns the tap into a no-op.
                if (onClick != null) {
                    // The value sent is getGroupNo, even though the callback's parameter is named
                    // id, so receivers get the group number.
                    onClick.onClick(bean.getGroupNo() + "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows, so list.get is never reached before data is set.
        return list == null ? 0 : list.size();
    }

    public interface OnClick {
        void onClick(String id);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        //群头像
        public ImageView imgHead;
        //群名称
        public TextView tvName;
        //群简介
        public TextView tvContent;

        public MyHolder(View itemView) {
            super(itemView);
            imgHead = (ImageView) itemView.findViewById(R.id.img_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
