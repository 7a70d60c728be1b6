/*
 * Holds a list row that only shows a title: inflates item_title_layout without attaching it and
 * keeps its single TextView for the adapter to fill.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroto.syvavel.R;

public class TitleLayoutItemHolder extends RecyclerView.ViewHolder {

    private TextView title;

    public TitleLayoutItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_title_layout, parent, false));
    }


    public TitleLayoutItemHolder(View view) {
        super(view);
        title = (TextView) view.findViewById(R.id.title);
    }


    public TextView getTitle() {
        return title;
    }
}
