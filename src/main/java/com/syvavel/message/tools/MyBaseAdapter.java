package com.syvavel.message.tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over one item layout: a row is inflated once and handed to initialData to fill.
 * The list is kept by reference, so callers change it in place and call notifyDataSetChanged.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Activity context;
    private int layoutId;
    private List<T> list;

    public MyBaseAdapter(Activity context, int layoutId, List<T> list) {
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
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(layoutId, parent, false);
        }
        initialData(position, convertView, parent);
        return convertView;
    }

    protected abstract void initialData(int position, View convertView, ViewGroup parent);
}
