/*
 * Binds the presenter's flat VideoItem list to three row layouts chosen by item type: 0 is an
 * album title with a link to the full album, 1 is a video card, and 3 is a divider with nothing to
 * bind. Video cards are sized from the screen width, and Glide loads their picture from the
 * presenter's fileUrl joined to the video's logo path. Opening a video first checks for a stored
 * user and sends anyone without one to the login screen instead.
 */
package com.syvavel.home.ui.yssp;

import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.lib_home.R;
import com.syvavel.user.ui.login.LoginActivity;

import java.math.BigDecimal;
import java.util.List;

public class YSSPAdapter extends BaseMultiItemQuickAdapter<VideoItem,BaseViewHolder> {
    YSSPActivity activity;

    public YSSPAdapter(List<VideoItem> data, YSSPActivity splashScreenActivity) {
        super(data);
        this.activity=splashScreenActivity;
        //必须在构造函数中注册不同类型的布局
        addItemType(0, R.layout.item_titel_yssp);
        addItemType(1, R.layout.item_video_yspp);
        addItemType(3, R.layout.item_line);
    }
    @Override
    protected void convert(BaseViewHolder holder, VideoItem item) {
        switch (item.getItemType()) {
            case 0:
                holder.setText(R.id.item_titel,item.getTitel());
                holder.getView(R.id.item_qb).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppManager.getInstance().goYSSPAllActivity(activity,item.getAlbumId(),item.getTitel());
                    }
                });
                break;
            case 1:
                holder.setText(R.id.tv_titel,item.getVideo().getVideoTitle());
                holder.setText(R.id.time,item.getVideo().getVideoTime());
                ImageView iv_img=holder.getView(R.id.iv_img);
                upYSSP(iv_img);
                // The URL is plain string concatenation; fileUrl is "" until the response sets it,
                // but type 1 items are only created after that same response.
                Glide.with(activity)
                        .load(activity.presenter.fileUrl+item.getVideo().getVideoLogo())
                        .asBitmap()
                        .placeholder(R.mipmap.bg_ityem_zy)
                        .into(iv_img);
                holder.getView(R.id.btn_zykc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isLogin returns true when no user is stored, after it has already opened
                        // LoginActivity, so the detail screen is reached only when a user is
                        // stored.
                        if (isLogin())
                            return;
                        else
                            AppManager.getInstance().goYSSPDeatilActivity(activity,item.getVideo().getId());
                    }
                });
                break;
            case 3:

                break;
        }
    }

    /**
     * Sets the image width to half of (screen width minus 37dp) and the height to width / 1.65,
     * rounded half-up. For example, on a 1080 px display where dip2px gives 111 px, the width is
     * (1080 - 111) / 2 = 484 px (integer division), and 484 / 1.65 = 293.33 rounds to 293 px high.
     * The cast requires the image's parent to be a RelativeLayout.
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
    private boolean isLogin(){
        if (SPUtil.getInstance().getUser() == null) {
            AppManager.getInstance().toActivity(activity , LoginActivity.class);
            return true;
        }
        return false;
    }
}
