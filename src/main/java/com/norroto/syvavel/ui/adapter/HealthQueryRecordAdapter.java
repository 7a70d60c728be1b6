/*
 * Shows consultation records in a RecyclerView; each row comes from item_health_query_record and
 * holds the content and the creation time as text. Binding fills both views from the bean at the
 * position and sets a click handler that passes the bean's id as a string to the OnClick installed
 * by setOnClick. setData replaces the list and redraws.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HealthQueryRecordBean;

import java.util.List;

/**
 * 问诊记录列表；单击回传记录id
 */
public class HealthQueryRecordAdapter extends RecyclerView.Adapter<HealthQueryRecordAdapter.MyHolder> {
    //单击回调
    OnClick onClick;
    //数据集
    List<HealthQueryRecordBean.DataBean.DataListBean> list;
    //布局加载器
    LayoutInflater inflater;

    public HealthQueryRecordAdapter(Context context, List<HealthQueryRecordBean.DataBean.DataListBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 数据刷新
     **/
    public void setData(List<HealthQueryRecordBean.DataBean.DataListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated unattached, with parent used only for layout parameters, because the
        // RecyclerView adds them itself.
        return new MyHolder(inflater.inflate(R.layout.item_health_query_record, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final HealthQueryRecordBean.DataBean.DataListBean bean = list.get(position);
        holder.tvContent.setText(bean.getContent());
        // The time string is shown as received; no formatting happens here.
        holder.tvTime.setText(bean.getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a tap does nothing; the callback is read on each click.
                if (onClick != null) {
                    onClick.onClick(bean.getId() + "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public interface OnClick {
        void onClick(String id);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        //问诊内容
        public TextView tvContent;
        //提交时间
        public TextView tvTime;

        /**
         * Both ids must exist in the layout; otherwise binding later dereferences a null view.
         */
        public MyHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
