/*
 * Shows one advertisement image as a single-item section of a vlayout DelegateAdapter, using the
 * LayoutHelper passed to the constructor. setData stores the ad and refreshes the section. Tapping
 * the image runs adClick, which picks a web page, a live room or a class detail screen from the ad
 * type.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.holder.ClassAdItemHolder;
import com.norroto.syvavel.ui.activity.ClassDetailActivity;
import com.norroto.syvavel.ui.activity.LiveBroadcastActivity;
import com.norroto.syvavel.ui.activity.WebInfoActivity;
import com.norroto.syvavel.util.GlideUtil;

public class TabHomeAdAdapter extends DelegateAdapter.Adapter<ClassAdItemHolder> {

    private Context context;
    private LayoutHelper helper;

    private HistoryClass data;

    public TabHomeAdAdapter(Context context, LayoutHelper helper){
        this.context = context;

        this.helper = helper;
    }

    public void setData(HistoryClass data){
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper given at construction, so the caller decides how this section is
        // laid out.
        return helper;
    }

    @Override
    public ClassAdItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassAdItemHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(ClassAdItemHolder holder, int position) {
        if (holder != null){
            // data is read without a null check, so setData has to be called before this item is
            // bound.
            GlideUtil.imgLoad(data.getListImageUrl(), holder.getAdImg());
            holder.getAdImg().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adClick();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, whether or not data has been set.
        return 1;
    }

    /**
     * 广告点击事件处理
     */
    private void adClick() {
        // Type 2 opens the link in WebInfoActivity if it is non-empty, 3 opens the live room by
        // sourceId, and 4 opens class detail with the full image field as shareImg; any other ad
        // type does nothing.
        switch (data.getAdverType()){
            case 2://出现外部链接地址/或者网页地址
                if (!TextUtils.isEmpty(data.getLinkUrl())){
                    Intent intent2 = new Intent(context, WebInfoActivity.class);
                    intent2.putExtra("type", 0);
                    intent2.putExtra("url",data.getLinkUrl());
                    intent2.putExtra("title",data.getTitle());
                    context.startActivity(intent2);
                }
                break;
            case 3:  //跳转直播间
                Intent intent3 = new Intent(context, LiveBroadcastActivity.class);
                intent3.putExtra("classroomId", data.getSourceId());
                context.startActivity(intent3);
                break;
            case 4://跳出课堂详情
                Intent intent4 = new Intent(context, ClassDetailActivity.class);
                intent4.putExtra("id", data.getSourceId());
                intent4.putExtra("shareImg", data.getListImageUrl());
                context.startActivity(intent4);
                break;
        }
    }
}
