/*
 * Caches the views of a class card that has a title, an author, view and comment counts, an image
 * with new and hot flags, and a video info overlay, so an adapter can fill them through getters.
 * Unlike the other image holders, it leaves the image size to the layout.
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
import com.norroto.syvavel.ui_view.RoundRelativeLayout;

/**
 * Function:ClassHolder
 */

public class ChineseMedicineClassHolder extends RecyclerView.ViewHolder {
    private LinearLayout contentLayout;
    private LinearLayout infoLayout;
    private RoundRelativeLayout imgLayout;
    private TextView commentNum;
    private TextView title;
    private TextView videoInfo;
    private TextView scanNum;
    private TextView author;
    private ImageView img;
    private ImageView hot;
    private ImageView news;
    private LinearLayout flagLayout;
    private View dividerLine;
    private FrameLayout videoInfoLayout;

    public ChineseMedicineClassHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_chinese_medicine_class, parent, false));
    }

    public ChineseMedicineClassHolder(View itemView) {
        super(itemView);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.contentLayout);
        // The divider and title are searched inside contentLayout, not from the item root.
        dividerLine = contentLayout.findViewById(R.id.dividerLine);
        title = (TextView) contentLayout.findViewById(R.id.title);
        infoLayout = (LinearLayout) contentLayout.findViewById(R.id.infoLayout);
        // Author, view count and comment count are looked up only within infoLayout, so they must
        // be its descendants in the layout.
        author = (TextView) infoLayout.findViewById(R.id.author);
        scanNum = (TextView) infoLayout.findViewById(R.id.scanNum);
        commentNum = (TextView) infoLayout.findViewById(R.id.commentNum);
        imgLayout = (RoundRelativeLayout) contentLayout.findViewById(R.id.imgLayout);
        // The image, the flag container and the video overlay are all searched inside the rounded
        // imgLayout, which places them over the picture.
        img = (ImageView) imgLayout.findViewById(R.id.img);
        flagLayout = (LinearLayout) imgLayout.findViewById(R.id.flagLayout);
        // The news and hot flags are searched inside flagLayout, so an adapter can show or hide
        // each one on its own.
        news = (ImageView) flagLayout.findViewById(R.id.news);
        hot = (ImageView) flagLayout.findViewById(R.id.hot);
        videoInfoLayout = (FrameLayout) imgLayout.findViewById(R.id.videoInfoLayout);
        // The video text is looked up inside videoInfoLayout, so hiding that frame also hides the
        // text.
        videoInfo = (TextView) videoInfoLayout.findViewById(R.id.videoInfo);
    }

    public ImageView getNews() {
        return news;
    }

    public TextView getCommentNum() {
        return commentNum;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getVideoInfo() {
        return videoInfo;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public TextView getAuthor() {
        return author;
    }

    public ImageView getImg() {
        return img;
    }

    public ImageView getHot() {
        return hot;
    }

    public LinearLayout getFlagLayout() {
        return flagLayout;
    }

    public View getDividerLine() {
        return dividerLine;
    }

    public LinearLayout getInfoLayout() {
        return infoLayout;
    }

    public RoundRelativeLayout getImgLayout() {
        return imgLayout;
    }

    public FrameLayout getVideoInfoLayout() {
        return videoInfoLayout;
    }

    public TextView getScanNum() {
        return scanNum;
    }
}
