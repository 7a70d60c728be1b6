/*
 * Binds each video album to a grid cell: its title, a cover image sized to half the screen width,
 * and a tap handler. The cover URL is the presenter's fileUrl prefix plus the album's logo path,
 * so fileUrl must come from the same response as the albums. Tapping sends users with no stored
 * login to the login screen and everyone else to the album's video list.
 */
package com.syvavel.home.ui.yssp_pd_all;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.VideoAlbum;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.lib_home.R;
import com.syvavel.user.ui.login.LoginActivity;

import java.math.BigDecimal;
import java.util.List;

public class YSSPPDAllAdapter extends BaseMultiItemQuickAdapter<VideoAlbum, BaseViewHolder> {
    YSSPPDAllActivity activity;
    public YSSPPDAllAdapter(List<VideoAlbum> data, YSSPPDAllActivity activity) {
        super(data);
        this.activity = activity;
        addItemType(0, R.layout.item_video_yspp);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoAlbum item) {
        helper.setText(R.id.tv_titel, item.getVideoAlbumName());
        ImageView ivImg = helper.getView(R.id.iv_img);
        ((LinearLayout)helper.getView(R.id.time).getParent()).setVisibility(View.GONE);
        upYSSP(ivImg);
        Glide.with(activity)
                .load(activity.presenter.fileUrl+item.getVideoAlbumLogo())
                .asBitmap()
                .placeholder(R.mipmap.bg_ityem_zy)
                .into(ivImg);
        //条目点击事件，未登录时跳转登录页
        helper.getView(R.id.btn_zykc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtil.getInstance().getUser()==null){
                    AppManager.getInstance().toActivity(activity, LoginActivity.class);
                }else {
                    AppManager.getInstance().goYSSPAllActivity(activity,item.getId(),item.getVideoAlbumName());
                }

            }
        });

    }

    private void upYSSP(ImageView img) {
        // Width is half of the screen minus 37dp of margins. For example, on a 1080px screen where
        // 37dp is 111px, integer division gives (1080-111)/2 = 484.
        int imgwidth = (activity.getWindowManager().getDefaultDisplay().getWidth()- DensityUtils.dip2px(activity,37))/2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
        params.width = imgwidth; //设置宽
        BigDecimal bigDecimal1 = new BigDecimal(imgwidth);
        BigDecimal bigDecimal2 = new BigDecimal("1.65");
        // Height keeps a 1.65:1 ratio, rounded half-up to whole pixels: 484 / 1.65 = 293.3, so
        // 293.
        int bigDecimal3 = bigDecimal1.divide(bigDecimal2, 0,BigDecimal.ROUND_HALF_UP).intValue();
        params.height = bigDecimal3;
        img.setLayoutParams(params);
    }
}
