/*
 * Holds one tab entry: inflates tab_item_layout, caches its icon and name views, and keeps a
 * reference to the root view that the owner can read or replace.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norroto.syvavel.R;

public class TabItemHolder extends RecyclerView.ViewHolder {

    private ImageView icon;
    private TextView tabName;
    private View view;

    public TabItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.tab_item_layout, parent, false));
    }

    public TabItemHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        icon = (ImageView) itemView.findViewById(R.id.icon);
        tabName = (TextView) itemView.findViewById(R.id.tabName);

    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getTabName() {
        return tabName;
    }

    public View getView() {
        return view;
    }

    /**
     * Only changes what getView returns; itemView and the icon and tabName fields still refer to
     * the views found in the constructor.
     */
    public void setView(View view) {
        this.view = view;
    }
}
