/*
 * Lists flash-sale goods in a pull-to-refresh ListView backed by MiaoShaPresenter, whose fields
 * start, msecKillAppModels, fileUrl, inHand and postion the activity reads and writes directly.
 * onCreate makes no request. onResume fetches unless postion is 3, pull-down resets start to 1 and
 * empties the model list before fetching, and load-more advances start. Each row shows a split
 * price, a struck-through original price and a button whose label encodes the row's state; the
 * click handler acts on that label text. Images are loaded with Glide, either as an animated GIF
 * or as a bitmap, and sized from the model's image height.
 */
package com.syvavel.shop.ui.miao_sha;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.been.SecKillAppModel;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

public class MiaoShaListActivity extends BaseActivity {

    @BindView(com.norroto.syvavel.R.mipmap.girl_170_75)
    ImageView im_null;
    @BindView(com.norroto.syvavel.R.mipmap.handslipping_27)
    LinearLayout ll_grop;
    MiaoShaPresenter presenter;
    @BindView(com.syvavel.user.R.mipmap.icon_account)
    ListView my_list;
    @BindView(com.syvavel.user.R.mipmap.icon_dialog_finsh)
    SmartRefreshLayout refreshLayout;
    MyBaseAdapter<SecKillAppModel> myBaseAdapter;
    RelativeLayout rl_btn_grop;
    TextView tv_left, tv_jks, tv_1, tv_11, tv_2, tv_3, tv_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miaosha_shopr);
        ButterKnife.bind(this);
        presenter = new MiaoShaPresenter(this);
        rl_btn_grop = (RelativeLayout) findViewById(R.id.rl_btn_grop);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_jks = (TextView) findViewById(R.id.tv_jks);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_11 = (TextView) findViewById(R.id.tv_11);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        // Puts the SmartRefreshLayout footer into its no-more-data state before any page has
        // loaded.
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // start is the page number the presenter requests, so load-more fetches the next
                // page.
                presenter.start++;
                presenter.initNetData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-down returns to page 1 and empties presenter.msecKillAppModels before the
                // fetch starts.
                presenter.start = 1;
                presenter.msecKillAppModels.clear();
                presenter.initNetData();

            }
        });

        myBaseAdapter = new MyBaseAdapter<SecKillAppModel>(this, R.layout.item_miaosha) {


            @Override
            protected void initialData(int position, View itemView, ViewGroup parent) {
                SecKillAppModel order = getList().get(position);
                ImageView iv_img3 = (ImageView) itemView.findViewById(R.id.iv_img3);
                RoundedImageView iv_img = (RoundedImageView) itemView.findViewById(R.id.iv_img);
                RoundedImageView ivImg2 = (RoundedImageView) itemView.findViewById(R.id.iv_img2);
                // The sold-out overlay is hidden on every bind because rows are reused; only the
                // sold-out branch below shows it again.
                ivImg2.setVisibility(View.INVISIBLE);
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转商品详情
                        AppManager.getInstance().toShopDetailActivity(MiaoShaListActivity.this, order.getGoodsId(), false);
                    }
                });
                TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_titel);
                TextView tvLeft = (TextView) itemView.findViewById(R.id.tv_left);
                TextView tvLeft2 = (TextView) itemView.findViewById(R.id.tv_left2);
                TextView tvTg = (TextView) itemView.findViewById(R.id.tv_tg);
                ProgressBar progress = (ProgressBar) itemView.findViewById(R.id.progress);
                TextView tvYq = (TextView) itemView.findViewById(R.id.tv_yq);
                TextView tv_qg = (TextView) itemView.findViewById(R.id.tv_qg);
                tvTitle.setText(order.getGoodsName());
                String seckillGoodsShowVipPrice = order.getSeckillGoodsShowVipPrice();
                // The price string is split so that its last two characters go to tvLeft2 and the
                // rest to tvLeft: "129.90" gives "129." and "90". A string shorter than two
                // characters makes substring throw.
                tvLeft.setText("" + seckillGoodsShowVipPrice.substring(0, seckillGoodsShowVipPrice.length() - 2));
                tvLeft2.setText("" + seckillGoodsShowVipPrice.substring(seckillGoodsShowVipPrice.length() - 2, seckillGoodsShowVipPrice.length()));
                tvTg.setText("" + order.getSeckillGoodsShowPrice());
                tvTg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                int isSoldOut = order.getIsSoldOut(); //0表示未售罄 非0表示售罄
                int isSubscribe = order.getIsSubscribe();// 0表示未提醒此商品 1提醒过此商品
                int inHand = presenter.inHand;
                // Button state: postion 3 marks every row "已结束". Otherwise an inHand of 0 gives a
                // button chosen by isSubscribe (0 "提醒我", 1 "取消提醒", anything else a grey "立即抢购"). A
                // non-zero inHand shows the progress bar and percentage with a red "立即抢购", or with
                // "已售罄" plus the overlay when isSoldOut is non-zero.
                if (presenter.postion == 3) {
                    tv_qg.setText("已结束");
                    tv_qg.setBackgroundResource(R.drawable.shape_btn_hui1);
                    tv_qg.setTextColor(Color.parseColor("#FFFFFF"));
                    progress.setVisibility(View.GONE);
                    tvYq.setVisibility(View.GONE);
                } else {
                    if (inHand == 0) {
                        progress.setVisibility(View.GONE);
                        tvYq.setVisibility(View.GONE);
                        if (isSubscribe == 0) {
                            tv_qg.setText("提醒我");
                            tv_qg.setBackgroundResource(R.drawable.shape_btn_blue1);
                            tv_qg.setTextColor(Color.WHITE);
                        } else if (isSubscribe == 1) {
                            tv_qg.setText("取消提醒");
                            tv_qg.setBackgroundResource(R.drawable.shape_btn_blue2);
                            tv_qg.setTextColor(Color.parseColor("#3399cc"));
                        } else {
                            tv_qg.setText("立即抢购");
                            tv_qg.setBackgroundResource(R.drawable.shape_btn_hui1);
                            tv_qg.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                    } else {
                        progress.setVisibility(View.VISIBLE);
                        tvYq.setVisibility(View.VISIBLE);
                        // One progress value fills both the bar and the percent text: 40 shows
                        // "已抢40%".
                        progress.setProgress(order.getSeckillGoodsFinishProgress());
                        tvYq.setText("已抢" + order.getSeckillGoodsFinishProgress() + "%");
                        if (isSoldOut == 0) {
                            tv_qg.setText("立即抢购");
                            tv_qg.setBackgroundResource(R.drawable.shape_btn_red2);
                            tv_qg.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            tv_qg.setText("已售罄");
                            tv_qg.setBackgroundResource(R.drawable.shape_btn_hui1);
                            tv_qg.setTextColor(Color.parseColor("#FFFFFF"));
                            ivImg2.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ivImg2.getLayoutParams(); //取控件当前的布局参数
                            // The overlay height matches the product image, half the model's image
                            // height passed through DensityUtils.dip2px, and its width fills the
                            // parent.
                            linearParams.height = DensityUtils.dip2px(MiaoShaListActivity.this, order.getSeckillGoodsImgHigh() / 2);
                            linearParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            ivImg2.setLayoutParams(linearParams);
                        }
                    }
                }


                tv_qg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String goodsId = order.getGoodsId();
                        String activityId = order.getSeckillActivityId();
                        // The action is chosen from the button's current label, so these strings
                        // must stay in step with the labels set above. "已售罄" and "已结束" match no
                        // case and do nothing.
                        String text = tv_qg.getText().toString();
                        if (text.equals("提醒我") || text.equals("取消提醒")) {//参加活动
                            // Both reminder labels lead to the same presenter call with the
                            // activity id and goods id.
                            presenter.initNetData1YY(activityId, goodsId);
                            return;
                        }
                        if (text.equals("立即抢购")) {
                            // An isSubscribe of 2 makes "立即抢购" inert in both the grey not-started
                            // case and the red in-progress case, because the red branch does not
                            // look at isSubscribe.
                            if (isSubscribe==2){
                                return;
                            }
                            // Any other isSubscribe sends the purchase request to the presenter,
                            // with the goods name included.
                            presenter.initNetData1Shop(activityId, goodsId, order.getGoodsName());
                            return;
                        }

                    }
                });
                // "gif" or "GIF" anywhere in the image path sends the row down the animated
                // branch.
                // Each image view remembers the URL this row asked for, so a late result meant for
                // an earlier item of a recycled row is dropped.
                String imgUrl = presenter.fileUrl + order.getSeckillGoodsImg();
                iv_img.setTag(R.id.iv_img, imgUrl);
                iv_img3.setTag(R.id.iv_img3, imgUrl);
                if (order.getSeckillGoodsImg().contains("gif") || order.getSeckillGoodsImg().contains("GIF")) {

                    iv_img3.setVisibility(View.VISIBLE);
                    iv_img.setVisibility(View.GONE);
                    WindowManager wm = MiaoShaListActivity.this.getWindowManager();
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_img3.getLayoutParams(); //取控件当前的布局参数
                    linearParams.height = DensityUtils.dip2px(MiaoShaListActivity.this, order.getSeckillGoodsImgHigh() / 2);
                    // The GIF view's height is computed as for the overlay; its width is the
                    // display width less 30 dp converted to pixels.
                    linearParams.width = wm.getDefaultDisplay().getWidth() - DensityUtils.dip2px(MiaoShaListActivity.this, 30);
                    iv_img3.setLayoutParams(linearParams);
                    // SOURCE caches the original downloaded GIF data on disk. SIZE_ORIGINAL asks
                    // Glide not to scale it, since the view's size comes from the layout params
                    // set here.
                    Glide.with(MiaoShaListActivity.this)
                            .load(presenter.fileUrl + order.getSeckillGoodsImg())
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.bg_mp3_def_cent)
                            .error(R.mipmap.bg_mp3_def_cent)
                            .into(new SimpleTarget<GifDrawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(GifDrawable resource,
                                                            GlideAnimation<? super GifDrawable> glideAnimation) {
                                    if (!imgUrl.equals(iv_img3.getTag(R.id.iv_img3))) {
                                        return;
                                    }
                                    WindowManager wm = getWindowManager();
                                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_img3.getLayoutParams(); //取控件当前的布局参数
                                    // The same layout params are applied again before the drawable
                                    // is set.
                                    linearParams.height = DensityUtils.dip2px(MiaoShaListActivity.this, order.getSeckillGoodsImgHigh() / 2);
                                    linearParams.width = wm.getDefaultDisplay().getWidth() - DensityUtils.dip2px(MiaoShaListActivity.this, 30);
                                    iv_img3.setLayoutParams(linearParams);

                                    iv_img3.setImageDrawable(resource);
                                    // A GifDrawable delivered through a SimpleTarget does not
                                    // animate until start is called.
                                    resource.start();
                                }

                            });
                    // Skips the static-image setup below.
                    return;

                }
                // Static branch: the GIF view is hidden and the rounded view is shown at full
                // width, so a reused row switches cleanly between the two.
                iv_img3.setVisibility(View.GONE);
                iv_img.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_img.getLayoutParams(); //取控件当前的布局参数
                linearParams.height = DensityUtils.dip2px(MiaoShaListActivity.this, order.getSeckillGoodsImgHigh() / 2);
                linearParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                iv_img.setLayoutParams(linearParams);

                Glide.with(MiaoShaListActivity.this)
                        .load(presenter.fileUrl + order.getSeckillGoodsImg())
                        .asBitmap()
                        .placeholder(R.mipmap.bg_mp3_def_cent)
                        .error(R.mipmap.bg_mp3_def_cent)
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (!imgUrl.equals(iv_img.getTag(R.id.iv_img))) {
                                    return;
                                }
                                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_img.getLayoutParams(); //取控件当前的布局参数
                                linearParams.height = DensityUtils.dip2px(MiaoShaListActivity.this, order.getSeckillGoodsImgHigh() / 2);
                                linearParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                iv_img.setLayoutParams(linearParams);
                                iv_img.setImageBitmap(resource);

                            }
                        });
            }
        };
        my_list.setAdapter(myBaseAdapter);
    }

    @OnClick({com.norroto.syvavel.R.id.btn_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back://返回
                // The back button asks AppManager to finish this activity and then all activities,
                // as the hardware back key does below.
                AppManager.getInstance().finishActivity(this);
                AppManager.getInstance().finishAllActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the ACTION_DOWN of the back key is handled here; returning true consumes it, so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 移除该activity
            // 关闭该app
            AppManager.getInstance().finishActivity(this);
            AppManager.getInstance().finishAllActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, including the first one after onCreate, unless postion is 3,
        // the same value that labels every row "已结束".
        if (presenter.postion != 3) {
            presenter.initNetData();
        }
    }

}
