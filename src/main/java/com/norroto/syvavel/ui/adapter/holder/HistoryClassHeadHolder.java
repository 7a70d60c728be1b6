/*
 * Holds the header row of a history-class category: the type title and a more link. The row is
 * inflated from item_history_class_head, bound with ButterKnife, and both views are exposed
 * through getters.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;

/**
 * 历史课程分类
 */
public class HistoryClassHeadHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.more)
    TextView more;

    /**
     * The parent supplies layout params only; RecyclerView attaches the row itself.
     */
    public HistoryClassHeadHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_history_class_head, parent, false));
    }

    public HistoryClassHeadHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public TextView getType() {
        return type;
    }

    public TextView getMore() {
        return more;
    }
}
