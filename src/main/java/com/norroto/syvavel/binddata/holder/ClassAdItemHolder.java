/*
 * Holds the banner image of a class advertisement row and sets its height to 6/16 of the screen
 * width when created.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.util.Utils;

/**
 * Function:课堂Ad
 */

public class ClassAdItemHolder extends RecyclerView.ViewHolder {
    private ImageView adImg;

    public ClassAdItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_class_ad, parent, false));
    }

    public ClassAdItemHolder(View itemView) {
        super(itemView);
        adImg = (ImageView) itemView.findViewById(R.id.adImg);
        setAdHeight();
    }

    public ImageView getAdImg() {
        return adImg;
    }

    /**
     * 设置AD图
     */
    private void setAdHeight() {
        ViewGroup.LayoutParams params = adImg.getLayoutParams();
        // The height depends only on the screen width. For example, 1080 px wide gives 1080 × 6 /
        // 16 = 405 px.
        params.height = Utils.getScreenWidth() * 6 / 16;
        adImg.setLayoutParams(params);
    }
}
