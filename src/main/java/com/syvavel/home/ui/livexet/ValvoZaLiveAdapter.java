/*
 * Fills each grid cell with an entry's title, subtitle, a large cover image and a cropped, rounded
 * small logo. Tapping the cell's button opens the entry's web page. Every image URL, and the logo
 * URL passed to the web page, is the presenter's fileUrl followed by the item's logo path, read
 * through the activity at bind time. Each bound cover is resized to half the usable screen width
 * with a height of 1.3 times that width.
 */
package com.syvavel.home.ui.livexet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.ValvozaLive;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.lib_home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.List;

/**
 * Uses a single item type, 0, and every ValvozaLive row uses the item_live_xet layout.
 */
public class ValvoZaLiveAdapter extends BaseMultiItemQuickAdapter<ValvozaLive, BaseViewHolder>  {
    /**
     * Serves as the Glide context, as the route to the presenter's fileUrl, as the navigation
     * context and as the source of the display width.
     */
    ValvoZaLiveActivity activity;
    public ValvoZaLiveAdapter(List<ValvozaLive> data,ValvoZaLiveActivity activity) {
        super(data);
        this.activity=activity;
        addItemType(0, R.layout.item_live_xet);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ValvozaLive item) {
        RoundedImageView iv_img = helper.getView(R.id.iv_img);
        ImageView  iv_head = helper.getView(R.id.tv_head);
        helper.setText(R.id.tv_1,item.getValvozaLiveTitle());
        helper.setText(R.id.tv_2,item.getValvozaLiveSubtitle());
        Glide.with(activity)
                .load(activity.presenter.fileUrl+item.getValvozaLiveMaxLogo())
                .asBitmap()
                .placeholder(R.mipmap.def_zb_xet)
                .into(iv_img);
        Glide.with(activity)
                .load(activity.presenter.fileUrl+item.getValvozaLiveSmallLogo())
                .asBitmap()
                .placeholder(R.mipmap.icon_de_head_logo)
                .transform(new BitmapTransformation[]{new CenterCrop(activity),new GlideRoundTransform(activity,25)})
                .into(iv_head);

        // Runs on every bind, so a recycled holder always gets the cover size again.
        upYSSP(iv_img);
        helper.getView(R.id.btn_zykc).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the id, subtitle, title, page URL and the full small-logo URL, in that
                // order.
                AppManager.getInstance().goValvoZaWebActivity(activity,item.getId(),item.getValvozaLiveSubtitle()
                        ,item.getValvozaLiveTitle(),item.getValvozaLiveUrl(),activity.presenter.fileUrl+item.getValvozaLiveSmallLogo());

            }
        });
    }


    /**
     * Width is the screen width minus 37dp in pixels, halved with integer division. Example: on a
     * 1080px screen, if dip2px gives 111, then (1080 - 111) / 2 = 484, and 484 * 1.3 = 629.2 gives
     * a height of 629. The cast requires the image's parent to be a LinearLayout.
     */
    private void upYSSP(ImageView view) {
        int width= (activity.getWindowManager().getDefaultDisplay().getWidth()- DensityUtils.dip2px(activity,37))/2;
        LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) view.getLayoutParams();
        params.width=width;

        // The string "1.3" keeps the factor exact, and intValue drops the fraction instead of
        // rounding.
        params.height = new BigDecimal(width).multiply(new BigDecimal("1.3")).intValue(); //矫正视频的高度


        view.setLayoutParams(params);


    }
}
