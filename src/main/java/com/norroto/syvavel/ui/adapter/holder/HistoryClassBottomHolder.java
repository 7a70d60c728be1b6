/*
 * Holds the "load more" footer of a history-class category: the more text and the frame around it.
 * The footer is inflated from item_history_class_bottom, bound with ButterKnife, and both views
 * are exposed through getters for the adapter to fill and wire.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;

/**
 * 历史课程分类加载更多布局
 */
public class HistoryClassBottomHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.bottomLayout)
    FrameLayout bottomLayout;

    /**
     * Inflates with attachToRoot false, so RecyclerView attaches the footer itself.
     */
    public HistoryClassBottomHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_history_class_bottom, parent, false));
    }

    public HistoryClassBottomHolder(View view) {
        super(view);
        // Binding fills more and bottomLayout from the inflated view.
        ButterKnife.bind(this, view);
    }

    public TextView getMore() {
        return more;
    }

    public FrameLayout getBottomLayout() {
        return bottomLayout;
    }
}
