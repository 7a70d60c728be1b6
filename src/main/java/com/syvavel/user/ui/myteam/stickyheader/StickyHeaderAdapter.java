package com.syvavel.user.ui.myteam.stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    /**
     * Sentinel header id of -1, so real header ids must differ from it.
     */
    long NO_HEADER = -1L;

   /**
     * Returns the header id for the item at the given position.
     *
     * @param position the item position
     * @return the header id
     */
    long getHeaderId(int position);

    /**
     * @param parent 对应的RecyclerView, 用于LayoutInflater
     * Creates a new header ViewHolder.
     * create之后，bind
     * @return a new header ViewHolder
     */
    T onCreateHeaderViewHolder(ViewGroup parent);

    /**
     *
     * @param holder 在onCreateHeaderViewHolder创建之后的 view holder
     * @param position 第一个可见的item，它的position
     */
    void onBindHeaderViewHolder(T holder, int position);
}
