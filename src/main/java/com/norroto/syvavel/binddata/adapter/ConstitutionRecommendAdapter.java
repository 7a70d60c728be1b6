/*
 * Shows RecommendConstitution items as tiles with an image and a name, and opens
 * ShopDefaultActivity for the tapped item. The image is loaded with GlideUtil.imgLoad from the
 * item's image URL, and the name goes into the description text.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.binddata.holder.ConstitutionRecommendHolder;
import com.norroto.syvavel.mode.entity.RecommendConstitution;
import com.norroto.syvavel.ui.activity.ShopDefaultActivity;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

public class ConstitutionRecommendAdapter extends RecyclerView.Adapter<ConstitutionRecommendHolder> {
    private Context context;
    private List<RecommendConstitution> dataList;

    public ConstitutionRecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws all tiles.
     */
    public void setData(List<RecommendConstitution> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ConstitutionRecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConstitutionRecommendHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(ConstitutionRecommendHolder holder, final int position) {
        // Returns early when no list is set; the item count is 0 then anyway.
        if (dataList == null || holder == null) {
            return;
        }
        GlideUtil.imgLoad(dataList.get(position).getImageUrl(), holder.getImg());
        holder.getDesc().setText(dataList.get(position).getName());

        holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoGoodsDetailActivity(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Gives the target screen the item's source id as "id", its link as "url" and its name as
     * "name". The same name is what the tile displays.
     */
    private void gotoGoodsDetailActivity(int position) {
        Intent intent = new Intent(context, ShopDefaultActivity.class);
        intent.putExtra("id", dataList.get(position).getSourceId());
        intent.putExtra("url", dataList.get(position).getLinkUrl());
        intent.putExtra("name", dataList.get(position).getName());
        context.startActivity(intent);
    }
}
