/*
 * Lists the user's courses in a RecyclerView; each row comes from item_my_course and has a
 * GlideUtil-loaded image and a name. onBindViewHolder fills the row from the bean at the position
 * and sets a click handler. That handler sends the course id as text, its URL and its name to the
 * OnClick set through setOnClick. setData replaces the list and refreshes every row.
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
import com.norroto.syvavel.bean.MyCourseBean;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

/**
 * 我的课程列表；单击回传课程id、地址和名称
 */
public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.MyHolder> {
    //单击回调
    OnClick onClick;
    //数据集
    List<MyCourseBean.DataBean.DataListBean> list;
    //布局加载器
    LayoutInflater inflater;

    public MyCourseAdapter(Context context, List<MyCourseBean.DataBean.DataListBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 数据刷新
     **/
    public void setData(List<MyCourseBean.DataBean.DataListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with false leaves attaching the row to the RecyclerView; parent only supplies
        // layout parameters.
        return new MyHolder(inflater.inflate(R.layout.item_my_course, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final MyCourseBean.DataBean.DataListBean bean = list.get(position);
        GlideUtil.imgLoad(bean.getImageUrl(), holder.imgHead);
        holder.tvName.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing callback makes the tap a no-op.
                if (onClick != null) {
                    // The values come from the bean captured at bind time and are read when the
                    // row is tapped.
                    onClick.onClick(bean.getId() + "", bean.getUrl(), bean.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no row is bound before data is set.
        return list == null ? 0 : list.size();
    }

    public interface OnClick {
        void onClick(String id, String url, String name);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        //课程图片
        public ImageView imgHead;
        //课程名称
        public TextView tvName;

        public MyHolder(View itemView) {
            super(itemView);
            imgHead = (ImageView) itemView.findViewById(R.id.img_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
