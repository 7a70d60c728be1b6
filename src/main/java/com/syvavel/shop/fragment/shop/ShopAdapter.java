/*
 * Binds a multi-type home shop list: the constructor maps each numeric item type to a layout, and
 * convert fills one row per item by type, reading shared lists, the seckill id map and flags from
 * the fragment's homePresenter. Banner and category-tab rows are built only once per adapter,
 * guarded by the isAddbanner and isAddTab flags. Two Runnables on one Handler tick countdowns each
 * second for the seckill row and the hot-activity row, writing into TextView fields captured at
 * the latest bind, and ask the presenter to reload once a countdown runs out. Clicks open screens
 * through AppManager or post maps and strings on the default EventBus.
 */
package com.syvavel.shop.fragment.shop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.shop.R;
import com.syvavel.shop.been.GoodsType;
import com.syvavel.shop.been.RightUpSecKillActivityModelList;
import com.syvavel.shop.been.SecKillActivityModelList;
import com.syvavel.shop.been.Seckill;
import com.syvavel.shop.been.Shop;
import com.syvavel.shop.been.ShopBanner;
import com.syvavel.shop.been.ShopHot;
import com.syvavel.user.been.User;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.DateUtils;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.ui.miao_sha.MiaoShaListActivity;
import com.syvavel.shop.ui.shopdetail.TextViewHelper;
import com.syvavel.shop.view.ShopIndicator;
import com.syvavel.user.ui.login.LoginActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * Items pick their layout through getItemType; types 1 and 10 have layouts but get no binding work
 * in convert.
 */
public class ShopAdapter extends BaseMultiItemQuickAdapter<ShopItem, BaseViewHolder> {

    /**
     * Owning fragment; convert and the runnables use its activity for Glide, screen width and
     * navigation, and its homePresenter for shared lists, maps and reload calls.
     */
    ShopFrament frament;

    /**
     * Seckill and hot data from the most recent bind of types 5 and 11; the countdown runnables
     * read these fields, and a null value stops the matching runnable without a reload.
     */
    Seckill seckill = null;
    ShopHot shopHot = null;
    /**
     * Pulse animators for the title row's icon, created once on the first title bind that shows
     * the icon and reused afterwards, so they stay targeted at the view from that first bind.
     */
    ObjectAnimator anim;
    ObjectAnimator anim2;
    AnimatorSet animatorSet;
    /**
     * Countdown views of the seckill row (type 5), overwritten on every bind so that runnable
     * always writes into the most recently bound row.
     */
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;
    TextView tv_4;
    TextView tv_jks;
    TextView tv_11;

    /**
     * The same set of countdown views for the hot-activity row (type 11), written by runnable2.
     */
    TextView hot_tv_1;
    TextView hot_tv_2;
    TextView hot_tv_3;
    TextView hot_tv_4;
    TextView hot_tv_jks;
    TextView hot_tv_11;
    /**
     * One-shot guards: once set, addTab and initBanner skip their work on later binds, and nothing
     * in this class clears them, so changed tab or banner data is not rebuilt by rebinding.
     */
    boolean isAddTab = false;
    boolean isAddbanner = false;

    /**
     * Registers one layout per item type; an item whose type is not registered here has no layout
     * to inflate.
     */
    public ShopAdapter(List<ShopItem> data, ShopFrament frament) {
        super(data);
        this.frament = frament;
        addItemType(0, R.layout.item_frament_banner);
        addItemType(1, R.layout.item_line);
        addItemType(2, R.layout.item_titel_shop);
        addItemType(3, R.layout.item_frament_shop);
        addItemType(6, R.layout.item_frament_shop2);
        addItemType(10, R.layout.item_null_line_shop);
        addItemType(7, R.layout.item_tab_shop);
        addItemType(8, R.layout.item_shop_xinpin);
        addItemType(5, R.layout.item_rmhd);
        addItemType(11, R.layout.item_rmhd2);
    }

    /**
     * Dispatches on the item type; the case numbers must match the types registered in the
     * constructor.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, ShopItem item) {
        switch (item.getItemType()) {


            case 0:
                initBanner(helper, item);
                break;
            case 2:
                ImageView btn_qh = helper.getView(R.id.btn_qh);
                ImageView im_re = helper.getView(R.id.im_re);
                // Only the title equal to the presenter's typeName2 gets the switch button; every
                // other title shows the pulsing icon instead.
                if (item.getTitel().equals(frament.homePresenter.typeName2)) {//是否显示切换
                    btn_qh.setVisibility(View.VISIBLE);
                    im_re.setVisibility(View.GONE);
                } else {
                    btn_qh.setVisibility(View.GONE);
                    im_re.setVisibility(View.VISIBLE);
                    if (anim == null) {
                        anim = ObjectAnimator.ofFloat(im_re, "scaleY", 1.0f, 0.8f, 1.0f);
                        anim.setRepeatCount(ValueAnimator.INFINITE);
                    }
                    if (anim2 == null) {
                        anim2 = ObjectAnimator.ofFloat(im_re, "scaleX", 1.0f, 0.8f, 1.0f);
                        anim2.setRepeatCount(ValueAnimator.INFINITE);
                    }
                    if (animatorSet == null) {
                        animatorSet = new AnimatorSet();
                        animatorSet.setDuration(500);
                        animatorSet.setInterpolator(new LinearInterpolator());
                        animatorSet.playTogether(anim, anim2);
                    }
                    // Starting only when not yet started keeps rebinding from restarting the
                    // pulse; since both animators repeat forever, the set keeps running once
                    // started.
                    if (animatorSet != null && !animatorSet.isStarted()) {
                        animatorSet.start();
                    }
                }
                // The switch icon mirrors the presenter's isQh state, and a click hands control to
                // setUpList on the presenter.
                if (frament.homePresenter.isQh) {
                    btn_qh.setImageResource(R.mipmap.icon_shop_qh1);
                } else {
                    btn_qh.setImageResource(R.mipmap.icon_shop_qh2);
                }
                helper.setText(R.id.item_titel, item.getTitel());
                btn_qh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        frament.homePresenter.setUpList();

                    }
                });
                break;
            case 3:
            // Types 3 and 6 use different layouts but share this binding; type 6 also hides
            // vi_top.
            case 6: {
                RoundedImageView iv_img = helper.getView(R.id.iv_img);
                // The view's current drawable serves as placeholder, so a recycled row keeps its
                // old picture until the new one loads.
                Glide.with(frament.getActivity()).load(item.getShop().getGoodsShowImg()).asBitmap().placeholder(iv_img.getDrawable()).into(iv_img);
                if (item.getItemType() == 6) {
                    helper.getView(R.id.vi_top).setVisibility(View.GONE);
                }
                // The price string is split so its last two characters go into a second view:
                // 12900 shows 129 and 00, while a value of two characters or fewer, such as 99,
                // shows 99. and an empty tail.
                String goodsSpecificationsVipPrice = item.getShop().getGoodsSpecificationsVipPrice();
                if (goodsSpecificationsVipPrice.length() > 2) {
                    helper.setText(R.id.tv_left, goodsSpecificationsVipPrice.substring(0, goodsSpecificationsVipPrice.length() - 2)).setText(R.id.tv_left2, goodsSpecificationsVipPrice.substring(goodsSpecificationsVipPrice.length() - 2, goodsSpecificationsVipPrice.length()));
                } else {
                    helper.setText(R.id.tv_left, goodsSpecificationsVipPrice + ".").setText(R.id.tv_left2, "");
                }
                helper.setText(R.id.tv_titel, TextViewHelper.setLeftImage(frament.getContext(), item.getShop().getGoodsName(), item.getShop().getGoodsLabel()))
                        .setText(R.id.tv_pl, item.getShop().getGoodsInfo())
                        .setText(R.id.tv_tg, "¥" + item.getShop().getGoodsSpecificationsPrice());
                TextView tv_tg = helper.getView(R.id.tv_tg);
                tv_tg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // This setFlags replaces the previous one, leaving both anti-aliasing and
                // strike-through on the original-price text.
                tv_tg.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                helper.getView(R.id.btn_mzbt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AppManager.getInstance().toShopDetailActivity(frament.getActivity(), item.getShop().getId(), false);
                    }
                });

                // msMap maps a goods id to a seckill goods id; a non-empty entry marks the goods
                // as in a seckill, which shows both seckill badges and hides the normal price
                // block.
                String seckillGoodsId = frament.homePresenter.msMap.get(item.getShop().getId());
                if (seckillGoodsId != null && !seckillGoodsId.equals("")) {
                    helper.getView(R.id.im_ms).setVisibility(View.VISIBLE);
                    helper.getView(R.id.im_msqgz).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_price).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.im_ms).setVisibility(View.GONE);
                    helper.getView(R.id.im_msqgz).setVisibility(View.GONE);
                    helper.getView(R.id.ll_price).setVisibility(View.VISIBLE);
                }
                break;
            }

            case 5:
                ImageView im_ms = helper.getView(R.id.im_ms);
                tv_1 = helper.getView(R.id.tv_1);
                tv_2 = helper.getView(R.id.tv_2);
                tv_3 = helper.getView(R.id.tv_3);
                tv_4 = helper.getView(R.id.tv_4);
                tv_jks = helper.getView(R.id.tv_jks);
                tv_11 = helper.getView(R.id.tv_11);
                LinearLayout ll_grop_ms = helper.getView(R.id.ll_grop_ms);
                seckill = item.getSeckill();
                // Cancels any pending tick before deciding whether to start a new one, so
                // rebinding never leaves two seckill countdown loops running.
                mh.removeCallbacks(runnable);
                if (seckill != null) {

                    // Only the first activity model's image is used, so the list must be
                    // non-empty; a name containing gif in either case loads through Glide's GIF
                    // path and starts the animation, anything else loads as a bitmap.
                    if (seckill.getSecKillActivityModelList().get(0).getSeckillImg().contains("gif") || seckill.getSecKillActivityModelList().get(0).getSeckillImg().contains("GIF")) {
                        Glide.with(im_ms.getContext()).load(seckill.getFileUrl() + seckill.getSecKillActivityModelList().get(0).getSeckillImg()).asGif().placeholder(R.mipmap.bg_item__shop_banner).error(R.mipmap.bg_item__shop_banner).into(new SimpleTarget<GifDrawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(final GifDrawable gifDrawable, GlideAnimation<? super GifDrawable> glideAnimation) {
                                // Height is the screen width less 30dp, divided by 3.3: on a
                                // 1080px screen at density 3, 1080 - 90 = 990 and 990 / 3.3 =
                                // 300px, with the width matching the parent.
                                int imageWidth = frament.getActivity().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(frament.getActivity(), 30);
                                double hegiht = imageWidth / 3.3d;
                                RelativeLayout.LayoutParams lpm = (RelativeLayout.LayoutParams) im_ms.getLayoutParams();
                                lpm.height = new Double(hegiht).intValue();
                                lpm.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                im_ms.setLayoutParams(lpm);
                                im_ms.setImageDrawable(gifDrawable);
                                gifDrawable.start();
                            }
                        });
                    } else {
                        Glide.with(im_ms.getContext()).load(seckill.getFileUrl() + seckill.getSecKillActivityModelList().get(0).getSeckillImg()).asBitmap().placeholder(R.mipmap.bg_item__shop_banner).error(R.mipmap.bg_item__shop_banner).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Same sizing as the GIF branch above.
                                int imageWidth = frament.getActivity().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(frament.getActivity(), 30);
                                double hegiht = imageWidth / 3.3d;
                                RelativeLayout.LayoutParams lpm = (RelativeLayout.LayoutParams) im_ms.getLayoutParams();
                                lpm.height = new Double(hegiht).intValue();
                                lpm.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                im_ms.setLayoutParams(lpm);
                                im_ms.setImageBitmap(bitmap);
                            }
                        });
                    }
                    im_ms.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isLogin returns true when no user is stored, so the seckill list
                            // opens only for a signed-in user.
                            if (!isLogin()) {
                                AppManager.getInstance().toActivity(frament.getActivity(), MiaoShaListActivity.class);
                            }
                        }
                    });
                    // Flag 1 shows the timer group and posts runnable for the next loop pass;
                    // other values hide it, and since the callback was removed above, no tick runs
                    // for this row.
                    if (seckill.getIsCountDown() == 1) {
                        ll_grop_ms.setVisibility(View.VISIBLE);

                        mh.postDelayed(runnable, 0);
                    } else {
                        ll_grop_ms.setVisibility(View.GONE);
                    }
                }

                break;

            case 10:
                break;
            case 1:
                break;
            case 7:
                // Tab rows are filled once by addTab; later binds leave the existing children in
                // place.
                LinearLayout ll_tab_1 = helper.getView(R.id.ll_tab_1);
                LinearLayout ll_tab_2 = helper.getView(R.id.ll_tab_2);
                addTab(ll_tab_1, ll_tab_2);
                break;
            case 8: {
                LinearLayout ll_grop8 = helper.getView(R.id.ll_grop);
                // Reads the new-goods list straight from the presenter rather than from the item;
                // a null list returns from convert without binding this row.
                final List<Shop> shopGoodsList1 = frament.homePresenter.shopGoodsList1;
                if (shopGoodsList1 == null) {
                    return;
                }
                // Each goods fills the child at the same index of ll_grop, so the layout needs at
                // least as many prepared children as the list has entries; children past the list
                // keep their previous visibility.
                for (int i = 0; i < shopGoodsList1.size(); i++) {
                    final LinearLayout grop = (LinearLayout) ll_grop8.getChildAt(i);
                    grop.setVisibility(View.VISIBLE);
                    RelativeLayout rr = (RelativeLayout) grop.getChildAt(0);
                    RoundedImageView iv_logo = (RoundedImageView) rr.getChildAt(0);
                    ImageView ms_logo = (ImageView) rr.getChildAt(1);
                    TextView tv = (TextView) grop.getChildAt(1);
                    tv.setText(shopGoodsList1.get(i).getGoodsName() + "");
                    Glide.with(frament.getActivity()).load(shopGoodsList1.get(i).getGoodsShowImg()).asBitmap().placeholder(iv_logo.getDrawable()).into(iv_logo);
                    // The index stored in the tag is read back on click to pick the goods from the
                    // same list.
                    grop.setTag(i);
                    grop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int tag = (int) grop.getTag();
                            AppManager.getInstance().toShopDetailActivity(frament.getActivity(), shopGoodsList1.get(tag).getId(), false);
                        }
                    });

                    String seckillGoodsId = frament.homePresenter.msMap.get(shopGoodsList1.get(i).getId());
                    if (seckillGoodsId != null && !seckillGoodsId.equals("")) {
                        ms_logo.setVisibility(View.VISIBLE);
                    } else {
                        ms_logo.setVisibility(View.GONE);
                    }
                }
                break;
            }

            // Hot-activity row: a left block and two right images, each loaded from the fileUrl
            // prefix plus its own image path.
            case 11://热门活动
                LinearLayout ll_left = helper.getView(R.id.ll_left);
                GifImageView im_left = helper.getView(R.id.im_left);
                GifImageView im_right1 = helper.getView(R.id.im_right1);
                GifImageView im_right2 = helper.getView(R.id.im_right2);
                shopHot = item.getShopHot();

                RelativeLayout.LayoutParams lpm7 = (RelativeLayout.LayoutParams) ll_left.getLayoutParams();
                // Left block height is (screen width - 45dp) / 2.25 * 1.37: at 1080px and density
                // 3, (1080 - 135) / 2.25 = 420 and 420 * 1.37 = 575.4, truncated to 575.
                int leftHeight = (int) ((frament.getActivity().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(frament.getActivity(), 45)) / 2.25 * 1.37);
                lpm7.height = new Double(leftHeight).intValue();
                lpm7.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                ll_left.setLayoutParams(lpm7);

                Glide.with(frament.getActivity()).load(shopHot.getFileUrl() + shopHot.getLeftObject().getLeftImg()).placeholder(im_left.getDrawable()).error(R.mipmap.bg_item__shop_banner).into(im_left);

                Glide.with(frament.getActivity()).load(shopHot.getFileUrl() + shopHot.getRightUpObject().getRightUpImg()).placeholder(im_right1.getDrawable()).error(R.mipmap.bg_item__shop_banner).into(im_right1);

                Glide.with(frament.getActivity()).load(shopHot.getFileUrl() + shopHot.getRightDownObject().getRightDownImg()).placeholder(im_right2.getDrawable()).error(R.mipmap.bg_item__shop_banner).into(im_right2);


                // These listeners read the shopHot field at click time, so they act on the data
                // from the latest type 11 bind.
                im_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getInstance().toTypeShopActivity(frament.getActivity(), shopHot.getLeftObject().getLeftTypeUrl(), "");
                    }
                });
                im_right1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isLogin()) {
                            AppManager.getInstance().toActivity(frament.getActivity(), MiaoShaListActivity.class);
                        }
                    }
                });

                im_right2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<>();
                        int rightDownType = shopHot.getRightDownObject().getRightDownType();

                        // Right-down type 3 posts type 10 and type 2 posts type 9; any other type
                        // posts the map with no type key, still carrying the url and map_type
                        // BannerUrl.
                        if (!isLogin()) {
                            if (rightDownType == 3) {
                                map.put("type", 10);
                            } else if (rightDownType == 2) {
                                map.put("type", 9);
                            }
                            map.put("url", shopHot.getRightDownObject().getRightDownTypeUrl());
                            map.put("map_type", "BannerUrl");
                            EventBus.getDefault().post(map);
                        }
                    }
                });

                hot_tv_1 = helper.getView(R.id.tv_1);
                hot_tv_2 = helper.getView(R.id.tv_2);
                hot_tv_3 = helper.getView(R.id.tv_3);
                hot_tv_4 = helper.getView(R.id.tv_4);
                hot_tv_jks = helper.getView(R.id.tv_jks);
                hot_tv_11 = helper.getView(R.id.tv_11);

                // Cancels the previous hot countdown before choosing whether to start a new one,
                // the same order as for the seckill row.
                mh.removeCallbacks(runnable2);
                LinearLayout ll_grop_ms1 = helper.getView(R.id.ll_grop_ms);
                hot_tv_jks.setText(shopHot.getRightUpObject().getRightUpTypeWord());
                if (shopHot.getRightUpObject().getRightUpIsCountDown() == 1) {
                    ll_grop_ms1.setVisibility(View.VISIBLE);
                    mh.postDelayed(runnable2, 0);
                } else {
                    ll_grop_ms1.setVisibility(View.GONE);
                }


                break;

        }
    }


    /**
     * Single handler for both countdown loops, bound to the looper of the thread that constructs
     * the adapter, where both runnables then run.
     */
    Handler mh = new Handler();

    /**
     * Ticks the hot-activity countdown from the first right-up seckill model: before the start
     * time it counts to the start, between start and end it counts to the end, and after the end
     * it stops and calls Pagegain on the presenter.
     */
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            if (shopHot != null) {
                Date tstart = shopHot.getRightUpObject().getRightUpSecKillActivityModelList().get(0).getSeckillEndTime();
                Date tstart2 = shopHot.getRightUpObject().getRightUpSecKillActivityModelList().get(0).getSeckillStartTime();
                Date startTime = new Date();
                long count = 0;
                int status = 0;

                int day = -1;
                //判断开始时间

                hot_tv_jks.setText(shopHot.getRightUpObject().getRightUpTypeWord());
                // Status 0 means not started, 1 running and 2 ended; because of the >= test, a
                // start time equal to now gives a count of 0 and falls into the reload branch
                // below.
                if (tstart2.getTime() - startTime.getTime() >= 0) {
                    hot_tv_jks.setText(shopHot.getRightUpObject().getRightUpTypeWord());
                    count = tstart2.getTime() - startTime.getTime();
                    day = DateUtils.getDiffDays(tstart2, startTime);
                    status = 0;
                } else if (tstart.getTime() - startTime.getTime() > 0) {
                    hot_tv_jks.setText(shopHot.getRightUpObject().getRightUpTypeWord());
                    count = tstart.getTime() - startTime.getTime();
                    day = DateUtils.getDiffDays(tstart, startTime);
                    status = 1;
                } else {
                    status = 2;
                }
                if (status != 2) {
                    if (count > 0) {
                        // Day views hide when the day difference is zero or less, leaving only
                        // hours, minutes and seconds.
                        if (day <= 0) {//没有天数就不显示
                            hot_tv_1.setVisibility(View.GONE);
                            hot_tv_11.setVisibility(View.GONE);
                        } else {
                            hot_tv_1.setText(day + "");
                            hot_tv_1.setVisibility(View.VISIBLE);
                            hot_tv_11.setVisibility(View.VISIBLE);
                        }

                        // hourC counts whole days and hour, min and s are the remainders: for
                        // 90061000 ms, hourC = 1, hour = 25 - 24 = 1, min = 1501 - 1440 - 60 = 1
                        // and s = 90061 - 86400 - 3600 - 60 = 1, shown as 01:01:01.
                        long hourC = count / (1000 * 60 * 60 * 24);
                        long hour = count / (1000 * 60 * 60) - hourC * 24;
                        long min = count / (1000 * 60) - hourC * 24 * 60 - hour * 60;
                        long s = count / 1000 - hourC * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

                        // Single-digit values get a leading zero, so each field shows two digits.
                        if ((hour + "").length() == 1) {
                            hot_tv_2.setText("0" + hour);
                        } else {
                            hot_tv_2.setText(hour + "");
                        }
                        if ((min + "").length() == 1) {
                            hot_tv_3.setText("0" + min);
                        } else {
                            hot_tv_3.setText(min + "");
                        }

                        if ((s + "").length() == 1) {
                            hot_tv_4.setText("0" + s);
                        } else {
                            hot_tv_4.setText(s + "");
                        }
                        shopHot.setDate(new Date(shopHot.getRightUpObject().getRightUpDate().getTime() + 1000));

                        // Reposting only on this branch means the loop ends by itself once the
                        // countdown reaches zero or the data is null.
                        mh.postDelayed(this, 1000);
                    } else {
                        mh.removeCallbacks(this);
                        frament.homePresenter.Pagegain();
                    }
                } else {
                    mh.removeCallbacks(this);
                    frament.homePresenter.Pagegain();
                }
            } else {
                mh.removeCallbacks(this);
            }
        }
    };


    /**
     * Seckill countdown with the same steps as runnable2, using the first seckill activity model,
     * fixed labels for counting to start or to end, and getSecKillActivityEntry2 as the reload
     * call.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (seckill != null) {
                Date tstart = seckill.getSecKillActivityModelList().get(0).getSeckillEndTime();
                Date tstart2 = seckill.getSecKillActivityModelList().get(0).getSeckillStartTime();
                Date startTime = new Date();
                long count = 0;
                int status = 0;

                int day = -1;
                //判断开始时间
                if (tstart2.getTime() - startTime.getTime() >= 0) {
                    tv_jks.setText("距开始");
                    count = tstart2.getTime() - startTime.getTime();
                    day = DateUtils.getDiffDays(tstart2, startTime);
                    status = 0;
                } else if (tstart.getTime() - startTime.getTime() > 0) {
                    tv_jks.setText("距结束");
                    count = tstart.getTime() - startTime.getTime();
                    day = DateUtils.getDiffDays(tstart, startTime);
                    status = 1;
                } else {
                    status = 2;
                }
                if (status != 2) {
                    if (count > 0) {
                        if (day <= 0) {//没有天数就不显示
                            tv_1.setVisibility(View.GONE);
                            tv_11.setVisibility(View.GONE);
                        } else {
                            tv_1.setText(day + "");
                            tv_1.setVisibility(View.VISIBLE);
                            tv_11.setVisibility(View.VISIBLE);
                        }

                        long hourC = count / (1000 * 60 * 60 * 24);
                        long hour = count / (1000 * 60 * 60) - hourC * 24;
                        long min = count / (1000 * 60) - hourC * 24 * 60 - hour * 60;
                        long s = count / 1000 - hourC * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

                        if ((hour + "").length() == 1) {
                            tv_2.setText("0" + hour);
                        } else {
                            tv_2.setText(hour + "");
                        }
                        if ((min + "").length() == 1) {
                            tv_3.setText("0" + min);
                        } else {
                            tv_3.setText(min + "");
                        }

                        if ((s + "").length() == 1) {
                            tv_4.setText("0" + s);
                        } else {
                            tv_4.setText(s + "");
                        }
                        // Moves the seckill's stored date one second forward per tick, so getDate
                        // must be non-null while the loop runs.
                        seckill.setDate(new Date(seckill.getDate().getTime() + 1000));

                        mh.postDelayed(this, 1000);
                    } else {
                        mh.removeCallbacks(this);
                        frament.homePresenter.getSecKillActivityEntry2();
                    }
                } else {
                    mh.removeCallbacks(this);
                    frament.homePresenter.getSecKillActivityEntry2();
                }
            } else {
                mh.removeCallbacks(this);
            }
        }
    };


    /**
     * Builds up to eight category tabs, four per row, each a quarter of the screen width less
     * 30dp: at 1080px and density 3, (1080 - 90) / 4 = 247px.
     */
    private void addTab(LinearLayout ll_tab_1, LinearLayout ll_tab_2) {
        if (isAddTab) {
            return;
        }
        // The flag is set before goodsTypes is checked, so a first call with a null list still
        // counts as done.
        isAddTab = true;
        if (ll_tab_1 != null) {
            ll_tab_1.removeAllViews();
        }
        if (ll_tab_2 != null) {
            ll_tab_2.removeAllViews();
        }
        final List<GoodsType> goodsTypes1 = frament.homePresenter.goodsTypes;
        int tabWidth = (frament.getActivity().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(frament.getActivity(), 30)) / 4;
        LinearLayout.LayoutParams lpm = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (goodsTypes1 == null) {
            return;
        }
        for (int i = 0; i < goodsTypes1.size(); i++) {
            // Types past the eighth are left out; indexes 0 to 3 go to the first row and 4 to 7 to
            // the second.
            if (i >= 8) {
                return;
            }
            final View item_1 = View.inflate(frament.getActivity(), R.layout.item_tab_shop_item, null);
            // One LayoutParams instance is shared by every tab view.
            item_1.setLayoutParams(lpm);
            TextView tv_titel = item_1.findViewById(R.id.tv_titel);
            RoundedImageView tv_img = item_1.findViewById(R.id.tv_img);
            tv_titel.setText(goodsTypes1.get(i).getGoodsTypeName() + "");
            Glide.with(frament.getActivity()).load(goodsTypes1.get(i).getGoodsTypeLogo()).asBitmap().placeholder(tv_img.getDrawable()).into(tv_img);
            if (i < 4) {
                ll_tab_1.addView(item_1);
            } else {
                ll_tab_2.addView(item_1);
            }
            item_1.setTag(i);
            item_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // type takes precedence over directType: type 0 opens that category, 1 opens
                    // the full list with all types, 2 shows a message; with no type, directType 0
                    // posts type 10 and any other value type 9, passing the category id as the
                    // url.
                    int tag = (int) item_1.getTag();
                    GoodsType goodsType = goodsTypes1.get(tag);
                    Integer directType = goodsType.getDirectType();
                    if (goodsType.getType() != null) {
                        if (goodsType.getType() == 0) {
                            AppManager.getInstance().toTypeShopActivity(frament.getActivity(), goodsTypes1.get(tag).getId(), goodsTypes1.get(tag).getGoodsTypeName());
                        } else if (goodsType.getType() == 1) {
                            AppManager.getInstance().toShopAllActivity(frament.getActivity(), goodsTypes1);
                        } else if (goodsType.getType() == 2) {
                            frament.showMessage("敬请期待");
                        }
                    } else if (directType != null) {
                        Map<String, Object> map = new HashMap<>();
                        if (directType == 0) {
                            map.put("type", 10);
                        } else {
                            map.put("type", 9);
                        }
                        map.put("url", goodsType.getId());
                        map.put("map_type", "BannerUrl");
                        EventBus.getDefault().post(map);
                    }
                }
            });
        }
    }


    /**
     * Sizes the banner container to the screen width with a height of width / 1.92 (1080 / 1.92 =
     * 562.5, so 562px), then, once per adapter and only for a non-empty list, fills the
     * MZBannerView, ties the header color to scrolling and sets up the page indicator.
     */
    private void initBanner(BaseViewHolder helper, final ShopItem item) {
        RelativeLayout rl_grop = helper.getView(R.id.rl_grop);

        int screenWidth = frament.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams lpm = (RelativeLayout.LayoutParams) rl_grop.getLayoutParams();
        double bannerHeight = screenWidth / 1.92d;
        lpm.height = (int) bannerHeight;
        lpm.width = screenWidth;
        rl_grop.setLayoutParams(lpm);


        final List<ShopBanner> banners = item.getBanners();
        // Sizing happens before these returns, so the container keeps its size even with no
        // banners.
        if (banners == null || banners.size() == 0) {
            return;
        }
        if (isAddbanner) {
            return;
        }
        isAddbanner = true;
        MZBannerView banner = helper.getView(R.id.banner);
        banner.setIndicatorVisible(false);
        // Pages advance every 5000 ms; the library's own indicator is hidden and ShopIndicator
        // below is used instead.
        banner.setDelayedTime(5000);


        // 设置数据
        banner.setPages(banners, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });

        banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset > 1) {
                    return;
                }
                // With a single banner the header takes that banner's color; every color value
                // must be accepted by Color.parseColor, which throws on an unparsable string.
                if (banners.size() < 2) {
                    frament.head_search_rr.setBackgroundColor(Color.parseColor(banners.get(banners.size() - 1).getShoppingBannerColorValue()));
                    return;
                }
                // position is reduced modulo the banner count, and positionOffset2 is the next
                // page's index: with three banners, position 0 blends banner 0 into 1 by the
                // scroll offset, while position 2 gives 3, which wraps to blend the last banner
                // into the first.
                int positionOffset2 = (position % banners.size()) + 1;
                int blendARGB;
                if (positionOffset2 >= banners.size()) {
                    blendARGB = ColorUtils.blendARGB(
                            Color.parseColor(banners.get(banners.size() - 1).getShoppingBannerColorValue()),
                            Color.parseColor(banners.get(0).getShoppingBannerColorValue()),
                            positionOffset);
                } else {
                    blendARGB = ColorUtils.blendARGB(
                            Color.parseColor(banners.get(positionOffset2 - 1).getShoppingBannerColorValue()),
                            Color.parseColor(banners.get(positionOffset2).getShoppingBannerColorValue()),
                            positionOffset);
                }

                frament.head_search_rr.setBackgroundColor(blendARGB);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ShopIndicator pg_ider = helper.getView(R.id.pg_ider);
        // The indicator follows the banner's inner ViewPager and draws one dot per banner.
        pg_ider.setViewPager(banner.getViewPager());
        pg_ider.setIndicatorDrawable(R.drawable.shop_rectangle_select, R.drawable.shop_guide_rectangle_nomal2)
                .setIndicatorSize(7, 3, 3).setPageCount(banners.size()).initDot();
    }


    /**
     * Creates one page view per banner and binds its image and click; mImageView is set by
     * createView, so onBind relies on createView having run on the same instance.
     */
    class BannerViewHolder implements MZViewHolder<ShopBanner> {
        private RoundedImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_shop_banner, null);
            mImageView = view.findViewById(R.id.banner_item);
            return view;
        }

        @Override
        public void onBind(Context context, int position, final ShopBanner bannerList) {
            // 数据绑定
            Glide.with(context).load(bannerList.getShoppingBannerImgUrl()).placeholder(mImageView.getDrawable()).dontAnimate().into(mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final User user = SPUtil.getInstance().getUser();
                    String shoppingBannerUrl = bannerList.getShoppingBannerUrl();
                    String shoppingBannerName = bannerList.getShoppingBannerName();
                    // Signed-out users go to login first; type 1 opens the URL in a web screen, 0
                    // passes it as the goods id to detail, 3 as the category, and any other type
                    // is posted on EventBus as a map with type, name, url and map_type BannerUrl.
                    if (user == null) {
                        AppManager.getInstance().toActivity(frament.getActivity(), LoginActivity.class);
                        return;
                    }
                    if (bannerList.getShoppingBannerType() == 1) {
                        AppManager.getInstance().toWebActivity(frament.getActivity(), shoppingBannerUrl, shoppingBannerName);
                    } else if (bannerList.getShoppingBannerType() == 0) {
                        AppManager.getInstance().toShopDetailActivity(frament.getActivity(), shoppingBannerUrl, false);
                    } else if (bannerList.getShoppingBannerType() == 3) {
                        AppManager.getInstance().toTypeShopActivity(frament.getActivity(), shoppingBannerUrl, shoppingBannerName);
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", bannerList.getShoppingBannerType());
                        map.put("name", shoppingBannerName);
                        map.put("url", shoppingBannerUrl);
                        map.put("map_type", "BannerUrl");
                        EventBus.getDefault().post(map);
                    }
                }
            });
        }


    }

    /**
     * Uses the position as the id, so ids follow positions rather than the items themselves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Returns true when no user is stored, after posting the string home on the default EventBus;
     * callers run their action only on false.
     */
    private boolean isLogin() {
        if (SPUtil.getInstance().getUser() == null) {
            EventBus.getDefault().post("home");
            return true;
        }
        return false;
    }

}
