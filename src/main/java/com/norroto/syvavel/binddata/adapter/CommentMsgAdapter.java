/*
 * Shows a list of Comment records in a RecyclerView, one CommentMsgHolder row each, and opens
 * AllCommentActivity for the tapped row. setData swaps in the list and rebinds every row.
 * onBindViewHolder then fills the avatar, nickname, comment text, time and quoted original
 * content, and setComment builds the styled comment line. Rows whose user id is 99710 get a larger
 * avatar loaded without circle cropping and a red nickname. Every other row gets a square avatar
 * loaded as a circle.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.Comment;
import com.norroto.syvavel.binddata.holder.CommentMsgHolder;
import com.norroto.syvavel.ui.activity.AllCommentActivity;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.ScreenHelper;

import java.util.List;

public class CommentMsgAdapter extends RecyclerView.Adapter<CommentMsgHolder> {
    private Context context;
    private List<Comment> commentList;

    /**
     * Avatar sizes in pixels, converted once from dp in the constructor with the application
     * context: 29x27 dp for user 99710 and 26x26 dp for everyone else.
     */
    private int portraitWidth;
    private int portraitHeight;
    private int portraitWidthNormal;

    public CommentMsgAdapter(Context context) {
        this.context = context;

        portraitWidth = ScreenHelper.dp2px(MyApplication.getContext(), 29);
        portraitHeight = ScreenHelper.dp2px(MyApplication.getContext(), 27);
        portraitWidthNormal = ScreenHelper.dp2px(MyApplication.getContext(), 26);
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row.
     */
    public void setData(List<Comment> commentList) {
        this.commentList = commentList;
        notifyDataSetChanged();
    }

    @Override
    public CommentMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentMsgHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(CommentMsgHolder holder, final int position) {
        if (commentList == null || commentList.isEmpty() || holder == null) {
            return;
        }

        // Both branches write width and height, because holders are recycled and a row could
        // otherwise keep the avatar size set for another user. The zero checks skip resizing when
        // the dp conversion produced 0.
        ViewGroup.LayoutParams lp = holder.getPortraitImg().getLayoutParams();
        if (99710 == commentList.get(position).getUserId()) {
            if(lp != null && portraitWidth != 0) {
                lp.width = portraitWidth;
                lp.height = portraitHeight;
                holder.getPortraitImg().setLayoutParams(lp);
            }
            GlideUtil.loadImg(holder.getPortraitImg(), commentList.get(position).getUserImageUrl());
            holder.getNick().setTextColor(ContextCompat.getColor(context, R.color.normal_red));
        }
        else {
            if(lp != null && portraitWidthNormal != 0) {
                lp.width = portraitWidthNormal;
                lp.height = portraitWidthNormal;
                holder.getPortraitImg().setLayoutParams(lp);
            }
            GlideUtil.loadCircleImg(holder.getPortraitImg(), commentList.get(position).getUserImageUrl());
            holder.getNick().setTextColor(ContextCompat.getColor(context, R.color.comment_nick_color));
        }
        holder.getNick().setText(commentList.get(position).getUserName());

        setComment(holder.getComment(), position);

        holder.getTime().setText(commentList.get(position).getCreateTimeStr());
        holder.getReplyContent().setText(commentList.get(position).getOriginalContent());
        // The listener keeps the position from bind time, and setData rebinds all rows, so taps
        // follow the current list after a swap.
        holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAllCommentActivity(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return commentList != null ? commentList.size() : 0;
    }

    private void setComment(TextView view, int position) {
        if(!TextUtils.isEmpty(commentList.get(position).getAtUserId()) && !TextUtils.isEmpty(commentList.get(position).getAtUserName())) {
            SpannableStringBuilder style=new SpannableStringBuilder(commentList.get(position).getContent()+"@"
                    +commentList.get(position).getAtUserName()
                    +(TextUtils.isEmpty(commentList.get(position).getAtReplyContent()) ? "" : (":"+commentList.get(position).getAtReplyContent())));
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.comment_nick_color));
            style.setSpan(span, commentList.get(position).getContent().length(), commentList.get(position).getContent().length()+commentList.get(position).getAtUserName().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(style);
        }
        else {
            view.setText(commentList.get(position).getContent());
        }
    }

    /**
     * Passes the whole Comment as the "comment" extra, so Comment has to be Serializable or
     * Parcelable. "isCourse" is always true from this adapter.
     */
    private void gotoAllCommentActivity(int position) {
        Intent intent = new Intent(context, AllCommentActivity.class);
        intent.putExtra("comment", commentList.get(position));
        intent.putExtra("isCourse", true);
        context.startActivity(intent);
    }
}
