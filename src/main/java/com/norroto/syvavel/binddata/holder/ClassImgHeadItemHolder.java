/*
 * Caches the title text of a three-level-directory header row. The inflating constructor builds
 * the row from its layout, and the view constructor does the single lookup.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroto.syvavel.R;

/**
 * 三级目录顶部item的Holder
 */
public class ClassImgHeadItemHolder extends RecyclerView.ViewHolder {
    private TextView headTitle;

    public ClassImgHeadItemHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing false for attachToRoot leaves the view detached, because RecyclerView attaches
        // item views itself.
        this(inflater.inflate(R.layout.item_class_img_head, parent, false));
    }

    public ClassImgHeadItemHolder(View view) {
        super(view);
        headTitle = view.findViewById(R.id.headTitle);
    }

    public TextView getHeadTitle() {
        return headTitle;
    }
}
