/*
 * Shows selectable group types in a RecyclerView, one text row per bean, each inflated from
 * item_create_flock_type. Binding a row sets its name and a click handler that reports the bean's
 * id as text, together with the name, to the OnClick given through setOnClick. setData swaps the
 * list and refreshes.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.CreateFlockTypeBean;

import java.util.List;

/**
 * 创建群时的群类型选择列表；单击回传类型编码和名称
 */
public class CreateFlockTypeAdapter extends RecyclerView.Adapter<CreateFlockTypeAdapter.MyHolder> {
    //单击回调
    OnClick onClick;
    //数据集
    List<CreateFlockTypeBean.DataBean.DataListBean> list;
    //布局加载器
    LayoutInflater inflater;

    public CreateFlockTypeAdapter(Context context, List<CreateFlockTypeBean.DataBean.DataListBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 数据刷新
     **/
    public void setData(List<CreateFlockTypeBean.DataBean.DataListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The false flag keeps the inflated row unattached, because the RecyclerView adds it
        // itself.
        return new MyHolder(inflater.inflate(R.layout.item_create_flock_type, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final CreateFlockTypeBean.DataBean.DataListBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap is ignored; this check runs on each click, not at
                // bind time.
                if (onClick != null) {
                    onClick.onClick(bean.getId() + "", bean.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached before data is set.
        return list == null ? 0 : list.size();
    }

    public interface OnClick {
        void onClick(String type, String text);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        //类型名称
        public TextView tvName;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
