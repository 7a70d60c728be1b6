/*
 * Shows discovery category tiles, each with its first image and name, and sends a tap to a screen
 * chosen by the item's type. setData replaces the list and refreshes all rows. Each row's listener
 * keeps its bind position, and bannerClick reads that entry from dataList again after checking the
 * position still falls inside the list.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.binddata.holder.SquareItemHolder;
import com.norroto.syvavel.mode.entity.BannerInfo;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.LogUtil;
import com.norroto.syvavel.ui.activity.ClassCategoryActivity;
import com.norroto.syvavel.ui.activity.ClassDetailActivity;
import com.norroto.syvavel.ui.activity.ClassListActivity;
import com.norroto.syvavel.ui.activity.LiveBroadcastActivity;
import com.norroto.syvavel.ui.activity.WebInfoActivity;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

/**
 * 发现分类Adapter
 */
public class SquareItemAdapter extends RecyclerView.Adapter<SquareItemHolder> {

    private Context context;
    private List<BannerInfo> dataList;

    public SquareItemAdapter(Context context){
        this.context = context;
    }

    public void setData(List<BannerInfo> dataList){
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public SquareItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SquareItemHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(SquareItemHolder holder, final int position) {
        if (dataList != null && holder != null){
            GlideUtil.imgLoad(Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()), holder.getImg());
            holder.getTitle().setText(dataList.get(position).getName());
            holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bannerClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null && !dataList.isEmpty() ? dataList.size() : 0;
    }

    /**
     * 点击事件处理
     */
    private void bannerClick(int position) {
        // Guards against a list that was cleared or shortened since the row was bound; an
        // out-of-range position does nothing.
        if (dataList == null || dataList.isEmpty() || position < 0 || position >= dataList.size()){
            return;
        }

        // Types other than 2, 3, 4 and 5 fall through with no action.
        switch (dataList.get(position).getType()){
            case 2://出现外部链接地址/或者网页地址
                // Type 2 opens the web page only when a link is present; with an empty link the
                // tap does nothing.
                if (!TextUtils.isEmpty(dataList.get(position).getLinkUrl())){
                    Intent intent2 = new Intent(context, WebInfoActivity.class);
                    intent2.putExtra("type", 0);
                    intent2.putExtra("url",dataList.get(position).getLinkUrl());
                    intent2.putExtra("title",dataList.get(position).getName());
                    context.startActivity(intent2);
                }
                break;
            case 3:  //跳转直播间
                Intent intent3 = new Intent(context, LiveBroadcastActivity.class);
                intent3.putExtra("classroomId", dataList.get(position).getSourceId());
                context.startActivity(intent3);
                break;
            case 4://跳出课堂详情
                Intent intent4 = new Intent(context, ClassDetailActivity.class);
                intent4.putExtra("id", dataList.get(position).getSourceId());
                // Here the full image field is passed as shareImg, not just its first url.
                intent4.putExtra("shareImg", dataList.get(position).getListImageUrl());
                context.startActivity(intent4);
                break;
            case 5:
                try {
                    // sourceId must be numeric. "4" opens ClassListActivity with id "4", "7" opens
                    // ClassCategoryActivity with categoryId 7, and a non-number such as "x"
                    // throws, which is caught and logged so the tap does nothing.
                    int id = Integer.parseInt(dataList.get(position).getSourceId());
                    if (4==id) {
                        Intent intent5 = new Intent(context, ClassListActivity.class);
                        // ClassListActivity gets the id back as a String, while
                        // ClassCategoryActivity gets it as an int.
                        intent5.putExtra("id", id+"");
                        intent5.putExtra("name", dataList.get(position).getName());
                        context.startActivity(intent5);
                    }else {
                        Intent intent6 = new Intent(context, ClassCategoryActivity.class);
                        intent6.putExtra("categoryId", id);
                        intent6.putExtra("categoryName", dataList.get(position).getName());
                        context.startActivity(intent6);
                    }
                } catch (Exception e) {
                    LogUtil.e("转换sourceId异常："+e.getMessage());
                }
                break;
        }
    }
}
