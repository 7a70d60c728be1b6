/*
 * Binds each CourseListPL comment to a row in the article detail screen and handles taps on that
 * row. The reply area and the reply text both open the comment thread screen through AppManager.
 * The like icon flips the item's like flag and count locally, then calls the presenter's addZan,
 * whose isload flag blocks further like taps until that request ends.
 */
package com.syvavel.home.ui.yshw_detail;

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

public class YshwDetailPlAdapter extends BaseMultiItemQuickAdapter<CourseListPL, BaseViewHolder> {


    /**
     * Position of the last comment whose reply area or reply text was tapped; set in both of those
     * click handlers.
     */
    int postion = 0;
    YSHWDetailActivity activity;

    public YshwDetailPlAdapter(List<CourseListPL> data, YSHWDetailActivity activity) {
        super(data);
        this.activity = activity;
        // Registers the item_music_pl layout for item type 0, the only type registered here.
        addItemType(0, R.layout.item_music_pl);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseListPL item) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = "";
        // The creation time is formatted with the device's default time zone, e.g. "2020-01-02
        // 03:04:05" style.
        time = format.format(item.getCommentCreateTime());

        //头像
        RoundedImageView im_use_head = helper.getView(R.id.im_user_head);
        // The avatar is loaded as a bitmap, with the default head image shown until the load
        // completes.
        Glide.with(activity).load(item.getUserLogo())
                .asBitmap().
                placeholder(R.mipmap.icon_de_head_logo).into(im_use_head);
        int hftz = item.getCommentReplySum();

        //分割线
        View v_line = helper.getView(R.id.v_line);
        // The divider is hidden only on the row whose position equals the last index of the data.
        if (helper.getPosition() == getData().size() - 1) {
            v_line.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
        }
        TextView tv_name = helper.getView(R.id.tv_user_name);
        //用户类型为 0 时不显示官方标识
        if (item.getUserType() == 0) {
            // A non-zero user type shows the official badge and colours the name red.
            helper.getView(R.id.im_guan).setVisibility(View.GONE);
            tv_name.setTextColor(Color.parseColor("#222222"));
        } else {
            helper.getView(R.id.im_guan).setVisibility(View.VISIBLE);
            tv_name.setTextColor(Color.parseColor("#e83428"));
        }
        // A reply sum above 0 turns the label into a view-all link with the count, e.g. 3 gives
        // the label with 3 in it; 0 or less keeps the plain reply label.
        String hf = "回复";
        if (hftz > 0)
            hf = "查看全部" + hftz + "条>>";
        helper.setText(R.id.tv_user_name, item.getUserName())//昵称
                .setText(R.id.tv_user_time, time)//回复时间
                .setText(R.id.tv_pl_conetnt, item.getCommentContentReplace())//评论内容
                .setText(R.id.tv_hf, hf)//回复
                .setText(R.id.tv_zan_num, item.getCommentTotalLike() + "");//赞的数量
        if (item.getCommentLike() == 1) {
            //赞
            helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan2);
        } else {
            //没有赞
            helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan1);
        }

        // Tapping the reply area opens the thread screen for this comment's article id and comment
        // id, unless activity.isLogin() is true.
        helper.getView(R.id.rl_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.isLogin()) {
                    return;
                }
                CourseListPL dataItem = item;
                String articleId = dataItem.getArticleId();
                String id = dataItem.getId();
                postion = helper.getPosition();
                AppManager.getInstance().goCommentWXActivity(activity, articleId, id);
            }
        });
        helper.getView(R.id.tv_hf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.isLogin()) {
                    return;
                }
                CourseListPL dataItem = item;
                String articleId = dataItem.getArticleId();
                String id = dataItem.getId();
                postion = helper.getPosition();
                AppManager.getInstance().goCommentWXActivity(activity, articleId, id);
            }
        });
        helper.getView(R.id.iv_icon_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.isLogin()) {
                    return;
                }
                // The tap is dropped while an earlier like request is still in flight.
                if (activity.yshwDetailPresenter.isload)
                    return;
                // Updated before the request goes out. For a total of 5 not yet liked, the view
                // shows 6 and the item stores 6 with like 1; a second tap brings it back to 5 and
                // 0. The item is changed together with the view so a rebind shows the same state.
                if (item.getCommentLike() == 0) {
                    //没有赞 添加成赞
                    // 数量自加
                    //1 表示 赞
                    helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan2);
                    helper.setText(R.id.tv_zan_num, (item.getCommentTotalLike() + 1) + "");
                    item.setCommentTotalLike(item.getCommentTotalLike() + 1);
                    item.setCommentLike(1);
                } else {
                    //有赞 删除赞
                    // 数量自减
                    //0 表示 没有赞
                    helper.setImageResource(R.id.iv_icon_zan, R.mipmap.icon_pl_zan1);
                    helper.setText(R.id.tv_zan_num, (item.getCommentTotalLike() - 1) + "");
                    item.setCommentLike(0);
                    item.setCommentTotalLike(item.getCommentTotalLike() - 1);
                }
                //请求网络
                activity.yshwDetailPresenter.addZan(item.getArticleId(), item.getId());
                //动画
                ObjectAnimator anim = ObjectAnimator.ofFloat(helper.getView(R.id.iv_icon_zan), "scaleX", 0.8F, 1.0F);
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(helper.getView(R.id.iv_icon_zan), "scaleY", 0.8F, 1.0F);
                AnimatorSet animSet = new AnimatorSet();
                animSet.play(anim).with(anim2);
                animSet.setDuration(1000);
                animSet.start();


            }


        });


    }
}
