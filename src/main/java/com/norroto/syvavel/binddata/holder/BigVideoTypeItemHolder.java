/*
 * Looks up the views of a large video card once, then exposes them through getters for an adapter
 * to fill. On creation it gives the image a 16:9 height based on the screen width.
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
 * Function:BigVideoTypeItemHolder
 * 知识架构 - 大视频类型Holder
 */

public class BigVideoTypeItemHolder extends RecyclerView.ViewHolder {
    private LinearLayout contentLayout;
    private RoundRelativeLayout imgLayout;
    private ImageView img;
    private FrameLayout tagLayout;
    private TextView videoInfo;
    private TextView title;
    private TextView desc;
    private TextView playNum;

    public BigVideoTypeItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_big_video_type, parent, false));
    }

    public BigVideoTypeItemHolder(View itemView) {
        super(itemView);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.contentLayout);
        // Each view is found inside its parent container, so ids only need to be unique within
        // that subtree: img and tagLayout in imgLayout, and videoInfo in tagLayout.
        imgLayout = (RoundRelativeLayout) contentLayout.findViewById(R.id.imgLayout);
        img = (ImageView) imgLayout.findViewById(R.id.img);
        tagLayout = (FrameLayout) imgLayout.findViewById(R.id.tagLayout);
        videoInfo = (TextView) tagLayout.findViewById(R.id.videoInfo);
        title = (TextView) contentLayout.findViewById(R.id.title);
        desc = (TextView) contentLayout.findViewById(R.id.desc);
        playNum = (TextView) contentLayout.findViewById(R.id.playNum);
        setImgHeight();
    }

    public TextView getTitle() {
        return title;
    }

    public RoundRelativeLayout getImgLayout() {
        return imgLayout;
    }

    public TextView getVideoInfo() {
        return videoInfo;
    }

    public TextView getPlayNum() {
        return playNum;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public TextView getDesc() {
        return desc;
    }

    public FrameLayout getTagLayout() {
        return tagLayout;
    }

    public ImageView getImg() {
        return img;
    }

    /**
     * 设置imgHeight
     */
    private void setImgHeight() {
        ViewGroup.LayoutParams params = img.getLayoutParams();
        // The height uses the screen width minus 20dp, scaled to 16:9. Multiplying before dividing
        // keeps integer precision: at 1080 px and density 3, (1080 − 60) × 9 / 16 = 573.
        params.height = (Utils.getScreenWidth() - Util.dp2px(20)) * 9 / 16;
        img.setLayoutParams(params);
    }
}
