/*
 * Wraps another RecyclerView adapter and offsets each position by headerViewCount before passing
 * view types and binding to it. The total count is the headers plus the inner items. Subclasses
 * supply onBindHeaderHolder.
 */
package com.norroto.syvavel.ui_view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norroto.syvavel.ui.adapter.holder.ViewHolder;

/**
 * 给列表加头部的包装 Adapter：头部在前，其余条目交给被包装的 Adapter
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter innerAdapter;
    private int headerViewCount;

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public int getHeaderViewCount() {
        return headerViewCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are shifted by the header count; with 2 headers, position 5 maps to inner
        // position 3.
        return innerAdapter.getItemViewType(position - headerViewCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inner adapter creates the holder for every view type.
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        innerAdapter.onBindViewHolder(holder, position - headerViewCount);
    }

    @Override
    public int getItemCount() {
        // With 0 headers this equals the inner adapter's count.
        return headerViewCount + innerAdapter.getItemCount();
    }

    /**
     * 绑定头部
     */
    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);
}
