/*
 * Binds comment rows of MusicOpenActivity's list to the item_music_pl layout, which is registered
 * as item type 0. Each bind fills the author, avatar, time, text, reply label and like count from
 * a CourseListPL and attaches three click listeners. Both reply controls open the comment screen
 * through AppManager with the course and comment ids. The like icon flips the item's like state in
 * place, animates, and submits the change through the activity's musicPresenter.
 */
package com.syvavel.home.ui.music_open;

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

public class MusicOpenPlAdapter extends BaseMultiItemQuickAdapter<CourseListPL,BaseViewHolder> {
    /**
     * The owning activity supplies the Glide context, the isLogin check and musicPresenter, so
     * this adapter works only inside MusicOpenActivity.
     */
    MusicOpenActivity context;
    public MusicOpenPlAdapter(List<CourseListPL> data,MusicOpenActivity context) {
        super(data);
        this.context=context;
        // Every row uses type 0, so each CourseListPL must report item type 0 to get this layout.
        addItemType(0,R.layout.item_music_pl);
    }

    /**
     * Set to the row position when either reply control is tapped.
     */
    int postion=0;
    @Override
    protected void convert(final BaseViewHolder helper, final CourseListPL item) {
        // A new formatter is built on each bind and prints the creation time as year-month-day
        // with 24-hour time to the second.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeD=sdf.format(item.getCommentCreateTime());
        RoundedImageView imageView=helper.getView(R.id.im_user_head);
        TextView tvName=helper.getView(R.id.tv_user_name);
        // A userType of 0 hides the im_guan badge and shows the name in dark grey; any other value
        // shows the badge and a red name.
        if (item.getUserType()==0){
            //普通用户
            helper.getView(R.id.im_guan).setVisibility(View.GONE);
            tvName.setTextColor(Color.parseColor("#222222"));
        }else{
            helper.getView(R.id.im_guan).setVisibility(View.VISIBLE);
            tvName.setTextColor(Color.parseColor("#e83428"));
        }

        View vLine=helper.getView(R.id.v_line);
        // The divider is hidden only on the last row: with 5 comments, position 4 has no line.
        if (helper.getPosition()==getData().size()-1){
            vLine.setVisibility(View.GONE);
        }else{
            vLine.setVisibility(View.VISIBLE);
        }

        // The avatar loads as a bitmap and falls back to the default head logo if the load fails.
        Glide.with(context)
                .load(item.getUserLogo())
                .asBitmap()
                .error(R.mipmap.icon_de_head_logo)
                .into(imageView);
        int totalReplay=item.getCommentReplySum();
        String replyNum="";
        // With 3 replies the label reads 查看全部3条>>; with 0 or fewer it reads 回复.
        if (totalReplay>0){
            replyNum="查看全部"+totalReplay+"条>>";
        }else{
            replyNum="回复";
        }
        helper.setText(R.id.tv_user_name,item.getUserName())
                .setText(R.id.tv_user_time,timeD)
                .setText(R.id.tv_pl_conetnt,item.getCommentContentReplace())
                .setText(R.id.tv_hf,replyNum)
                .setText(R.id.tv_zan_num,item.getCommentTotalLike()+"");
        // A commentLike of 1 shows the filled icon, and any other value shows the outline icon.
        if (item.getCommentLike()==1){
            helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan2);
        }else{
            helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan1);
        }
        //回复
        helper.getView(R.id.rl_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登录
                if (context.isLogin()){return;}
                postion=helper.getPosition();
                String courseId=item.getCourseId();
                String plId=item.getId();
                AppManager.getInstance().goCommentActivity(context,courseId,plId);
                //跳转评论详情
            }
        });
        // The reply label repeats the rl_btn action, so tapping either one opens the same comment
        // screen.
        helper.getView(R.id.tv_hf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context.isLogin()){return;}
                postion=helper.getPosition();
                String courseId=item.getCourseId();
                String plId=item.getId();
                AppManager.getInstance().goCommentActivity(context,courseId,plId);
                //跳转评论详情
            }
        });
        helper.getView(R.id.iv_icon_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context.isLogin()){return;}
                // Taps are ignored while the presenter's isload flag is set.
                if (!context.musicPresenter.isload){
                    if (item.getCommentLike()==0){
                        helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan2);
                        helper.setText(R.id.tv_zan_num,(item.getCommentTotalLike()+1)+"");
                        // The count and like flag are written back to the item, so a later rebind
                        // of this row shows the toggled state. For example, 7 likes with
                        // commentLike 0 becomes 8 likes with commentLike 1.
                        item.setCommentTotalLike(item.getCommentTotalLike()+1);
                        item.setCommentLike(1);
                    }else{
                        helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan1);
                        helper.setText(R.id.tv_zan_num,(item.getCommentTotalLike()-1)+"");
                        item.setCommentTotalLike(item.getCommentTotalLike()-1);
                        item.setCommentLike(0);
                    }
                    // Both axes grow from 80% to full size together over one second as tap
                    // feedback.
                    ObjectAnimator animatorXUp= ObjectAnimator.ofFloat(helper.getView(R.id.iv_icon_zan), "scaleX",0.8f,1.0f);
                    ObjectAnimator animatorYUp =ObjectAnimator.ofFloat(helper.getView(R.id.iv_icon_zan), "scaleY", 0.8f,1.0f);
                    AnimatorSet animatorSet=new AnimatorSet();
                    animatorSet.play(animatorXUp).with(animatorYUp);
                    animatorSet.setDuration(1000);
                    animatorSet.start();
                    //提交点赞
                    context.musicPresenter.addZan(item.getCourseId(),item.getId());
                }
            }
        });
    }
}
