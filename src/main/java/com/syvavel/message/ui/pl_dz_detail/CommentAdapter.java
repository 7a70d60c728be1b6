/*
 * Fills a comment-detail list with four row kinds. Type 0 is the head comment with its article
 * card, 1 is a title row, and 2 and 3 are comment rows that share one layout. Click handlers reach
 * back into the owning activity's input field and presenter. A reply tap stores the chosen comment
 * id in netPlid and opens the keyboard on the input. A like tap changes the comment object in
 * place and then asks the presenter to post the like.
 */
package com.syvavel.message.ui.pl_dz_detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.tools.AppManager;
import com.syvavel.message.R;
import com.syvavel.message.been.CommentModel;
import com.syvavel.message.been.CourseArticleModel;
import com.syvavel.message.been.CourseListPL;
import com.syvavel.message.been.PLDETAComment;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.home.been.CourseList;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.List;

public class CommentAdapter extends BaseMultiItemQuickAdapter<CourseListPL,BaseViewHolder> {
    public CommentAdapter(List<CourseListPL> data,PLDZDetailActivity context) {
        super(data);
        this.context=context;
        // Types 2 and 3 use the same layout but get their data from different places. Type 2 reads
        // a nested CommentModel, while type 3 reads fields stored on the list item itself.
        addItemType(0,R.layout.item_pl_detail_1);
        addItemType(2,R.layout.item_pl_detail_2);
        addItemType(1,R.layout.item_pl_tltel);
        addItemType(3,R.layout.item_pl_detail_2);
    }

    /**
     * Kept so click handlers can reach the activity's et_ly field and its presenter.
     */
    PLDZDetailActivity context;
    /**
     * Holds the id of the comment whose reply button was tapped last, from any row. It starts
     * empty and each later tap overwrites it.
     */
    String netPlid="";
    CourseList mCourseList;

    @Override
    protected void convert(final BaseViewHolder helper, final CourseListPL item) {
        switch (item.getItemType()){
            case 0:
                // The head row needs both a comment and an article model. The presenter adds this
                // row only when both parsed as non-null.
                final PLDETAComment comment = item.getComment();
                CourseArticleModel courseArticleModel = item.getCourseArticleModel();
                TextView tv_user_name = helper.getView(R.id.tv_user_name);
                // A userType of 0 hides the badge and shows the name in dark grey. Any other value
                // shows the badge and a red name.
                if(comment.getUserType()==0){
                    helper.getView(R.id.im_guan).setVisibility(View.GONE);
                    tv_user_name.setTextColor(Color.parseColor("#222222"));
                }else {
                    helper.getView(R.id.im_guan).setVisibility(View.VISIBLE);
                    tv_user_name.setTextColor(Color.parseColor("#e83428"));
                }
                RoundedImageView im_user_head = (RoundedImageView) helper.getView(R.id.im_user_head);
                RoundedImageView im_user_head2 = (RoundedImageView) helper.getView(R.id.im_user_head2);
                TextView tv_titel=helper.getView(R.id.tv_titel);
                // The second avatar view shows the article image, next to the article title, to
                // form the article card. The placeholder is shown while the image loads.
                Glide.with(context)
                        .load(courseArticleModel.getImg())
                        .asBitmap().placeholder(R.mipmap.icon_de_head_logo)
                        .into(im_user_head2);
                tv_titel.setText(courseArticleModel.getTitle());
                Glide.with(context)
                        .load(comment.getUserLogo())
                        .asBitmap().placeholder(R.mipmap.icon_de_head_logo)
                        .into(im_user_head);
                helper.setText(R.id.tv_user_name,comment.getUserName());
                // The pieces are escaped and joined as HTML, so markup in them is shown, not
                // rendered. Example: "Agree", "Li", "Good point" shows "Agree Li" with Li in blue,
                // then "Good point" with no space.
                String content=TextUtils.htmlEncode(String.valueOf(comment.getCommentContentReplace()))+" <font color='#277bd2'>"+TextUtils.htmlEncode(String.valueOf(comment.getCommentParentUserName()))+"</font>"+TextUtils.htmlEncode(String.valueOf(comment.getCommentParentContent()));
                helper.setText(R.id.tv_pl_conetnt,Html.fromHtml(content));
                TextView tv_user_time=helper.getView(R.id.tv_user_time);
                final TextView btn_pl=helper.getView(R.id.btn_pl);
                // Formats the create time as year-month-day with 24-hour time.
                // SimpleDateFormat.format accepts a Date or a Number of epoch milliseconds and
                // throws IllegalArgumentException for other types.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tv_user_time.setText(format.format(comment.getCommentCreateTime()));
                // Records this comment's id, makes the input focusable in both modes before
                // requesting focus (requestFocus does nothing on a view that cannot take focus),
                // then shows the keyboard on it.
                btn_pl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        netPlid=comment.getId();
                        context.et_ly.setFocusable(true);
                        context.et_ly.setFocusableInTouchMode(true);
                        context.et_ly.requestFocus();
                        KeyboardUtils.showKeyboard(context.et_ly);
                    }
                });
                helper.setText(R.id.tv_zan_titel,""+comment.getCommentTotalLike());
                final ImageView btnzan=helper.getView(R.id.iv_icon_zan);
                // An isCommentLike of 1 shows icon_pl_zan2. Any other value shows icon_pl_zan1.
                if(comment.getIsCommentLike()==1){
                    btnzan.setImageResource(R.mipmap.icon_pl_zan2);
                }else {
                    btnzan.setImageResource(R.mipmap.icon_pl_zan1);
                }
                helper.getView(R.id.btn_zan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         // Flips the flag and moves the count by one on the shared comment object,
                         // so a later rebind shows the new state. For example, a liked comment
                         // with count 5 becomes unliked with count 4. The request is sent without
                         // waiting for it to finish.
                         if(comment.getIsCommentLike()==1){
                             comment.setIsCommentLike(0);
                             btnzan.setImageResource(R.mipmap.icon_pl_zan1);
                             comment.setCommentTotalLike(comment.getCommentTotalLike()-1);
                             helper.setText(R.id.tv_zan_titel,""+comment.getCommentTotalLike());

                         }else {
                             comment.setIsCommentLike(1);
                             btnzan.setImageResource(R.mipmap.icon_pl_zan2);
                             comment.setCommentTotalLike(comment.getCommentTotalLike()+1);
                             helper.setText(R.id.tv_zan_titel,""+comment.getCommentTotalLike());
                         }
                        // Both axes scale from 0.8 up to full size at the same time over 1000 ms,
                        // giving one pulse per tap.
                        ObjectAnimator anim1=  ObjectAnimator.ofFloat(btnzan,"scaleX",0.8f,1f);
                        ObjectAnimator anim2=ObjectAnimator.ofFloat(btnzan,"scaleY",0.8f,1f);
                        AnimatorSet set=new AnimatorSet();
                        set.play(anim1).with(anim2);
                        set.setDuration(1000);
                        set.start();
                        // Sends the presenter's article id and this comment's id. The presenter
                        // picks the endpoint from its type.
                        context.presenter.addZan(context.presenter.cid,comment.getId());
                    }
                });
                // Opens a screen based on the presenter's type. Type 2 calls goMusicOpenActivity,
                // 1 calls goYSHWDetailActivity, and any other value, including 0 and 3, calls
                // goYSSPDeatilActivity. Each is given the article id.
                helper.getView(R.id.ll_grop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(context.presenter.type==2){
                            AppManager.getInstance().goMusicOpenActivity(context,context.presenter.cid,null);

                        }else if(context.presenter.type==1){
                            AppManager.getInstance().goYSHWDetailActivity(context,context.presenter.cid);
                        }else {
                            AppManager.getInstance().goYSSPDeatilActivity(context,context.presenter.cid);
                        }
                    }
                });

                break;
            case 1:
                // The title row carries no data except its type, so its fixed text is set here.
                helper.setText(R.id.tv_pl_titel,"全部回复");
                break;
            case 2:
                // This row's data comes from the nested comment model that the presenter placed in
                // the second row.
                final CommentModel commentModel = item.getCommentModel();
                TextView tv_user_name2 = helper.getView(R.id.tv_user_name);
                if(commentModel.getUserType()==0){
                    helper.getView(R.id.im_guan).setVisibility(View.GONE);
                    tv_user_name2.setTextColor(Color.parseColor("#222222"));
                }else {
                    helper.getView(R.id.im_guan).setVisibility(View.VISIBLE);
                    tv_user_name2.setTextColor(Color.parseColor("#e83428"));
                }
                RoundedImageView im_reply_head = (RoundedImageView) helper.getView(R.id.im_user_head);
                Glide.with(context)
                        .load(commentModel.getUserLogo())
                        .asBitmap().placeholder(R.mipmap.icon_de_head_logo)
                        .into(im_reply_head);
                helper.setText(R.id.tv_user_name,commentModel.getUserName());
                String content2=TextUtils.htmlEncode(String.valueOf(commentModel.getCommentContentReplace()))+" <font color='#277bd2'>"+TextUtils.htmlEncode(String.valueOf(commentModel.getCommentParentUserName()))+"</font>"+TextUtils.htmlEncode(String.valueOf(commentModel.getCommentParentContent()));
                helper.setText(R.id.tv_pl_conetnt,Html.fromHtml(content2));
                TextView tv_user_time2=helper.getView(R.id.tv_user_time);
                TextView btn_pl2=helper.getView(R.id.btn_pl);
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                tv_user_time2.setText(format2.format(commentModel.getCommentCreateTime()));
                // Uses the same reply path as the head row, but stores this comment's id.
                btn_pl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        netPlid=commentModel.getId();
                        context.et_ly.setFocusable(true);
                        context.et_ly.setFocusableInTouchMode(true);
                        context.et_ly.requestFocus();
                        KeyboardUtils.showKeyboard(context.et_ly);
                    }
                });
                // 0=不能回复 1=能回复
                if(commentModel.getIsReply()>0){
                    // Visibility is set both ways because a recycled view may still hold the other
                    // state.
                    btn_pl2.setVisibility(View.VISIBLE);
                }else {
                    btn_pl2.setVisibility(View.GONE);
                }
                break;
            case 3:
                TextView tv_user_name3 = helper.getView(R.id.tv_user_name);
                // Type 3 reads its user, content and time fields directly from the list item, with
                // no nested model.
                if(item.getUserType()==0){
                    helper.getView(R.id.im_guan).setVisibility(View.GONE);
                    tv_user_name3.setTextColor(Color.parseColor("#222222"));
                }else {
                    helper.getView(R.id.im_guan).setVisibility(View.VISIBLE);
                    tv_user_name3.setTextColor(Color.parseColor("#e83428"));
                }
                RoundedImageView im_user_head3 = (RoundedImageView) helper.getView(R.id.im_user_head);
                Glide.with(context)
                        .load(item.getUserLogo())
                        .asBitmap().placeholder(R.mipmap.icon_de_head_logo)
                        .into(im_user_head3);
                helper.setText(R.id.tv_user_name,item.getUserName());
                String content3=TextUtils.htmlEncode(String.valueOf(item.getCommentContentReplace()))+" <font color='#277bd2'>"+TextUtils.htmlEncode(String.valueOf(item.getCommentParentUserName()))+"</font>"+TextUtils.htmlEncode(String.valueOf(item.getCommentParentContent()));
                helper.setText(R.id.tv_pl_conetnt,Html.fromHtml(content3));
                TextView tv_user_time3=helper.getView(R.id.tv_user_time);
                final TextView btn_pl3=helper.getView(R.id.btn_pl);
                SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tv_user_time3.setText(format3.format(item.getCommentCreateTime()));
                btn_pl3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A reply tap here stores the item's own id as the comment to answer.
                        netPlid=item.getId();
                        context.et_ly.setFocusable(true);
                        context.et_ly.setFocusableInTouchMode(true);
                        context.et_ly.requestFocus();
                        KeyboardUtils.showKeyboard(context.et_ly);
                    }
                });
                break;
        }

    }
}
