/*
 * Binds each Video of one album to the video card layout: title, time text, and an image sized
 * from the screen width and loaded by Glide from the presenter's fileUrl plus the video's logo
 * path. A button on the card opens the video's detail screen. Pressing it without a stored user
 * opens the login screen instead.
 */
package com.syvavel.home.ui.yssp_all;

import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.Video;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.lib_home.R;
import com.syvavel.user.ui.login.LoginActivity;

import java.math.BigDecimal;
import java.util.List;

public class YSSPAllAdapter extends BaseMultiItemQuickAdapter<Video,BaseViewHolder> {
    YSSPAllActivity activity;

    public YSSPAllAdapter(List<Video> data, YSSPAllActivity splashScreenActivity) {
        super(data);
        this.activity=splashScreenActivity;
        //必须在构造函数中注册不同类型的布局
        addItemType(0, R.layout.item_video_yspp);
    }
    @Override
    protected void convert(BaseViewHolder holder, Video item) {
                holder.setText(R.id.tv_titel,item.getVideoTitle());
                ImageView iv_img=holder.getView(R.id.iv_img);
                holder.setText(R.id.time,item.getVideoTime());
                upYSSP(iv_img);
                // fileUrl is assigned before the adapter is notified, so when rows bind it already
                // holds the response's value.
                Glide.with(activity)
                        .load(activity.presenter.fileUrl+item.getVideoLogo())
                        .asBitmap()
                        .placeholder(R.mipmap.bg_ityem_zy)
                        .into(iv_img);
                holder.getView(R.id.btn_zykc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no stored user, this opens login and stops, so the detail screen is
                        // reached only when a user is stored.
                        if (SPUtil.getInstance().getUser() == null) {
                            AppManager.getInstance().toActivity(activity , LoginActivity.class);
                            return;
                        }
                        else
                            AppManager.getInstance().goYSSPDeatilActivity(activity,item.getId());
                    }
                });
    }

    /**
     * Card width is half of (screen width minus 37dp), and height is width / 1.65 rounded half-up.
     * For example, a 720 px screen where 37dp is 74 px gives (720 - 74) / 2 = 323 px wide, and 323
     * / 1.65 = 195.76 rounds to 196 px high.
     */
    private void upYSSP(ImageView imageView) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width=(display.getWidth()-DensityUtils.dip2px(activity,37))/2;
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width=width;
        BigDecimal bdWidth=new BigDecimal(width);
        BigDecimal bdRatio=new BigDecimal("1.65");
        layoutParams.height=bdWidth.divide(bdRatio,0, BigDecimal.ROUND_HALF_UP).intValue();
        imageView.setLayoutParams(layoutParams);
    }

}
