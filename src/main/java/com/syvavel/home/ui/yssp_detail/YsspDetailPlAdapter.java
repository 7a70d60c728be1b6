/*
 * Binds each comment row on the video detail screen: avatar, name styled by user type, timestamp,
 * content, reply label and like count. Row taps and the reply label open the comment thread for
 * that comment, and the like icon flips the like state on the item right away. It then sends the
 * change through the activity's presenter and plays a short scale animation. Like taps are dropped
 * while the presenter's isload flag shows a like request is still in flight.
 */
package com.syvavel.home.ui.yssp_detail;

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

public class YsspDetailPlAdapter extends BaseMultiItemQuickAdapter<CourseListPL, BaseViewHolder> {
    /**
     * Set to the adapter position of the row whose reply thread was last opened.
     */
    int postion = 0;
    YSSPDetailActivity context;

    public YsspDetailPlAdapter(List<CourseListPL> data, YSSPDetailActivity context) {
        super(data);
        this.context = context;
        // Only item type 0 is registered, so every comment row uses one layout.
        addItemType(0, R.layout.item_music_pl);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseListPL item) {
        // A new formatter is created on each bind, and the comment time is shown as, for example,
        // "2020-01-31 14:05:09".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(item.getCommentCreateTime());
        final RoundedImageView imUserHead = (RoundedImageView) helper.getView(R.id.im_user_head);
        Glide.with(context).load(item.getUserLogo()).asBitmap().placeholder(R.mipmap.icon_de_head_logo).into(imUserHead);
        int commentReplySum = item.getCommentReplySum();
        View vline = helper.getView(R.id.v_line);
        // The divider is hidden only on the last row, so a list of 3 comments shows dividers under
        // rows 0 and 1.
        if (helper.getPosition() == getData().size() - 1) {
            vline.setVisibility(View.GONE);
        } else {
            vline.setVisibility(View.VISIBLE);
        }

        TextView tv_user_name = (TextView) helper.getView(R.id.tv_user_name);
        // User type 0 gets dark text and no badge; any other type shows the badge and red text.
        if (item.getUserType() == 0) {
            helper.getView(R.id.im_guan).setVisibility(View.GONE);
            tv_user_name.setTextColor(Color.parseColor("#222222"));
        } else {
            helper.getView(R.id.im_guan).setVisibility(View.VISIBLE);
            tv_user_name.setTextColor(Color.parseColor("#e83428"));
        }


        String HuiFu = "回复";
        // With 4 replies the label reads "查看全部4条>>"; with 0 it stays "回复".
        if (commentReplySum > 0) {
            HuiFu = "查看全部" + commentReplySum + "条>>";
        }

        helper.setText(R.id.tv_user_name, item.getUserName())
                .setText(R.id.tv_user_time, time)
                .setText(R.id.tv_pl_conetnt, item.getCommentContentReplace())
                .setText(R.id.tv_hf, HuiFu)
                .setText(R.id.tv_zan_num, item.getCommentTotalLike() + "");

        int commentLike = item.getCommentLike();
        // A commentLike of 1 means the viewer has liked the comment, and it picks the filled icon.
        if (commentLike == 1) {
            helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan2);
        } else {
            helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan1);
        }

        helper.getView(R.id.rl_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context.isLogin()) return;
                String videoId = item.getVideoId();
                String commentId = item.getId();
                // The position is read when the click happens rather than when the row is bound,
                // so it stays right after rows shift.
                postion = helper.getPosition();
                AppManager.getInstance().goCommentVideoActivity(context, videoId, commentId);
            }
        });
        helper.getView(R.id.tv_hf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context.isLogin()) return;
                String videoId = item.getVideoId();
                String commentId = item.getId();
                postion = helper.getPosition();
                AppManager.getInstance().goCommentVideoActivity(context, videoId, commentId);
            }
        });
        /**
         * 点赞
         */
        helper.getView(R.id.iv_icon_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(context.isLogin())return;
                // While isload is true, taps do nothing: there is no visual change and no request.
                if (!context.presenter.isload) {
                    // The change is applied before the server answers. For example, total 5 with
                    // commentLike 0 becomes 6 with 1, and tapping again returns it to 5 with 0.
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
                    // Called after the local toggle and before the animation; addZan sets isload
                    // at once, which blocks a second tap until its request finishes.
                    context.presenter.addZan(item.getVideoId(), item.getId());
                    // The icon scales on both axes from 0.8 to full size over 1000 ms as feedback
                    // for the tap.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(helper.getView(R.id.iv_icon_zan), "scaleX", new float[]{0.8f, 1.0f});
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(helper.getView(R.id.iv_icon_zan), "scaleY", new float[]{0.8f, 1.0f});
                    AnimatorSet set = new AnimatorSet();
                    set.play(scaleX).with(scaleY);
                    set.setDuration(1000);
                    set.start();
                }
            }
        });

    }
}
