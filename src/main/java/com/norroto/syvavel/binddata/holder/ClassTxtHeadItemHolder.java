/*
 * Caches the ItemHeaderView of a text header row. Construction inflates the layout detached from
 * its parent and then does the single lookup, and the getter returns that cached view for binding.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.ItemHeaderView;

/**
 * 三级目录文本头部item的Holder
 */
public class ClassTxtHeadItemHolder extends RecyclerView.ViewHolder {
    private ItemHeaderView itemHeaderView;

    public ClassTxtHeadItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_class_txt_head, parent, false));
    }

    public ClassTxtHeadItemHolder(View view) {
        super(view);
        // The search runs from the root, so the header view may sit at any depth in
        // item_class_txt_head.
        itemHeaderView = view.findViewById(R.id.itemHeaderView);
    }

    public ItemHeaderView getItemHeaderView() {
        return itemHeaderView;
    }
}
