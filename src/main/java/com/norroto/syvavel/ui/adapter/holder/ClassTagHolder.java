/*
 * Holds the single TextView for one label chip in a history-class item, inflated from
 * item_class_tag and bound through ButterKnife.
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
 * 历史课程单个类型的标签
 */
public class ClassTagHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tag)
    TextView tag;

    public ClassTagHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing false leaves attaching to RecyclerView, so the parent only supplies layout
        // params.
        this(inflater.inflate(R.layout.item_class_tag, parent, false));
    }

    public ClassTagHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public TextView getTag() {
        return tag;
    }
}
