/*
 * Caches a prescription-category row's frame container and its category text. The text is looked
 * up inside categoryLayout, so it must be a descendant of that frame in
 * item_folk_prescription_category. The adapter reaches both views through the getters.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;

/**
 * 方剂类型item的Holder
 */
public class FolkPrescriptionCategoryItemHolder extends RecyclerView.ViewHolder {
    private FrameLayout categoryLayout;
    private TextView category;

    public FolkPrescriptionCategoryItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_folk_prescription_category, parent, false));
    }

    public FolkPrescriptionCategoryItemHolder(View view) {
        super(view);
        categoryLayout = view.findViewById(R.id.categoryLayout);
        category = categoryLayout.findViewById(R.id.category);

    }

    public FrameLayout getCategoryLayout() {
        return categoryLayout;
    }

    public TextView getCategory() {
        return category;
    }
}
