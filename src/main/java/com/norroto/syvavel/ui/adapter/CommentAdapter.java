/*
 * Binds a list of Comment beans into comment rows for a vlayout DelegateAdapter, in one of two
 * modes held in type: class comments or comment replies. setData swaps the list and redraws, and
 * onBindViewHolder styles each row and wires its clicks. Delete, like and reply actions are posted
 * as EventBus events for a subscriber to handle, while in class-comment mode tapping a row or its
 * reply count opens AllCommentActivity for that comment.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.Comment;
import com.norroto.syvavel.bean.DelCommentEvent;
import com.norroto.syvavel.bean.LikeCommentEvent;
import com.norroto.syvavel.mode.event.ReplyCommentEvent;
import com.norroto.syvavel.ui.activity.AllCommentActivity;
import com.norroto.syvavel.ui.adapter.holder.CommentItemHolder;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.ScreenHelper;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CommentAdapter extends DelegateAdapter.Adapter<CommentItemHolder> {
	/**
	 * Values for type; they choose the row background, whether delete shows, and what a tap does.
	 */
	public static final int T_CLASS_COMMENT = 0;
	public static final int T_COMMENT_REPLY = 1;
	public static final int VIEW_TYPE_COMMENT = 100;
	/**
	 * Only the LayoutHelper constructor sets this, so an adapter built with the type constructor
	 * returns null from onCreateLayoutHelper.
	 */
	private LayoutHelper helper;
	private Context      context;
	private int          type;
	/**
	 * 头像布局宽度
	 */
	private int    portraitWidth;
	private int    portraitHeight;
	private int    portraitWidthNormal;
	/**
	 * Id of the comment to highlight in reply mode; only the two-argument setData sets it, and
	 * until then it stays 0.
	 */
	private long   replyCommentId;

	private List<Comment> commentList;

	public CommentAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
		initPWidth();
	}

	/**
	 * Leaves type at 0, so this adapter behaves as T_CLASS_COMMENT.
	 */
	public CommentAdapter(Context context, LayoutHelper helper) {
		this.context = context;
		this.helper = helper;
		initPWidth();
	}

	/**
	 * Converts the portrait sizes from dp once: 40x38 for the special user and 36x36 for everyone
	 * else.
	 */
	private void initPWidth() {
		portraitWidth = ScreenHelper.dp2px(MyApplication.getContext(), 40);
		portraitHeight = ScreenHelper.dp2px(MyApplication.getContext(), 38);
		portraitWidthNormal = ScreenHelper.dp2px(MyApplication.getContext(), 36);
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return helper;
	}

	public void setData(List<Comment> commentList) {
		this.commentList = commentList;
		notifyDataSetChanged();
	}

	public void setData(List<Comment> commentList, long replyCommentId) {
		this.commentList = commentList;
		this.replyCommentId = replyCommentId;
		notifyDataSetChanged();
	}

	@Override
	public CommentItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CommentItemHolder(LayoutInflater.from(context), parent);
	}

	@Override
	public void onBindViewHolder(final CommentItemHolder holder, final int position) {
		if (commentList != null && !commentList.isEmpty() && holder != null) {
			// In reply mode only the row whose id matches replyCommentId gets the highlight colour
			// and the rest are transparent; in class mode every row gets the ripple background.
			holder.getContentLayout().setBackgroundResource(type == T_COMMENT_REPLY ? (replyCommentId == commentList.get(position).getId() ? R.color.reply_comment_bg : R.color.transparent) : R.drawable.ripple_white_bg);
			ViewGroup.LayoutParams lp = holder.getPortraitImg().getLayoutParams();
			// Both branches set the portrait size every time because recycled holders move between
			// the two kinds of user; the special user also loads with loadImg rather than as a
			// circle.
			if (99710L == commentList.get(position).getUserId()) {//特定用户
				if (lp != null && portraitWidth != 0) {
					lp.width = portraitWidth;
					lp.height = portraitHeight;
					holder.getPortraitImg().setLayoutParams(lp);
				}
				GlideUtil.loadImg(holder.getPortraitImg(), commentList.get(position).getUserImageUrl());
				holder.getNick().setTextColor(ContextCompat.getColor(context, R.color.normal_red));
			} else {
				//普通用户
				if (lp != null && portraitWidthNormal != 0) {
					lp.width = portraitWidthNormal;
					lp.height = portraitWidthNormal;
					holder.getPortraitImg().setLayoutParams(lp);
				}
				GlideUtil.loadCircleImg(holder.getPortraitImg(), commentList.get(position).getUserImageUrl());
				holder.getNick().setTextColor(ContextCompat.getColor(context, R.color.comment_nick_color));
			}
			holder.getNick().setText(commentList.get(position).getUserName());
			setDrawableLeft(holder.getLikeNum(), commentList.get(position).isPraised() ? R.drawable.like_icon : R.drawable.not_like_icon);
			holder.getLikeNum().setText(String.format(Locale.CHINA, "%d", commentList.get(position).getPraise()));
			//评论
			setComment(holder.getComment(), position);
			holder.getTime().setText(commentList.get(position).getCreateTimeStr());
			// A zero count passes an empty string into the reply_num format, so no number is
			// shown.
			holder.getReplyNum().setText(String.format(context.getString(R.string.reply_num), (commentList.get(position).getReplyNum() == 0) ? "" : "" + commentList.get(position).getReplyNum()));
			// Delete shows only in class mode and only when getIsMyself() is 1.
			holder.getDelete().setVisibility(type == T_CLASS_COMMENT && commentList.get(position).getIsMyself() == 1 ? View.VISIBLE : View.GONE);
			// Listeners capture position at bind time and read commentList when clicked, so a
			// changed list needs rebinding, which setData triggers through notifyDataSetChanged.
			holder.getDelete().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//删除自己的评论
					EventBus.getDefault().post(new DelCommentEvent(commentList.get(position).getId()));
				}
			});
			/**
			 * 点赞
			 */
			holder.getLikeNum().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EventBus.getDefault().post(new LikeCommentEvent(commentList.get(position).getId()));
				}
			});
			holder.getReplyNum().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The reply count and the whole row act alike per mode: reply mode posts a
					// ReplyCommentEvent with the id as a string and the user name, and class mode
					// opens the full comment page.
					if (type == T_COMMENT_REPLY) {
						EventBus.getDefault().post(new ReplyCommentEvent(commentList.get(position).getId() + "", commentList.get(position).getUserName()));
					} else if (type == T_CLASS_COMMENT) {
						gotoAllCommentActivity(position);
					}
				}
			});
			holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (type == T_CLASS_COMMENT) {
						gotoAllCommentActivity(position);
					} else if (type == T_COMMENT_REPLY) {
						EventBus.getDefault().post(new ReplyCommentEvent(commentList.get(position).getId() + "", commentList.get(position).getUserName()));
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return commentList != null ? commentList.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		return VIEW_TYPE_COMMENT;
	}

	private void setComment(TextView tv, int position) {
		// With both at-user fields set, the text becomes content + "@" + name, plus ":" + reply
		// content if present, and only "@name" is coloured; for content "Hi" and name "Bob" the
		// span runs from 2 to 2 + 1 + 3 = 6.
		if (!TextUtils.isEmpty(commentList.get(position).getAtUserId()) && !TextUtils.isEmpty(commentList.get(position).getAtUserName())) {
			SpannableStringBuilder builder = new SpannableStringBuilder(commentList.get(position).getContent() + "@" + commentList.get(position).getAtUserName() + (TextUtils.isEmpty(commentList.get(position).getAtReplyContent()) ? "" : ":" + commentList.get(position).getAtReplyContent()));
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.comment_nick_color));
			builder.setSpan(blueSpan, commentList.get(position).getContent().length(), commentList.get(position).getContent().length() + 1 + commentList.get(position).getAtUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(builder);
		} else {
			tv.setText(commentList.get(position).getContent());
		}
	}

	/**
	 * 设置点赞的图标
	 */
	private void setDrawableLeft(TextView attention, int drawableId) {
		Drawable drawable = context.getResources().getDrawable(drawableId);
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		attention.setCompoundDrawables(drawable, null, null, null);
		// Colour is keyed off the exact resource id, so any drawable other than like_icon gets the
		// not-praised colour.
		if (drawableId == R.drawable.like_icon) {
			attention.setTextColor(ContextCompat.getColor(context, R.color.normal_red));
		} else {
			attention.setTextColor(ContextCompat.getColor(context, R.color.comment_not_praise));
		}
	}

	private void gotoAllCommentActivity(int position) {
		Intent intent = new Intent(context, AllCommentActivity.class);
		// Putting the bean as an extra requires Comment to be Serializable or Parcelable.
		intent.putExtra("comment", commentList.get(position));
		intent.putExtra("isCourse", false);
		context.startActivity(intent);
	}
}
