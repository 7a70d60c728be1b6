package com.syvavel.shop.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one item layout: each row is inflated from layoutId (or a recycled row is
 * reused) and filled by initialData. setList replaces the list; callers then call
 * notifyDataSetChanged.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    private int layoutId;
    private List<T> list;

    public MyBaseAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public MyBaseAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        initialData(position, convertView, parent);
        return convertView;
    }

    protected abstract void initialData(int position, View itemView, ViewGroup parent);
}
