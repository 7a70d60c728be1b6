/*
 * Holds the views of one recommended-group row: a linear container, an image and a name, each
 * exposed through a getter.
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

public class RecommendGroupHolder extends RecyclerView.ViewHolder {
    private LinearLayout contentLayout;
    private ImageView img;
    private TextView name;

    public RecommendGroupHolder(LayoutInflater inflater, ViewGroup container) {
        this(inflater.inflate(R.layout.item_recommend_group, container, false));
    }

    /**
     * The parameter is the inflated row view despite its name. All three lookups start from this
     * root, so the image and the name need not sit inside contentLayout.
     */
    public RecommendGroupHolder(View inflater) {
        super(inflater);
        contentLayout = (LinearLayout) inflater.findViewById(R.id.contentLayout);
        img = (ImageView) inflater.findViewById(R.id.img);
        name = (TextView) inflater.findViewById(R.id.name);
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public TextView getName() {
        return name;
    }

    public ImageView getImg() {
        return img;
    }
}
