// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): an adapter over a list whose rows are
// BaseViewHolders made by OnCreateViewHolder and given their item through setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected List<T> mObjects;

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.mContext = context;
        this.mObjects = objects != null ? objects : new ArrayList<T>();
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** 0 unless overridden. */
    public int getViewType(int position) {
        return 0;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public List<T> getAllData() {
        return mObjects;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The library shifts the position past its header rows before binding; this stub has none,
        // so the position maps straight to the list.
        holder.setData(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        // The library counts header and footer rows into this; here it is just the list size.
        return getCount();
    }
}
