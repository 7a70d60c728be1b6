/*
 * Shows a list of tag strings, one ClassTagHolder per entry, and redraws everything when setData
 * swaps the list.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norroto.syvavel.ui.adapter.holder.ClassTagHolder;

import java.util.List;

public class ClassTagAdapter extends RecyclerView.Adapter<ClassTagHolder> {

    private Context context;
    private List<String> tagList;

    /**
     * With this constructor tagList stays null until setData, so the adapter reports 0 items.
     */
    public ClassTagAdapter(Context context) {
        this.context = context;
    }

    public ClassTagAdapter(Context context, List<String> lists) {
        this.context = context;
        this.tagList = lists;
    }

    /**
     * 数据刷新
     **/
    public void setData(List<String> lists) {
        this.tagList = lists;
        notifyDataSetChanged();
    }

    @Override
    public ClassTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ClassTagHolder gets the inflater and parent to build its own item view.
        return new ClassTagHolder(LayoutInflater.from(context), parent);
    }

    /* Viewholder赋值 */
    @Override
    public void onBindViewHolder(final ClassTagHolder holder, final int position) {

        if (tagList != null && holder != null) {

            // Each row shows the string at its position as-is.
            holder.getTag().setText(tagList.get(position));

        }
    }

    @Override
    public int getItemCount() {
        if (tagList != null)
            return tagList.size();
        return 0;
    }
}
