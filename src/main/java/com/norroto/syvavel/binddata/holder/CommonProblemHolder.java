/*
 * Caches the views of a common-problem row: info text, right arrow and bottom divider. All three
 * are looked up inside contentLayout and exposed through getters so an adapter can bind each one
 * separately.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;

/**
 * 常用问题item的Holder
 */
public class CommonProblemHolder extends RecyclerView.ViewHolder {
    private LinearLayout contentLayout;
    private TextView info;
    private View bottomDividerLine;
    private ImageView rightArrow;

    public CommonProblemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_common_problem, parent, false));
    }

    public CommonProblemHolder(View view) {
        super(view);
        // The container is found first because the next three lookups are scoped to it. Those
        // views must be descendants of contentLayout in item_common_problem, not siblings of it.
        contentLayout = view.findViewById(R.id.contentLayout);
        info = contentLayout.findViewById(R.id.info);
        rightArrow = contentLayout.findViewById(R.id.rightArrow);
        bottomDividerLine = contentLayout.findViewById(R.id.bottomDividerLine);
    }

    public TextView getInfo() {
        return info;
    }

    public View getBottomDividerLine() {
        return bottomDividerLine;
    }

    public ImageView getRightArrow() {
        return rightArrow;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }
}
