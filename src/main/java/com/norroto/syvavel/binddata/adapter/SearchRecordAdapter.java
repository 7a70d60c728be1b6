/*
 * Shows a list of strings in a RecyclerView, one SearchRecordHolder per row, and turns a tap on a
 * row into a SearchEvent carrying that row's text, posted on the default EventBus.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.binddata.holder.SearchRecordHolder;
import com.norroto.syvavel.mode.event.SearchEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 历史搜索记录。点击一条记录和热门搜索一样，发出 SearchEvent 由搜索页处理
 */
public class SearchRecordAdapter extends RecyclerView.Adapter<SearchRecordHolder> {
    private List<String> dataList;
    private Context context;

    public SearchRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference and redraws every row; passing null makes the adapter show
     * nothing.
     */
    public void setData(List<String> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public SearchRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchRecordHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(SearchRecordHolder holder, final int position) {
        // Guards binding while no list has been supplied yet.
        if (dataList == null || holder == null) {
            return;
        }
        holder.getName().setText(dataList.get(position));
        holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SearchEvent(dataList.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero items while no list is set, which keeps onBindViewHolder from being asked for rows.
        return dataList == null ? 0 : dataList.size();
    }
}
