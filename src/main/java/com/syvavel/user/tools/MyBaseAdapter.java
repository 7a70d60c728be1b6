/*
 * getView inflates the row layout only when the ListView gives no recycled row, then hands the row
 * to the subclass's initialData. initialData must set every view in the row, because a reused row
 * still shows the previous item's content. The list may be passed in, swapped with setList, or
 * read with getList and changed in place.
 */
package com.syvavel.user.tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over one list and one row layout; subclasses fill each row in initialData.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Activity activity;
    private int layoutId;
    private List<T> list;

    public MyBaseAdapter(Activity activity, int layoutId) {
        // The default list is a new empty ArrayList, so getList returns non-null until
        // setList(null).
        this(activity, layoutId, new ArrayList<T>());
    }

    public MyBaseAdapter(Activity activity, int layoutId, List<T> list) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * The adapter shows the given list itself from now on.
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false applies the ListView's layout
            // params without adding the row, which AdapterView does not allow.
            convertView = activity.getLayoutInflater().inflate(layoutId, parent, false);
        }
        initialData(position, convertView, parent);
        return convertView;
    }

    protected abstract void initialData(int position, View convertView, ViewGroup parent);
}
