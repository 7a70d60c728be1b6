/*
 * Holds one video row: the first constructor inflates item_video, and the second finds the image,
 * time tag, title, description and play count views. It then fixes the image container height to a
 * 16:9 ratio of the screen width, so every row has the same image size before any picture loads.
 * The getters expose each view for the adapter to bind.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui_view.RoundRelativeLayout;
import com.norroto.syvavel.ui_view.ShapeImageView;
import com.norroto.syvavel.util.Utils;

public class VideoItemHolder extends RecyclerView.ViewHolder {

    private ShapeImageView img;
    private TextView timeTag;
    private TextView title, desc, playNum;
    private LinearLayout contentLayout;
    private FrameLayout videoInfoLayout;
    private RoundRelativeLayout imgLayout;

    public VideoItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_video, parent, false));
    }

    public VideoItemHolder(View view) {
        super(view);
        contentLayout = (LinearLayout) view.findViewById(R.id.contentLayout);
        // The image container is looked up inside contentLayout, and the image and time tag inside
        // the container, so those ids must sit beneath those parents or the fields stay null.
        imgLayout = (RoundRelativeLayout) contentLayout.findViewById(R.id.imgLayout);
        img = (ShapeImageView) imgLayout.findViewById(R.id.img);
        videoInfoLayout = (FrameLayout) view.findViewById(R.id.videoInfoLayout);
        timeTag = (TextView) imgLayout.findViewById(R.id.timeTag);
        title = (TextView) contentLayout.findViewById(R.id.title);
        desc = (TextView) contentLayout.findViewById(R.id.desc);
        playNum = (TextView) contentLayout.findViewById(R.id.playNum);

        setImgHeight();
    }


    public TextView getTitle() {
        return title;
    }

    public ShapeImageView getImg() {
        return img;
    }

    public RoundRelativeLayout getImgLayout() {
        return imgLayout;
    }

    public FrameLayout getVideoInfoLayout() {
        return videoInfoLayout;
    }

    public TextView getTimeTag() {
        return timeTag;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public TextView getDesc() {
        return desc;
    }

    public TextView getPlayNum() {
        return playNum;
    }

    private void setImgHeight() {
        ViewGroup.LayoutParams layoutParams = imgLayout.getLayoutParams();
        // Takes 20 dp off the screen width and keeps a 16:9 ratio, multiplying before dividing so
        // integer division loses less. For example, 1080 px width with dp2px giving 60 yields 1020
        // * 9 / 16 = 573.
        layoutParams.height = (Utils.getScreenWidth() - Util.dp2px(20.0F)) * 9 / 16;
        imgLayout.setLayoutParams(layoutParams);
    }


}
