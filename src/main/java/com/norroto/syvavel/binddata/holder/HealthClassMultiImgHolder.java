/*
 * Holds the views of a row with a clickable container, a divider, a title, a nested RecyclerView
 * of images and a view-count text. Each view is found inside contentLayout.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.ClickLinearLayout;

public class HealthClassMultiImgHolder extends RecyclerView.ViewHolder {
    private ClickLinearLayout contentLayout;
    private View dividerLine;
    private TextView title;
    private RecyclerView imgView;
    private TextView scanNum;

    public HealthClassMultiImgHolder(LayoutInflater inflater, ViewGroup container) {
        this(inflater.inflate(R.layout.item_health_class_multi_img, container, false));
    }

    /**
     * All lookups are scoped to contentLayout, so each id must be its descendant or the field
     * stays null.
     */
    public HealthClassMultiImgHolder(View convertView) {
        super(convertView);
        contentLayout = (ClickLinearLayout) convertView.findViewById(R.id.contentLayout);
        dividerLine = contentLayout.findViewById(R.id.dividerLine);
        title = (TextView) contentLayout.findViewById(R.id.title);
        // The nested list is only looked up here. This holder sets no adapter or layout manager on
        // it.
        imgView = (RecyclerView) contentLayout.findViewById(R.id.imgView);
        scanNum = (TextView) contentLayout.findViewById(R.id.scanNum);
    }


    public View getDividerLine() {
        return dividerLine;
    }

    public TextView getScanNum() {
        return scanNum;
    }

    public RecyclerView getImgView() {
        return imgView;
    }

    public TextView getTitle() {
        return title;
    }

    public ClickLinearLayout getContentLayout() {
        return contentLayout;
    }
}
