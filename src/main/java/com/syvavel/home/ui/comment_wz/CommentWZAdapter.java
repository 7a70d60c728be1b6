/*
 * Binds the comment-thread rows, picking a layout by item type: 0 is a comment row, 1 a
 * comment-count header, 2 a like bar with a reply button. Tapping a reply button stores the target
 * comment id in netPlid and opens the keyboard on the activity's et_ly, and the activity then
 * sends that id with the reply text. pl_id is taken from the type-0 row bound at position 0 and
 * serves as the reply target from the like bar. A like tap flips the item's like flag and count
 * locally, animates the icon, posts a PlEventObj on EventBus and asks the presenter to record it.
 */
package com.syvavel.home.ui.comment_wz;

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

public class CommentWZAdapter extends BaseMultiItemQuickAdapter<CourseListPL, BaseViewHolder> {
    /**
     * Stays empty until a type-0 row is bound at position 0.
     */
    String pl_id = "";// 首条评论的id
    /**
     * Read by CommentWZActivity when sending; empty until a reply button is tapped and never
     * cleared here.
     */
    String netPlid = "";
    CourseList mCourseList;
    /**
     * Typed as the activity so handlers can reach its et_ly, presenter and cid fields directly.
     */
    CommentWZActivity context;

    public CommentWZAdapter(List<CourseListPL> liuyans, CommentWZActivity context) {
        super(liuyans);
        this.context = context;
        // Each item's getItemType value picks one of these three layouts in convert.
        addItemType(0, R.layout.item_music_pl2);
        addItemType(2, R.layout.item_zan_tltel);
        addItemType(1, R.layout.item_pl_tltel);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseListPL item) {
        switch (item.getItemType()) {
            case 0:
                TextView tv_user_name = helper.getView(R.id.tv_user_name);
                // userType 0 gets a plain dark name; any other value shows the im_guan badge and a
                // red name.
                if(item.getUserType()==0){
                    helper.getView(R.id.im_guan).setVisibility(View.GONE);
                    tv_user_name.setTextColor(Color.parseColor("#222222"));
                }else {
                    helper.getView(R.id.im_guan).setVisibility(View.VISIBLE);
                    tv_user_name.setTextColor(Color.parseColor("#e83428"));
                }
                RoundedImageView im_user_head = helper.getView(R.id.im_user_head);
                Glide.with(context).load(item.getUserLogo()).asBitmap().placeholder(R.mipmap.icon_de_head_logo).into(im_user_head);
                helper.setText(R.id.tv_user_name, item.getUserName());
                // Each part is HTML-escaped before the blue font tag is added, so user text shows
                // literally; String.valueOf turns a null part into the text "null".
                String s = TextUtils.htmlEncode(String.valueOf(item.getCommentContentReplace())) + " <font color='#277bd2'>" + TextUtils.htmlEncode(String.valueOf(item.getCommentParentUserName())) + "</font>" + TextUtils.htmlEncode(String.valueOf(item.getCommentParentContent()));
                helper.setText(R.id.tv_pl_conetnt, Html.fromHtml(s));
                TextView tv_user_timer = helper.getView(R.id.tv_user_time);
                TextView tv_user_timer2 = helper.getView(R.id.tv_user_time2);
                LinearLayout btn_pl = helper.getView(R.id.btn_pl);
                // Position 0 is the thread's first comment: date only, no reply button, and its id
                // becomes pl_id; later rows show a full timestamp and a reply button.
                if (helper.getPosition() == 0) {
                    pl_id = item.getId();
                    java.text.DateFormat time = new SimpleDateFormat("yyyy-MM-dd");
                    tv_user_timer.setText(time.format(item.getCommentCreateTime()));
                    tv_user_timer.setVisibility(View.VISIBLE);
                    btn_pl.setVisibility(View.GONE);
                    tv_user_timer2.setVisibility(View.GONE);
                } else {
                    tv_user_timer2.setVisibility(View.VISIBLE);
                    java.text.DateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    tv_user_timer2.setText(time.format(item.getCommentCreateTime()));

                    tv_user_timer.setVisibility(View.GONE);
                    btn_pl.setVisibility(View.VISIBLE);
                    // Set on every bind so a recycled holder's button always targets the item now
                    // bound.
                    btn_pl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            netPlid = item.getId();
                            // Focusability is enabled before requestFocus so the field can take
                            // focus and receive the keyboard.
                            context.et_ly.setFocusable(true);
                            context.et_ly.setFocusableInTouchMode(true);
                            context.et_ly.requestFocus();
                            KeyboardUtils.showKeyboard(context.et_ly);
                        }
                    });
                }
                break;
            case 1:
                helper.setText(R.id.tv_pl_titel, item.getCommentCount() + "个评论");
                break;
            case 2:
                ImageView btnzan = helper.getView(R.id.iv_icon_zan);
                helper.setText(R.id.tv_zan_titel, item.getCommentTotalLike() + "个赞");
                // isCommentLike 1 means liked and shows the filled icon; any other value shows the
                // empty one.
                if (item.getIsCommentLike() == 1) {

                    helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan2);
                } else {
                    helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan1);
                }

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
                btnzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles locally before the server call; e.g. liked with 5 likes becomes
                        // unliked with 4, and pressing again restores 5.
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
                        // Pops the icon from 80% to full size on both axes over 1000 ms.
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(btnzan, "scaleX", 0.8f, 1f);

                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(btnzan, "scaleY", 0.8f, 1f);

                        AnimatorSet meAnimatorSet = new AnimatorSet();

                        meAnimatorSet.play(scaleXAnimator).with(scaleYAnimator);

                        meAnimatorSet.setDuration(1000);

                        meAnimatorSet.start();//开启动画

                        // Posts the flag as it stands after the toggle, so listeners see the new
                        // state.
                        EventBus.getDefault().post(new PlEventObj(item.getIsCommentLike(), PlEventObj.PL_REFRESH_LY_NUM_ADD));
                        // Called for both like and unlike, with the activity's cid and this item's
                        // id.
                        context.presenter.addZan(context.cid, item.getId());
                    }
                });
                break;
        }
    }
}
