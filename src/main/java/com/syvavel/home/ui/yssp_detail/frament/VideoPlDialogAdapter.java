/*
 * Binds comment rows into item_music_pl for the comment list dialog. Each row shows the avatar,
 * user name, formatted time, content, reply link and like count. Tapping the row or the reply text
 * opens the comment dialog through AppManager. Tapping the like icon changes the item and the row
 * at once, then asks the dialog's presenter to send the like. The postion field records the last
 * row tapped for replies.
 */
package com.syvavel.home.ui.yssp_detail.frament;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.CourseListPL;
import com.syvavel.home.tools.AppManager;
import com.syvavel.lib_home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.List;

public class VideoPlDialogAdapter extends BaseMultiItemQuickAdapter<CourseListPL, BaseViewHolder> {
    /**
     * Adapter position of the row last tapped for replies. Both reply click handlers set it.
     */
    int postion = 0;
    /**
     * Hosting dialog, used as the Glide context, the owner for the reply dialog and the source of
     * the presenter.
     */
    PLListDailog context;

    public VideoPlDialogAdapter(List<CourseListPL> data, PLListDailog context) {
        super(data);
        this.context = context;
        // Only item type 0 is registered, so every row uses this one layout.
        addItemType(0, R.layout.item_music_pl);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseListPL item) {
        // A new formatter is made on each bind, with a 24-hour clock down to seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = formatter.format(item.getCommentCreateTime());
        RoundedImageView roundedImageView = (RoundedImageView) helper.getView(R.id.im_user_head);
        Glide.with(context)
                .load(item.getUserLogo())
                .asBitmap()
                .placeholder(R.mipmap.icon_de_head_logo)
                .into(roundedImageView);
        int commentReplySum = item.getCommentReplySum();
        View viewline = helper.getView(R.id.v_line);
        // Hides the divider only on the last row; with 10 items, position 9 has none. Recycled
        // views may come in hidden, so the other branch sets the line visible again.
        if (helper.getPosition() == getData().size() - 1) {
            viewline.setVisibility(View.GONE);
        } else {
            viewline.setVisibility(View.VISIBLE);
        }
        TextView tvUserName = (TextView) helper.getView(R.id.tv_user_name);
        // A userType of 0 gets a dark name and no im_guan badge. Any other value shows the badge
        // and a red name.
        if (item.getUserType() == 0) {
            helper.getView(R.id.im_guan).setVisibility(View.GONE);
            tvUserName.setTextColor(Color.parseColor("#222222"));
        } else {
            helper.getView(R.id.im_guan).setVisibility(View.VISIBLE);
            tvUserName.setTextColor(Color.parseColor("#e83428"));
        }
        String hfText = "回复";
        // With replies, the link shows the count; 3 replies gives "查看全部3条>>". With none it stays
        // "回复".
        if (commentReplySum > 0) {
            hfText = "查看全部" + commentReplySum + "条>>";
        }
        helper.setText(R.id.tv_user_name, item.getUserName())
                .setText(R.id.tv_user_time, time)
                .setText(R.id.tv_pl_conetnt, item.getCommentContentReplace())
                .setText(R.id.tv_hf, hfText)
                .setText(R.id.tv_zan_num, item.getCommentTotalLike() + "");
        // A commentLike of 1 picks the filled icon, and any other value the empty one.
        if (item.getCommentLike() == 1) {
            helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan2);
        } else {
            helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan1);
        }
        helper.getView(R.id.rl_btn).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                String videoId = item.getVideoId();
                String cid = item.getId();
                // The position is read when the tap happens, not when the row was bound.
                postion = helper.getPosition();
                AppManager.getInstance().goCommentVideoDialog(context, videoId, cid);

            }
        });
        helper.getView(R.id.tv_hf).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                String videoId = item.getVideoId();
                String cid = item.getId();
                postion = helper.getPosition();
                AppManager.getInstance().goCommentVideoDialog(context, videoId, cid);
            }
        });
        helper.getView(R.id.iv_icon_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a like request is pending.
                if (context.presenter.isload == false) {

                    // Icon, shown count and the item change before the request is sent. A total of
                    // 4, not liked, becomes 5 and liked. The item keeps the new values, so a later
                    // rebind shows them, and this code never reverts them.
                    if (item.getCommentLike() == 0) {
                        helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan2);
                        helper.setText(R.id.tv_zan_num, (item.getCommentTotalLike() + 1) + "");
                        item.setCommentTotalLike(item.getCommentTotalLike() + 1);
                        item.setCommentLike(1);
                    } else {
                        helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan1);
                        helper.setText(R.id.tv_zan_num, (item.getCommentTotalLike() - 1) + "");
                        item.setCommentLike(0);
                        item.setCommentTotalLike(item.getCommentTotalLike() - 1);
                    }

                    context.presenter.addZan(item.getVideoId(), item.getId());
                    // Both axes scale together from 0.8 to full size over one second.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(helper.getView(R.id.iv_icon_zan), "scaleX", 0.8f, 1.0f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(helper.getView(R.id.iv_icon_zan), "scaleY", 0.8f, 1.0f);
                    AnimatorSet set = new AnimatorSet();
                    set.play(scaleX).with(scaleY);
                    set.setDuration(1000);
                    set.start();
                }


            }
        });
    }
}
