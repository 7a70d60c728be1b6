/*
 * Holds the tag text of a full-width tag row. The field is filled by ButterKnife.bind from its
 * @BindView annotation rather than by a findViewById call.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;

/**
 * 三级目录通栏标签item的Holder
 */
public class ClassTagHolder extends RecyclerView.ViewHolder {
    /**
     * Left package-private because the binding class in the same package assigns this field
     * directly.
     */
    @BindView(R.id.tag)
    TextView tag;

    public ClassTagHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_class_new_tag, parent, false));
    }

    public ClassTagHolder(View view) {
        super(view);
        // Runs after super so the field is filled before any getter is used. The returned Unbinder
        // is not kept.
        ButterKnife.bind(this, view);
    }

    public TextView getTag() {
        return tag;
    }
}
