/*
 * Caches the views of a recommendation card and, at construction, sizes the card so three fit
 * across the screen. The image container and the outer container both get a width of one third of
 * the screen width minus 40. The image container also gets a 4:3 height from that width.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.RoundRelativeLayout;
import com.norroto.syvavel.util.Utils;

/**
 * 体质推荐item的Holder
 */
public class ConstitutionRecommendHolder extends RecyclerView.ViewHolder {
    private LinearLayout contentLayout;
    private RoundRelativeLayout imgLayout;
    private ImageView img;
    private TextView desc;

    public ConstitutionRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_constitution_recommend, parent, false));
    }

    public ConstitutionRecommendHolder(View view) {
        super(view);
        contentLayout = view.findViewById(R.id.contentLayout);
        imgLayout = contentLayout.findViewById(R.id.imgLayout);
        img = imgLayout.findViewById(R.id.img);
        desc = contentLayout.findViewById(R.id.desc);
        // Must come after the lookups, because setImgHeight edits the layout params of both
        // imgLayout and contentLayout.
        setImgHeight();
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public RoundRelativeLayout getImgLayout() {
        return imgLayout;
    }

    public TextView getDesc() {
        return desc;
    }

    public ImageView getImg() {
        return img;
    }

    /**
     * Example: for a 1080 px screen, (1080 - 40) / 3 = 346, since integer division drops the .67.
     * The height is then 346 * 3 / 4 = 259 px. The 40 is subtracted as raw pixels, with no dp
     * conversion.
     */
    private void setImgHeight() {
        int itemWidth = (Utils.getScreenWidth() - 40) / 3;
        ViewGroup.LayoutParams layoutParams = imgLayout.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth * 3 / 4;
        imgLayout.setLayoutParams(layoutParams);



        // Reusing the variable for the outer container makes the card exactly as wide as its
        // image.
        layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = itemWidth;
        contentLayout.setLayoutParams(layoutParams);

    }
}
