/*
 * Shows hot search terms in a RecyclerView list. When a term is tapped, it posts a SearchEvent
 * carrying the term's name to the default EventBus, and the subscriber that handles that event
 * runs the search.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.binddata.holder.HotSearchHolder;
import com.norroto.syvavel.mode.entity.HotSearch;
import com.norroto.syvavel.mode.event.SearchEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchHolder> {
    private List<HotSearch> dataList;
    private Context context;

    public HotSearchAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HotSearch> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public HotSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotSearchHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(HotSearchHolder holder, final int position) {
        // A null list or holder skips binding. getItemCount already returns zero for a null list.
        if (dataList == null || holder == null) {
            return;
        }
        holder.getName().setText(dataList.get(position).getName());
        holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the name at the bound position when tapped, so the event carries the term
                // now in that slot.
                EventBus.getDefault().post(new SearchEvent(dataList.get(position).getName()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
