/*
 * Shows a course's labels as a list of text tags, one cell per string, taken from the constructor
 * or setData and redrawn in full on change.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norroto.syvavel.binddata.holder.ClassTagHolder;

import java.util.List;

public class ClassTagAdapter extends RecyclerView.Adapter<ClassTagHolder> {
    private Context context;
    private List<String> tagList;

    public ClassTagAdapter(Context context) {
        this.context = context;
    }

    public ClassTagAdapter(Context context, List<String> tagList) {
        this.context = context;
        this.tagList = tagList;
    }

    public void setData(List<String> tagList) {
        this.tagList = tagList;
        notifyDataSetChanged();
    }

    @Override
    public ClassTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassTagHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(ClassTagHolder holder, final int position) {
        // With no list, getItemCount is 0, so this guard only matters if binding happens anyway.
        if (tagList == null || holder == null) {
            return;
        }

        holder.getTag().setText(tagList.get(position));
    }

    @Override
    public int getItemCount() {
        return tagList != null ? tagList.size() : 0;
    }
}
