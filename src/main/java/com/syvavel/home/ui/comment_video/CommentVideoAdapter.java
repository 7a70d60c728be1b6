/*
 * Binds one comment thread to a multi-type list: type 0 rows show a comment with avatar, escaped
 * text and time, type 1 shows the reply count and type 2 shows the like count and toggle for the
 * top comment. The adapter reaches straight into the activity's input field, presenter and video
 * id. netPlid records which comment the next reply targets and is set by reply taps here or by the
 * presenter. Liking flips the item's state and count locally first, then posts an event and asks
 * the presenter, which can flip it back.
 */
package com.syvavel.home.ui.comment_video;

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

public class CommentVideoAdapter extends BaseMultiItemQuickAdapter<CourseListPL, BaseViewHolder> {

    /**
     * Id of the type-0 item bound at position 0. The like row's reply button copies it into
     * netPlid, so it only holds that id once position 0 has been bound.
     */
    String pl_id="";
    /**
     * Id of the comment a new reply is addressed to. It is written by both reply buttons below and
     * by the presenter when the thread has no replies.
     */
    String netPlid ="";
    CourseList mCourseList;
    CommentVideoActivity context;

    /**
     * Maps item types to layouts: 0 is a comment row, 2 the like row and 1 the count header. The
     * context has to be the activity, because binding reads its et_ly, presenter and cid fields.
     */
    public CommentVideoAdapter(List<CourseListPL> data, CommentVideoActivity context) {
        super(data);
        this.context=context;
        addItemType(0, R.layout.item_music_pl2);
        addItemType(2, R.layout.item_zan_tltel);
        addItemType(1, R.layout.item_pl_tltel);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseListPL item) {

        switch (item.getItemType()) {
            case 0:
                TextView tv = (TextView) helper.getView(R.id.tv_user_name);

                // A userType of 0 gives a dark name and no im_guan badge. Any other value shows
                // the badge and a red name.
                if (item.getUserType()==0) {
                    helper.getView(R.id.im_guan).setVisibility(View.GONE);
                    tv.setTextColor(Color.parseColor("#222222"));
                }else{
                    helper.getView(R.id.im_guan).setVisibility(View.VISIBLE);
                    tv.setTextColor(Color.parseColor("#e83428"));
                }

                RoundedImageView im = (RoundedImageView) helper.getView(R.id.im_user_head);
                Glide.with(context).load(item.getUserLogo()).asBitmap().placeholder(R.mipmap.icon_de_head_logo).into(im);
                helper.setText(R.id.tv_user_name, item.getUserName());
                // Each part is HTML-escaped before the font tag wraps the parent name, so user
                // text cannot add markup. For example, "a<b", "Li" and "hi" become "a&lt;b <font
                // color='#277bd2'>Li</font>hi", which shows as a<b, then a blue Li, then hi.
                // String.valueOf turns a null field into the text "null".
                String str = TextUtils.htmlEncode(String.valueOf(item.getCommentContentReplace())) + " <font color='#277bd2'>" + TextUtils.htmlEncode(String.valueOf(item.getCommentParentUserName())) + "</font>" + TextUtils.htmlEncode(String.valueOf(item.getCommentParentContent()));
                helper.setText(R.id.tv_pl_conetnt, Html.fromHtml(str));
                TextView tv_user_time = (TextView) helper.getView(R.id.tv_user_time);
                TextView tv_user_time2 = (TextView) helper.getView(R.id.tv_user_time2);
                LinearLayout btn_pl=(LinearLayout)helper.getView(R.id.btn_pl);

                // Position 0 is the thread's top comment: it shows the date only and has no reply
                // button. Every other row shows the full time and a reply button that targets that
                // row.
                if(helper.getPosition()==0){
                    pl_id=item.getId();
                    tv_user_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(item.getCommentCreateTime()));
                    tv_user_time.setVisibility(View.VISIBLE);
                    btn_pl.setVisibility(View.GONE);
                    tv_user_time2.setVisibility(View.GONE);
                }else{
                    tv_user_time2.setVisibility(View.VISIBLE);
                    tv_user_time2.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.getCommentCreateTime()));
                    tv_user_time.setVisibility(View.GONE);
                    btn_pl.setVisibility(View.VISIBLE);
                    // The listener is set again on every bind, so a recycled view always targets
                    // the item it currently shows.
                    btn_pl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netPlid = item.getId();
                            // The field is made focusable and given focus before the keyboard is
                            // shown, so typing goes into et_ly.
                            context.et_ly.setFocusable(true);
                            context.et_ly.setFocusableInTouchMode(true);
                            context.et_ly.requestFocus();
                            KeyboardUtils.showKeyboard(context.et_ly);
                        }
                    });
                }

                break;
            case 1:
                helper.setText(R.id.tv_pl_titel, item.getCommentCount()+"个评论");
                break;
            case 2:
                final ImageView btnzan=(ImageView)helper.getView(R.id.iv_icon_zan);
                helper.setText(R.id.tv_zan_titel, item.getCommentTotalLike()+"个赞");
                // A value of 1 means the current user has liked the comment; any other value shows
                // the unliked icon.
                if(item.getIsCommentLike()==1){
                    helper.setImageResource(R.id.iv_icon_zan,R.mipmap.icon_pl_zan2);
                }else{
                    helper.setImageResource(R.id.iv_icon_zan,R.mipmap.icon_pl_zan1);
                }

                // This reply button targets the top comment through pl_id, not any reply row.
                helper.getView(R.id.btn_pl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netPlid=pl_id;
                        context.et_ly.setFocusable(true);
                        context.et_ly.setFocusableInTouchMode(true);
                        context.et_ly.requestFocus();
                        KeyboardUtils.showKeyboard(context.et_ly);
                    }
                });

                btnzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the state and count before any request is made. For example,
                        // liked with count 5 becomes unliked with 4, and the label reads "4个赞".
                        if(item.getIsCommentLike()==1){
                            item.setIsCommentLike(0);
                            btnzan.setImageResource(R.mipmap.icon_pl_zan1);
                            item.setCommentTotalLike(item.getCommentTotalLike()-1);
                            helper.setText(R.id.tv_zan_titel, item.getCommentTotalLike()+"个赞");
                        }else{
                            item.setIsCommentLike(1);
                            btnzan.setImageResource(R.mipmap.icon_pl_zan2);
                            item.setCommentTotalLike(item.getCommentTotalLike()+1);
                            helper.setText(R.id.tv_zan_titel, item.getCommentTotalLike()+"个赞");
                        }
                        // Both axes grow from 0.8 to full size over 1000 ms as tap feedback.
                        ObjectAnimator animator3 = ObjectAnimator.ofFloat(btnzan,"scaleX",0.8F,1);

                        ObjectAnimator animator4 = ObjectAnimator.ofFloat(btnzan,"scaleY",0.8F,1);
                        AnimatorSet animSet3 =  new AnimatorSet();
                        animSet3.play(animator3).with(animator4);
                        animSet3.setDuration(1000);
                        animSet3.start();

                        // Broadcasts the new state with code 3, then asks the server. addZan
                        // puts the tap back without sending while an earlier like request is
                        // still open.
                        EventBus.getDefault().post(new PlEventObj(item.getIsCommentLike(),PlEventObj.PL_REFRESH_LY_NUM_ADD));
                        // context.cid is passed as the video id. item.getId() is the like row's
                        // id, which the presenter copied from the top comment.
                        context.presenter.addZan(context.cid,item.getId());
                    }
                });
                break;

        }
    }


}
