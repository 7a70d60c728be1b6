/*
 * Shows one product-banner entry as either a video or a still image, chosen by the banner's
 * goodsShowType, where type 1 means video. getInstance sets the banner and also stores it in the
 * arguments, and onCreate reads it back from there. initView then shows one of the two bound views
 * and hides the other. pause and start act on the video only for video banners, onPause pauses
 * playback, and onDestroyView releases the video.
 */
package com.syvavel.shop.ui.shopdetail.frament;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syvavel.shop.R;
import com.syvavel.shop.R2;
import com.syvavel.shop.been.ShopDetailBanner;
import com.syvavel.shop.view.ShopVideoView;

public class ShopDeatailFrament extends BaseShopFragment {

    /**
     * shop_video and im_shop are filled by ShopDeatailFrament_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R2.id.shop_video)
    ShopVideoView shop_video;
    @BindView(R2.id.im_shop)
    ImageView im_shop;
    /**
     * Must be non-null before initView, pause or start run, since each of them reads it directly.
     */
    ShopDetailBanner shopbanner;

    /**
     * The banner that initView, pause and start read is set through this factory, and kept in the
     * arguments too, so a fragment that the system re-creates (rotation, process death) gets it
     * back in onCreate.
     */
    public static ShopDeatailFrament getInstance(ShopDetailBanner shopbanner) {
        ShopDeatailFrament frament = new ShopDeatailFrament();
        frament.shopbanner = shopbanner;
        Bundle args = new Bundle();
        args.putSerializable("shopbanner", shopbanner);
        frament.setArguments(args);
        return frament;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only instances made by getInstance carry the "shopbanner" argument, so any other
        // instance gets no banner here.
        shopbanner = (ShopDetailBanner) getArguments().getSerializable("shopbanner");
    }
    @Override
    protected int setLayoutResourceID() {
        return R.layout.framentt_shop_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(View mRootView) {

        // Every URL is built as host plus path. The video plays getGoodsShowUrl and uses
        // getGoodsShowUrlHd as its background image, while the image branch loads
        // getGoodsShowUrlHd.
        if (shopbanner.getGoodsShowType() == 1) {
            im_shop.setVisibility(View.GONE);
            shop_video.setVisibility(View.VISIBLE);
            shop_video.setVideoPath(shopbanner.getGoodsShowHost() + shopbanner.getGoodsShowUrl());
            shop_video.setBackgroundImg(shopbanner.getGoodsShowHost() + shopbanner.getGoodsShowUrlHd());
        } else {


            shop_video.setVisibility(View.GONE);
            im_shop.setVisibility(View.VISIBLE);
            // Glide shows the bg_shop_deti mipmap until the remote image arrives.
            Glide.with(getActivity()).load(shopbanner.getGoodsShowHost() + shopbanner.getGoodsShowUrlHd()).placeholder(R.mipmap.bg_shop_deti).into(im_shop);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // For image banners pause does nothing, so this is harmless for them.
        pause();
    }

    /** The video is released before the base unbinds the views. */
    @Override
    public void onDestroyView() {
        shop_video.Destroy();
        super.onDestroyView();
    }

    public void pause(){
        // The type check keeps play and pause calls away from the video view when it is hidden.
        if (shopbanner.getGoodsShowType() == 1) {
            shop_video.pause();
        }
    }

    public void start(){
        if (shopbanner.getGoodsShowType() == 1) {
            shop_video.start();
        }
    }
}
