/*
 * Looks up the views of a big-image class card once, for WaterfallFlowItemAdapter's view type 5,
 * which sets the title, image, hot and new flags, view count and video info. On creation it gives
 * the image a 16:9 height based on the screen width minus both side margins.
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

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.ShapeImageView;
import com.norroto.syvavel.util.Utils;

/**
 * Function:ClassHolder
 */

public class ClassBigImgItemHolder extends RecyclerView.ViewHolder {
    private LinearLayout contentLayout;
    private ShapeImageView img;
    private ImageView hot;
    private ImageView news;
    private TextView videoInfo;
    private TextView title;
    private TextView scanNum;
    private FrameLayout videoInfoLayout;
    private View dividerLine;

    public ClassBigImgItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_class_big_img, parent, false));
    }

    public ClassBigImgItemHolder(View itemView) {
        super(itemView);
        // Every child, including videoInfo, is searched directly from contentLayout rather than
        // through its nested container.
        contentLayout = (LinearLayout) itemView.findViewById(R.id.contentLayout);
        dividerLine = contentLayout.findViewById(R.id.dividerLine);
        title = (TextView) contentLayout.findViewById(R.id.title);
        img = (ShapeImageView) contentLayout.findViewById(R.id.img);
        hot = (ImageView) contentLayout.findViewById(R.id.hot);
        news = (ImageView) contentLayout.findViewById(R.id.news);
        scanNum = (TextView) contentLayout.findViewById(R.id.scanNum);
        videoInfoLayout = (FrameLayout) contentLayout.findViewById(R.id.videoInfoLayout);
        videoInfo = (TextView) contentLayout.findViewById(R.id.videoInfo);
        setImgHeight();
    }

    public ShapeImageView getImg() {
        return img;
    }

    public View getDividerLine() {
        return dividerLine;
    }

    public TextView getScanNum() {
        return scanNum;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getHot() {
        return hot;
    }

    public ImageView getNews() {
        return news;
    }

    public FrameLayout getVideoInfoLayout() {
        return videoInfoLayout;
    }

    public TextView getVideoInfo() {
        return videoInfo;
    }

    /**
     * 设置imgHeight
     */
    private void setImgHeight() {
        ViewGroup.LayoutParams params = img.getLayoutParams();
        // getDimension returns pixels as a float, so the math runs in float and is cut to an int
        // at the end. At 1080 px wide with a 48 px margin, (1080 − 96) × 9 / 16 = 553.5, which
        // becomes 553.
        params.height = (int) ((Utils.getScreenWidth() - MyApplication.getContext().getResources().getDimension(R.dimen.home_margin) * 2) * 9 / 16);
        img.setLayoutParams(params);
    }
}
