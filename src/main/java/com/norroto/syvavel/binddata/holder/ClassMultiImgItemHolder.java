/*
 * Caches the views of a multi-image row: title, a nested RecyclerView for images, a view-count
 * text and a divider. All of them are looked up inside a ClickLinearLayout container. The holder
 * only looks views up, so the caller must give the nested image list its layout manager and
 * adapter before it can show anything.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.ClickLinearLayout;

/**
 * 三级目录多图item的Holder
 */
public class ClassMultiImgItemHolder extends RecyclerView.ViewHolder {
    private TextView title, scanNum;
    private RecyclerView imgView;
    private View dividerLine;
    private ClickLinearLayout contentLayout;

    public ClassMultiImgItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_class_multi_img, parent, false));
    }

    public ClassMultiImgItemHolder(View view) {
        super(view);
        // The container is found first because every later lookup is scoped to it. Each of those
        // views must therefore be a descendant of contentLayout in item_class_multi_img.
        contentLayout = view.findViewById(R.id.contentLayout);
        dividerLine = contentLayout.findViewById(R.id.dividerLine);
        title = contentLayout.findViewById(R.id.title);
        imgView = contentLayout.findViewById(R.id.imgView);
        scanNum = contentLayout.findViewById(R.id.scanNum);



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

    public ClickLinearLayout getContentLayout() {
        return contentLayout;
    }

    public TextView getTitle() {
        return title;
    }
}
