/*
 * Binds the rows of a comment thread for CommentActivity: item type 0 is a comment, type 1 a
 * comment-count title and type 2 a like row. The reply target is kept in netPlid, which the reply
 * buttons set before they focus the activity's input field and which the activity passes to the
 * presenter on send. The row at position 0 is treated as the main comment, and its id is stored in
 * pl_id for the like row's reply button. A like tap flips the item's state locally, animates the
 * icon, calls the presenter and posts an event.
 */
package com.syvavel.home.ui.comment;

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

public class CommentAdapter extends BaseMultiItemQuickAdapter<CourseListPL, BaseViewHolder> {
    CourseList mCourseList;
    /**
     * Id of the row last bound at position 0; it stays "" until that row has been bound once.
     */
    String pl_id = "";
    /**
     * Reply target read by CommentActivity when text is sent; it keeps its value between sends
     * until another reply button changes it.
     */
    String netPlid = "";
    /**
     * Typed as CommentActivity so the adapter can reach its et_ly, presenter and cid fields.
     */
    CommentActivity context;


    public CommentAdapter(List<CourseListPL> data, CommentActivity context) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_music_pl2);
        addItemType(2, R.layout.item_zan_tltel);
        addItemType(1, R.layout.item_pl_tltel);


    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseListPL item) {
        switch (item.getItemType()) {
            case 0:
                final TextView tv_user_name = (TextView) helper.getView(R.id.tv_user_name);
                // userType 0 hides im_guan and draws the name in dark grey; any other value shows
                // im_guan and draws the name in red.
                if (item.getUserType() == 0) {
                    helper.getView(R.id.im_guan).setVisibility(View.GONE);
                    tv_user_name.setTextColor(Color.parseColor("#222222"));
                } else {
                    helper.getView(R.id.im_guan).setVisibility(View.VISIBLE);
                    tv_user_name.setTextColor(Color.parseColor("#e83428"));
                }
                RoundedImageView im_user_head = (RoundedImageView) helper.getView(R.id.im_user_head);
                // Shows the default head icon while the avatar loads.
                Glide.with(context).load(item.getUserLogo())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_de_head_logo)
                        .into(im_user_head);
                helper.setText(R.id.tv_user_name, item.getUserName());
                // The fields are escaped before Html.fromHtml, so markup typed in them is shown as
                // text. A null field joins in as the text "null".
                String content = TextUtils.htmlEncode(String.valueOf(item.getCommentContentReplace())) + " <font color='#277bd2'>" + TextUtils.htmlEncode(String.valueOf(item.getCommentParentUserName())) + "</font>" + TextUtils.htmlEncode(String.valueOf(item.getCommentParentContent()));
                helper.setText(R.id.tv_pl_conetnt, Html.fromHtml(content));
                final TextView tv_user_time = (TextView) helper.getView(R.id.tv_user_time);
                final TextView tv_user_time2 = (TextView) helper.getView(R.id.tv_user_time2);
                LinearLayout btn_pl = (LinearLayout) helper.getView(R.id.btn_pl);
                // Position 0 is the main comment: its time goes in tv_user_time and its reply
                // button is hidden. Every later row shows its time in tv_user_time2 and has a
                // reply button that targets that row.
                if (helper.getPosition() == 0) {
                    pl_id = item.getId();
                    // The pattern uses a 24-hour clock (HH) and gives the full date and time to
                    // the second.
                    tv_user_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.getCommentCreateTime()));
                    tv_user_time.setVisibility(View.VISIBLE);
                    btn_pl.setVisibility(View.GONE);
                    tv_user_time2.setVisibility(View.GONE);
                } else {
                    tv_user_time2.setVisibility(View.VISIBLE);
                    tv_user_time2.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.getCommentCreateTime()));
                    tv_user_time.setVisibility(View.GONE);
                    btn_pl.setVisibility(View.VISIBLE);
                    // requestFocus only works on a focusable view, so both focusable flags are set
                    // first; showing the keyboard then makes the activity show the input row.
                    btn_pl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                // The count is joined with the suffix as plain text, for example 12 becomes
                // "12个评论".
                helper.setText(R.id.tv_pl_titel, item.getCommentCount() + "个评论");
                break;
            case 2:
                helper.setText(R.id.tv_zan_titel, item.getCommentTotalLike() + "个赞");
                final ImageView btnzan = (ImageView) helper.getView(R.id.iv_icon_zan);
                // Only the value 1 counts as liked; any other value shows the unliked icon.
                if (item.getIsCommentLike() == 1) {
                    btnzan.setImageResource(R.mipmap.icon_pl_zan2);
                } else {
                    btnzan.setImageResource(R.mipmap.icon_pl_zan1);
                }
                // Replying from the like row targets the main comment, using the pl_id stored when
                // position 0 was bound.
                helper.getView(R.id.btn_pl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        netPlid = pl_id;
                        context.et_ly.setFocusable(true);
                        context.et_ly.setFocusableInTouchMode(true);
                        context.et_ly.requestFocus();
                        KeyboardUtils.showKeyboard(context.et_ly);
                    }
                });
                // The change is applied locally before the presenter's addZan call. For example,
                // an unliked item with 5 likes becomes liked with 6, and a second tap returns it
                // to unliked with 5. The event posted afterwards carries the new state.
                helper.getView(R.id.btn_zan).setOnClickListener(new View.OnClickListener() {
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
                        // The icon grows from 80% to full size on both axes over 1000 ms.
                        ObjectAnimator anim1 = ObjectAnimator.ofFloat(btnzan, "scaleX", 0.8f, 1);
                        ObjectAnimator anim2 = ObjectAnimator.ofFloat(btnzan, "scaleY", 0.8f, 1);

                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(anim1).with(anim2); //两动画同时开始
                        animatorSet.setDuration(1000);
                        animatorSet.start();


                        //点赞


                        context.presenter.addZan(context.cid, item.getId());

                        // Posts the new like state as PL_REFRESH_MUSIC_ADD, so the player sees the change.
                        EventBus.getDefault().post(new PlEventObj(item.getIsCommentLike(), PlEventObj.PL_REFRESH_MUSIC_ADD));

                    }
                });
                break;
            default:
                break;
        }
    }


}
