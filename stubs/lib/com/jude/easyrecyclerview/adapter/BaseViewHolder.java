// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): a row inflated from its layout and given its
// item through setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Shows the row's item; does nothing unless overridden. */
    public void setData(M data) {
    }

    /** The row's position in the adapter's data. */
    protected int getDataPosition() {
        return getAdapterPosition();
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
