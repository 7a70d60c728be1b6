/*
 * Holds the views of a list row with a title, view and comment counts, and a rounded image area.
 * That area carries the picture, new and hot flags and a video info overlay. The constructor walks
 * the tree level by level: contentLayout, then imgLayout, then flagLayout and videoInfoLayout,
 * each lookup scoped to its parent. No sizes are set here, so the image keeps the size from the
 * layout.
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

public class HealthClassSingleImgHolder extends RecyclerView.ViewHolder {
    private LinearLayout contentLayout;
    private View dividerLine;
    private TextView title;
    private TextView scanNum;
    private TextView commentNum;
    private RoundRelativeLayout imgLayout;
    private ImageView img;
    private LinearLayout flagLayout;
    private ImageView news;
    private ImageView hot;
    private FrameLayout videoInfoLayout;
    private TextView videoInfo;

    public HealthClassSingleImgHolder(LayoutInflater inflater, ViewGroup parent){
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        this(inflater.inflate(R.layout.item_health_class_single_img, parent, false));
    }

    public HealthClassSingleImgHolder(View view){
        super(view);
        contentLayout = (LinearLayout) view.findViewById(R.id.contentLayout);
        dividerLine = contentLayout.findViewById(R.id.dividerLine);
        title = (TextView) contentLayout.findViewById(R.id.title);
        scanNum = (TextView) contentLayout.findViewById(R.id.scanNum);
        commentNum = (TextView) contentLayout.findViewById(R.id.commentNum);
        // The picture, the flags and the video overlay are searched only inside imgLayout, so the
        // layout must nest them there.
        imgLayout = (RoundRelativeLayout) contentLayout.findViewById(R.id.imgLayout);
        img = (ImageView) imgLayout.findViewById(R.id.img);
        flagLayout = (LinearLayout) imgLayout.findViewById(R.id.flagLayout);
        // Both flags are searched inside flagLayout. Hiding that container hides both at once.
        news = (ImageView) flagLayout.findViewById(R.id.news);
        hot = (ImageView) flagLayout.findViewById(R.id.hot);
        videoInfoLayout = (FrameLayout) imgLayout.findViewById(R.id.videoInfoLayout);
        // videoInfo is searched inside its frame, so hiding the frame also hides the text.
        videoInfo = (TextView) videoInfoLayout.findViewById(R.id.videoInfo);
    }

    public TextView getTitle() {
        return title;
    }

    public LinearLayout getFlagLayout() {
        return flagLayout;
    }

    public RoundRelativeLayout getImgLayout() {
        return imgLayout;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public ImageView getNews() {
        return news;
    }

    public ImageView getHot() {
        return hot;
    }

    public TextView getVideoInfo() {
        return videoInfo;
    }

    public View getDividerLine() {
        return dividerLine;
    }

    public TextView getScanNum() {
        return scanNum;
    }

    public TextView getCommentNum() {
        return commentNum;
    }

    public ImageView getImg() {
        return img;
    }

    public FrameLayout getVideoInfoLayout() {
        return videoInfoLayout;
    }
}
