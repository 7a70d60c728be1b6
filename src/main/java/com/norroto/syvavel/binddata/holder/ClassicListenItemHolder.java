/*
 * Caches the views of a classic-listen card: an image with a tag overlay, a title and a
 * description. At construction it also sizes the image container to a 16:9 box. That box is based
 * on half the screen width minus a 20 dp margin. Lookups are nested, so the tag container and tag
 * text come from the image container.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui_view.RoundRelativeLayout;
import com.norroto.syvavel.util.Utils;

/**
 * 经典听引item的Holder
 */
public class ClassicListenItemHolder extends RecyclerView.ViewHolder {
    private LinearLayout contentLayout;
    private FrameLayout tagLayout;
    private ImageView img;
    private RoundRelativeLayout imgLayout;
    private TextView title, tag, desc;

    public ClassicListenItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_classic_listen, parent, false));
    }

    public ClassicListenItemHolder(View view) {
        super(view);
        contentLayout = view.findViewById(R.id.contentLayout);
        imgLayout = contentLayout.findViewById(R.id.imgLayout);
        img = imgLayout.findViewById(R.id.img);
        tagLayout = imgLayout.findViewById(R.id.tagLayout);
        tag = tagLayout.findViewById(R.id.tag);
        title=contentLayout.findViewById(R.id.title);
        desc=contentLayout.findViewById(R.id.desc);

        // Runs only after imgLayout has been found, because setImgHeight reads that container's
        // layout params. Only the height is changed; the width still comes from the layout.
        setImgHeight();
    }

    public TextView getDesc() {
        return desc;
    }

    public TextView getTitle() {
        return title;
    }

    public RoundRelativeLayout getImgLayout() {
        return imgLayout;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public FrameLayout getTagLayout() {
        return tagLayout;
    }

    public ImageView getImg() {
        return img;
    }

    public TextView getTag() {
        return tag;
    }

    /**
     * Example: with a 1080 px screen and dp2px(20) returning 60, (1080 - 60) / 2 = 510, then 510 *
     * 9 = 4590, and 4590 / 16 = 286 px, with integer division at each step. Setting the params
     * back is what applies the new height.
     */
    private void setImgHeight() {
        ViewGroup.LayoutParams layoutParams = imgLayout.getLayoutParams();
        layoutParams.height = (Utils.getScreenWidth() - Util.dp2px(20.0F)) / 2 * 9 / 16;//宽高比：16：9
        imgLayout.setLayoutParams(layoutParams);

    }
}
