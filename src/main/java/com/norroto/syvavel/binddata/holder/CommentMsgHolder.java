/*
 * Caches the views of a comment-message row: avatar, nickname, comment text, reply content, time
 * and a scan text. All of them are looked up inside contentLayout. Adapters fill them through the
 * getters, and the holder itself sets no data or listeners.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;

/**
 * 评论msg的Holder
 */
public class CommentMsgHolder extends RecyclerView.ViewHolder {
    private LinearLayout contentLayout;
    private ImageView portraitImg;
    private TextView nick, comment, replyContent, time, scan;

    public CommentMsgHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_comment_msg, parent, false));
    }

    public CommentMsgHolder(View view) {
        super(view);
        // The container is found first because the six lookups after it are scoped to it. Each of
        // those views must therefore be a descendant of contentLayout in item_comment_msg.
        contentLayout = view.findViewById(R.id.contentLayout);
        portraitImg = contentLayout.findViewById(R.id.portraitImg);
        nick = contentLayout.findViewById(R.id.nick);
        comment = contentLayout.findViewById(R.id.comment);
        replyContent = contentLayout.findViewById(R.id.replyContent);
        time = contentLayout.findViewById(R.id.time);
        scan = contentLayout.findViewById(R.id.scan);
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public TextView getNick() {
        return nick;
    }

    public TextView getComment() {
        return comment;
    }

    public TextView getReplyContent() {
        return replyContent;
    }

    public TextView getTime() {
        return time;
    }

    public ImageView getPortraitImg() {
        return portraitImg;
    }

    public TextView getScan() {
        return scan;
    }
}
