/*
 * A RecyclerView adapter that draws three kinds of CourseListPL rows, chosen by getItemType: 0 for
 * an entry with avatar, name, text, time and reply button, 1 for a title with a count, and 2 for a
 * like count with a toggle and a reply button. It reaches into the owning CommentVideoDialog for
 * its input field, presenter and cid. It keeps the reply target in netPlid, which the activity
 * reads when sending. The row bound at position 0 saves its id in pl_id, and the type-2 reply
 * button copies that id into netPlid.
 */
package com.syvavel.home.ui.yssp_detail.frament.comment_video_dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.CourseListPL;
import com.syvavel.home.been.PlEventObj;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.lib_home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentVideoDialogAdapter extends BaseMultiItemQuickAdapter<CourseListPL, BaseViewHolder> {

    CourseList mCourseList;
    /**
     * Id of the row last bound at position 0; it stays "" until that row has been bound.
     */
    String pl_id = "";
    /**
     * Reply target read by the activity on send: "" at start, then the id chosen by the last reply
     * tap.
     */
    String netPlid = "";

    /**
     * The activity itself, kept so row listeners can reach its package-private et_ly, presenter
     * and cid.
     */
    CommentVideoDialog context;

    public CommentVideoDialogAdapter(List<CourseListPL> data, CommentVideoDialog context) {
        super(data);
        this.context = context;
        // Registers a layout for each item type that convert's switch handles: 0, 1 and 2.
        addItemType(0, R.layout.item_music_pl2);
        addItemType(2, R.layout.item_zan_tltel);
        addItemType(1, R.layout.item_pl_tltel);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseListPL item) {
        switch (item.getItemType()) {
            case 0:
                TextView tv_user_name = helper.getView(R.id.tv_user_name);
                // A user type of 0 gets no badge and a dark name; any other value shows the badge
                // and a red name.
                if (item.getUserType() == 0) {
                    helper.getView(R.id.im_guan).setVisibility(View.GONE);
                    tv_user_name.setTextColor(Color.parseColor("#222222"));
                } else {
                    helper.getView(R.id.im_guan).setVisibility(View.VISIBLE);
                    tv_user_name.setTextColor(Color.parseColor("#e83428"));
                }

                RoundedImageView im_user_head = helper.getView(R.id.im_user_head);
                Glide.with(context).load(item.getUserLogo()).asBitmap().placeholder(R.mipmap.icon_de_head_logo).into(im_user_head);
                helper.setText(R.id.tv_user_name, item.getUserName());
                // Each piece is HTML-encoded before markup is added, so a "<" in user text is
                // shown rather than parsed. For example, text "a<b", parent name "X" and parent
                // text "hi" give "a&lt;b <font color='#277bd2'>X</font>hi". String.valueOf turns a
                // null into the text "null".
                String name = "<font color='#277bd2'>" + TextUtils.htmlEncode(String.valueOf(item.getCommentParentUserName())) + "</font>";
                String content = TextUtils.htmlEncode(String.valueOf(item.getCommentContentReplace())) + " " + name + TextUtils.htmlEncode(String.valueOf(item.getCommentParentContent()));
                helper.setText(R.id.tv_pl_conetnt, Html.fromHtml(content));
                TextView tv_user_time = helper.getView(R.id.tv_user_time);
                TextView tv_user_time2 = helper.getView(R.id.tv_user_time2);
                LinearLayout btn_pl = helper.getView(R.id.btn_pl);
                // The row at position 0 shows only a date and has no reply button; every other row
                // shows date and time and gets a reply button.
                if (helper.getPosition() == 0) {
                    // Saved so the type-2 row's reply button can target this row.
                    pl_id = item.getId();
                    SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");

                    tv_user_time.setText(myFmt.format(item.getCommentCreateTime()));
                    tv_user_time.setVisibility(View.VISIBLE);
                    btn_pl.setVisibility(View.GONE);
                    tv_user_time2.setVisibility(View.GONE);
                } else {
                    tv_user_time2.setVisibility(View.VISIBLE);
                    SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    tv_user_time2.setText(myFmt.format(item.getCommentCreateTime()));
                    tv_user_time.setVisibility(View.GONE);
                    btn_pl.setVisibility(View.VISIBLE);
                    // setFocusable and setFocusableInTouchMode come before requestFocus, which
                    // fails on a view that cannot take focus; showing the keyboard then makes the
                    // activity reveal the input row.
                    btn_pl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netPlid = item.getId();
                            context.et_ly.setFocusable(true);
                            context.et_ly.setFocusableInTouchMode(true);
                            context.et_ly.requestFocus();
                            KeyboardUtils.showKeyboard(context.et_ly);
                        }
                    });
                }
                break;
            case 1:
                // Shows the item's count with the suffix "个评论" appended.
                helper.setText(R.id.tv_pl_titel, item.getCommentCount() + "个评论");
                break;
            case 2:
                final ImageView btnzan = helper.getView(R.id.iv_icon_zan);
                helper.setText(R.id.tv_zan_titel, item.getCommentTotalLike() + "个赞");
                if (item.getIsCommentLike() == 1) {
                    helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan2);
                } else {
                    helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan1);
                }

                helper.getView(R.id.btn_pl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Uses whatever pl_id holds at tap time, which is "" if position 0 has not
                        // been bound.
                        netPlid = pl_id;
                        context.et_ly.setFocusable(true);
                        context.et_ly.setFocusableInTouchMode(true);
                        context.et_ly.requestFocus();
                        KeyboardUtils.showKeyboard(context.et_ly);
                    }
                });

                // Updates the row before any network call. An unliked item with 5 likes becomes
                // liked with 6, and a liked item with 6 becomes unliked with 5.
                btnzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (item.getIsCommentLike() == 1) {
                            item.setIsCommentLike(0);
                            btnzan.setImageResource(R.mipmap.icon_pl_zan1);
                            item.setCommentTotalLike(item.getCommentTotalLike() - 1);
                            helper.setText(R.id.tv_zan_titel, item.getCommentTotalLike() + "个赞");
                        } else {
                            item.setIsCommentLike(1);
                            btnzan.setImageResource(R.mipmap.icon_pl_zan2);
                            item.setCommentTotalLike(item.getCommentTotalLike() + 1);
                            helper.setText(R.id.tv_zan_titel, item.getCommentTotalLike() + "个赞");
                        }
                        // Scales the icon from 0.8 back to 1 on both axes together over 1000 ms.
                        ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(btnzan, "scaleX", 0.8f, 1f);
                        ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(btnzan, "scaleY", 0.8f, 1f);
                        AnimatorSet mAnimatorSet = new AnimatorSet();
                        mAnimatorSet.play(mAnimator1).with(mAnimator2);
                        mAnimatorSet.setDuration(1000);
                        mAnimatorSet.start();

                        // Posts the new like state after the toggle, so listeners get 1 for a new
                        // like and 0 for an unlike.
                        EventBus.getDefault().post(new PlEventObj(item.getIsCommentLike(), PlEventObj.PL_REFRESH_LY_NUM_ADD));

                        // addZan is called with the same arguments for liking and unliking; only
                        // the item id identifies the target.
                        context.presenter.addZan(context.cid, item.getId());
                    }
                });
                break;
        }
    }

}
