/*
 * Caches every view of a single-image row so binding code can set the title, tag list, image,
 * "new" and "hot" badges, video info, view and comment counts, and the divider. Lookups are
 * nested: title, tag list and image container are found under contentLayout, the image and badge
 * row under imgLayout, and the two badges under flagLayout. The divider and the info views are
 * found from the root. The order matters because each scoped lookup needs its parent to be found
 * already.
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
 * 三级目录单图item的Holder
 */
public class ClassSingleImgItemHolder extends RecyclerView.ViewHolder {
    private LinearLayout contentLayout;
    private TextView title, videoInfo, scanNum, commentNum;
    private RecyclerView flagView;
    private RoundRelativeLayout imgLayout;
    private ImageView news, hot, img;
    private LinearLayout flagLayout, infoLayout;
    private FrameLayout videoInfoLayout;
    private View dividerLine;

    public ClassSingleImgItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_class_single_img, parent, false));
    }

    public ClassSingleImgItemHolder(View view) {
        super(view);
        contentLayout = view.findViewById(R.id.contentLayout);
        title = contentLayout.findViewById(R.id.title);
        flagView = contentLayout.findViewById(R.id.flagView);

        // The rounded image container is the parent for the next five lookups, so those views must
        // lie beneath it in item_class_single_img.
        imgLayout = contentLayout.findViewById(R.id.imgLayout);
        img = imgLayout.findViewById(R.id.img);
        flagLayout = imgLayout.findViewById(R.id.flagLayout);
        news = flagLayout.findViewById(R.id.news);
        hot = flagLayout.findViewById(R.id.hot);
        videoInfoLayout = imgLayout.findViewById(R.id.videoInfoLayout);
        // Searched from imgLayout rather than from videoInfoLayout, so the text only needs to sit
        // somewhere under the image container.
        videoInfo = imgLayout.findViewById(R.id.videoInfo);

        // These four are searched from the root view, so they may sit inside or outside
        // contentLayout.
        dividerLine = view.findViewById(R.id.dividerLine);
        infoLayout = view.findViewById(R.id.infoLayout);
        scanNum = view.findViewById(R.id.scanNum);
        commentNum = view.findViewById(R.id.commentNum);


    }

    public RoundRelativeLayout getImgLayout() {
        return imgLayout;
    }

    public ImageView getImg() {
        return img;
    }

    public TextView getVideoInfo() {
        return videoInfo;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public TextView getTitle() {
        return title;
    }

    public LinearLayout getFlagLayout() {
        return flagLayout;
    }

    public RecyclerView getFlagView() {
        return flagView;
    }

    public ImageView getNews() {
        return news;
    }

    public ImageView getHot() {
        return hot;
    }

    public View getDividerLine() {
        return dividerLine;
    }

    public FrameLayout getVideoInfoLayout() {
        return videoInfoLayout;
    }

    public LinearLayout getInfoLayout() {
        return infoLayout;
    }

    public TextView getScanNum() {
        return scanNum;
    }

    public TextView getCommentNum() {
        return commentNum;
    }
}
