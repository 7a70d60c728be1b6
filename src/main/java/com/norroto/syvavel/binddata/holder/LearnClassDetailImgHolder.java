/*
 * Holds a single-image row: it inflates the layout and exposes its one ShapeImageView.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.ShapeImageView;

public class LearnClassDetailImgHolder extends RecyclerView.ViewHolder {
    private ShapeImageView img;

    public LearnClassDetailImgHolder(LayoutInflater inflater, ViewGroup container) {
        this(inflater.inflate(R.layout.item_learn_class_detail_img, container, false));
    }

    /**
     * The image is found from the row root, so it may sit anywhere in the inflated layout.
     */
    public LearnClassDetailImgHolder(View convertView) {
        super(convertView);
        img = (ShapeImageView) convertView.findViewById(R.id.img);
    }

    public ShapeImageView getImg() {
        return img;
    }
}
