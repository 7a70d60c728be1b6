/*
 * Holds the views of one circle comment row: portrait, nickname, like and reply counts, text,
 * time, a delete control and the content container. The row is inflated from item_comment and
 * bound with ButterKnife, and each view is exposed through a getter. The adapter that owns this
 * holder fills the views and attaches click handling.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;

/**
 * 圈子评论布局｛item｝布局
 */

public class CommentItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.portraitImg)
    ImageView portraitImg;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.likeNum)
    TextView likeNum;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.replyNum)
    TextView replyNum;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    /**
     * Inflates without attaching, so RecyclerView adds the row itself.
     */
    public CommentItemHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        this(inflater.inflate(R.layout.item_comment, viewGroup, false));
    }

    public CommentItemHolder(View view) {
        super(view);
        // Every @BindView field is null until this call, so getters must not be used before the
        // constructor finishes.
        ButterKnife.bind(this, view);
    }
    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public ImageView getPortraitImg() {
        return portraitImg;
    }

    public TextView getNick() {
        return nick;
    }

    public TextView getLikeNum() {
        return likeNum;
    }

    public TextView getComment() {
        return comment;
    }

    public TextView getTime() {
        return time;
    }

    public TextView getReplyNum() {
        return replyNum;
    }

    public TextView getDelete() {
        return delete;
    }
}
