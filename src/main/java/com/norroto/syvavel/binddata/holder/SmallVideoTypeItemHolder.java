/*
 * Holds the views of a video tile: a rounded image area with a picture and a tag overlay, then a
 * title and a description. The constructor finds the views level by level: contentLayout, then
 * imgLayout, then tagLayout. It then sets the image area to half the screen width left after
 * subtracting 28 dp, with a 16:9 shape.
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

public class SmallVideoTypeItemHolder extends RecyclerView.ViewHolder {

    private LinearLayout contentLayout;
    private RoundRelativeLayout imgLayout;
    private ImageView img;
    private FrameLayout tagLayout;
    private TextView tag;
    private TextView title;
    private TextView desc;

    public SmallVideoTypeItemHolder(LayoutInflater inflater, ViewGroup container) {
        this(inflater.inflate(R.layout.item_small_video_type, container, false));
    }

    public SmallVideoTypeItemHolder(View convertView) {
        super(convertView);

        contentLayout = (LinearLayout) convertView.findViewById(R.id.contentLayout);
        imgLayout = (RoundRelativeLayout) contentLayout.findViewById(R.id.imgLayout);
        img = (ImageView) imgLayout.findViewById(R.id.img);
        // The tag and its frame are searched inside imgLayout, so the tag sits over the picture.
        // Hiding tagLayout hides the tag text too.
        tagLayout = (FrameLayout) imgLayout.findViewById(R.id.tagLayout);
        tag = (TextView) tagLayout.findViewById(R.id.tag);
        title = (TextView) contentLayout.findViewById(R.id.title);
        desc = (TextView) contentLayout.findViewById(R.id.desc);

        // Runs after imgLayout is found, because it resizes that view's layout params.
        setImgHeight();
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public ImageView getImg() {
        return img;
    }

    public TextView getTag() {
        return tag;
    }

    public TextView getTitle() {
        return title;
    }

    public RoundRelativeLayout getImgLayout() {
        return imgLayout;
    }

    public TextView getDesc() {
        return desc;
    }

    public FrameLayout getTagLayout() {
        return tagLayout;
    }

    /**
     * Both sides use integer math and are set once, when the holder is built.
     */
    private void setImgHeight() {
        ViewGroup.LayoutParams layoutParams = imgLayout.getLayoutParams();
        // For example, if Util.dp2px(28.0f) yields 84 on a 1080 px screen, the width is (1080 -
        // 84) / 2 = 498.
        layoutParams.width = (Utils.getScreenWidth() - Util.dp2px(28.0f)) / 2;
        // Continuing the example, 498 * 9 / 16 = 4482 / 16 gives 280, since integer division drops
        // the .125.
        layoutParams.height = layoutParams.width * 9 / 16;
        imgLayout.setLayoutParams(layoutParams);
    }
}
