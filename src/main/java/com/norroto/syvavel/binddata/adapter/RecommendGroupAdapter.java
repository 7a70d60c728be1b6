/*
 * Shows recommended groups with an icon and a name. Tapping a row does not open a screen; it posts
 * a SearchGroupEvent with that group's number on the default EventBus for any subscriber to
 * handle. setData replaces the list and refreshes every row.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.binddata.holder.RecommendGroupHolder;
import com.norroto.syvavel.mode.entity.RecommendGroup;
import com.norroto.syvavel.mode.event.SearchGroupEvent;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendGroupAdapter extends RecyclerView.Adapter<RecommendGroupHolder> {

    private Context context;
    private List<RecommendGroup> dataList;

    public RecommendGroupAdapter(Context context){
        this.context = context;
    }

    public void setData(List<RecommendGroup> dataList){
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecommendGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendGroupHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(RecommendGroupHolder holder, final int position) {
        if (dataList != null && holder != null){
            // The icon url is loaded as given, without picking a first image from it.
            GlideUtil.imgLoad(dataList.get(position).getIconUrl(), holder.getImg());
            holder.getName().setText(dataList.get(position).getName());

            holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position was captured at bind time, so the group number is read from
                    // whatever list dataList holds when the row is tapped.
                    EventBus.getDefault().post(new SearchGroupEvent(dataList.get(position).getGroupNo()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Gives 0 for a null list; an empty list also yields 0 through its size.
        return dataList != null ? dataList.size() : 0;
    }
}
