/*
 * Binds each course row of the category list. Each row shows the title, label, comment and view
 * counts, plus a cover that Glide loads into a view sized from the screen width, with a center
 * crop and rounded corners. The rows are the presenter's own list, and the host screen supplies
 * context, window size and typeId. A tap on the row's button sends a user with no stored login to
 * the login screen; otherwise it pauses a different stored course's music, reports the view, opens
 * the player and stores the album.
 */
package com.syvavel.home.ui.mzbt;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.home.tools.AppManager;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.home.tools.UserClickUpTools;
import com.syvavel.lib_home.R;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.user.ui.login.LoginActivity;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseAdapter extends BaseMultiItemQuickAdapter<CourseList, BaseViewHolder> {
    /**
     * The host screen; its typeId goes with each view report and is stored as the album id when a
     * course opens.
     */
    MZBTActivity frament;

    public CourseAdapter(List<CourseList> data, MZBTActivity frament) {
        super(data);
        this.frament = frament;

        // Only view type 0 is registered, so every row uses this one layout.
        addItemType(0, R.layout.item_home_bt2);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final CourseList item) {
        int pos = helper.getPosition();
        // Only the first row hides its divider; both branches are set because row views are reused
        // and may carry the other state.
        if (pos == 0) {
            helper.getView(R.id.v_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
        }


        helper.setText(R.id.tv_titel, item.getCourseTitle())
                .setText(R.id.tv_left, item.getCourseLabel())
                .setText(R.id.tv_pl, item.getCourseTotalComment2())
                .setText(R.id.tv_tg, item.getCourseTotalView2());
        ImageView view = helper.getView(R.id.iv_img);
        upBiting(view);

        Glide.with(frament).load(item.getCourseLogo())
                .asBitmap()
                .placeholder(R.mipmap.bg_item_ys)
                .transform(new CenterCrop(frament), new GlideRoundTransform(frament, 4))
                .placeholder(R.mipmap.bg_item_bt)
                .into(view);

        helper.getView(R.id.btn_mzbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin()) {
                    return;
                }
                String id = item.getId();
                String music = SPUtil.getInstance().getMusic();
                // The stored music is JSON with an "id" field. SERVER_MUSIC_PAUSE is posted only
                // when another course is stored.
                if(!music.equals("")&&!id.equals(JSON.parseObject(music).getString("id"))) {
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                }

                if (!id.equals("") && id != null) {
                    UserClickUpTools.getInstance().upVvCourse(id, frament.typeId);
                    AppManager.getInstance().goMusicOpenActivity(frament, id, item);
                    SPUtil.getInstance().putAlbumId(frament.typeId);
                    // Album type "2" marks a course opened from this list; the search list stores
                    // "1".
                    SPUtil.getInstance().putAlbumType("2");
                }
            }
        });

    }

    /**
     * Makes the cover as wide as the screen less 30dp and half as tall. If 30dp comes to 90px on a
     * 1080px screen, width is 990 and height 495; a width of 991 gives 495.5, rounded half up to
     * 496.
     */
    private void upBiting(ImageView view) {
        WindowManager wm = frament.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth() - DensityUtils.dip2px(frament, 30);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        BigDecimal bdWidth = new BigDecimal(width);
        BigDecimal bdRatio = new BigDecimal("2");
        layoutParams.height = bdWidth.divide(bdRatio, BigDecimal.ROUND_HALF_UP).intValue();
        view.setLayoutParams(layoutParams);
    }


    /**
     * Returns true, after starting the login screen, when no user is stored; the click handler
     * stops on true.
     */
    private boolean isLogin() {
        if (SPUtil.getInstance().getUser() == null) {
            AppManager.getInstance().toActivity(frament, LoginActivity.class);
            return true;
        }
        return false;
    }

}
