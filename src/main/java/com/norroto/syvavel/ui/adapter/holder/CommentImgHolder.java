/*
 * One cell of a comment's image grid, inflated from item_comment_img. It finds its ImageView by id
 * directly instead of through ButterKnife.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norroto.syvavel.R;

/**
 * 评论九宫格图片布局｛item｝
 */
public class CommentImgHolder extends RecyclerView.ViewHolder {
    private ImageView img;

    public CommentImgHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        this(inflater.inflate(R.layout.item_comment_img, viewGroup, false));
    }

    public CommentImgHolder(View view) {
        super(view);
        // The cast fails if the view with R.id.img is not an ImageView.
        img = (ImageView) view.findViewById(R.id.img);
    }

    public ImageView getImg() {
        return img;
    }
}
