/*
 * Holds one image cell: it inflates the layout and keeps its ShapeImageView for the binding code.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.ShapeImageView;

public class MultiImgHolder extends RecyclerView.ViewHolder {
    private ShapeImageView img;

    public MultiImgHolder(LayoutInflater inflater, ViewGroup container) {
        this(inflater.inflate(R.layout.item_multi_img, container, false));
    }

    /**
     * The image is looked up from the root, and no size is set here, so the cell keeps its layout
     * dimensions.
     */
    public MultiImgHolder(View convertView) {
        super(convertView);
        img = (ShapeImageView) convertView.findViewById(R.id.img);
    }

    public ShapeImageView getImg() {
        return img;
    }
}
