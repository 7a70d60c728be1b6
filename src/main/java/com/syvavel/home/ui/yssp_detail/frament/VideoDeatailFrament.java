/*
 * Plays one Video in a NiceVideoPlayer driven by a MyVideoHome controller, wiring the controller's
 * buttons to AppManager screens and presenter requests, and replaying the same video from the
 * start when it completes. Each progress callback turns position into a percentage that drives a
 * one-time presenter.getUserGrowthByUserId call and short shop-group displays. The first relation
 * in relationList must have type 2 for the shop-group displays to happen. getInstance must supply
 * the video before initView dereferences it. upDate, called later, swaps in a video and loads
 * relationList, which the progress callback and the cart click both read.
 */
package com.syvavel.home.ui.yssp_detail.frament;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syvavel.home.been.ShopCarVideo;
import com.syvavel.home.been.Video;
import com.syvavel.home.tools.AppManager;
import com.syvavel.home.view.MyVideoHome;
import com.xiao.nicevideoplayer.NiceUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.norroto.syvavel.R;

import java.text.SimpleDateFormat;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoDeatailFrament extends BaseVideoFragment {

    /**
     * The current video; initView dereferences it without a null check, and upDate replaces it.
     */
    Video shopbanner;
    /**
     * Passed to the bottom activity on the HeJi click; a null or empty list makes that click do
     * nothing.
     */
    List<Video> mvideoList;
    MyVideoHome controller;
    @BindView(R.mipmap.default_image)
    NiceVideoPlayer mNiceVideoPlayer;
    public VideoDetailPresenter presenter;
    /**
     * Each flag guards one progress window so the shop group is shown once per entry; the 5-second
     * hide task clears it again.
     */
    boolean isShowShop = false;
    boolean isShowShop2 = false;
    boolean isShowShop3 = false;
    /**
     * True once the growth request has gone out; it is cleared when progress is back under 10%, so
     * a replay or a seek back can send it again.
     */
    boolean isUserGrowthByUserId = false;
    /**
     * Stays null until upDate runs, and while it is null or empty every shop branch below is
     * skipped.
     */
    List<ShopCarVideo> relationList = null;

    /**
     * Assigns the fields directly on the new instance, before any lifecycle method can read them.
     */
    public static VideoDeatailFrament getInstance(Video shopbanner, List<Video> mvideoList) {
        VideoDeatailFrament mVideoDeatailFrament = new VideoDeatailFrament();
        mVideoDeatailFrament.shopbanner = shopbanner;
        mVideoDeatailFrament.mvideoList = mvideoList;
        return mVideoDeatailFrament;
    }

    @Override
    protected int setLayoutResourceID() {
        return com.syvavel.lib_home.R.layout.frament_video_detail;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void initView(View view) {
        presenter = new VideoDetailPresenter(VideoDeatailFrament.this);
        mNiceVideoPlayer.setPlayerType(111);
        mNiceVideoPlayer.setUp(Video.Fileurl + shopbanner.getVideoUrl(), null);
        controller = new MyVideoHome(getActivity());
        // Stores 0 as the saved position for this URL, so the player begins at the start and not
        // at a remembered offset.
        NiceUtil.savePlayPosition(getActivity(), Video.Fileurl + shopbanner.getVideoUrl(), 0L);
        mNiceVideoPlayer.setController(controller);
        // Releases the shared manager's player only when it is this same player, clearing its
        // earlier state before use.
        if (mNiceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        Glide.with(VideoDeatailFrament.this).load(Video.Fileurl + shopbanner.getVideoLogo()).dontAnimate().into(controller.imageView());
        controller.setTitle(shopbanner.getVideoTitle());
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String videoReleaseDate = dateformat.format(shopbanner.getVideoReleaseTime());
        controller.setUpTime(videoReleaseDate);

        controller.setPlClickListener(new MyVideoHome.addPlClickListener() {
            @Override
            public void onPlClickListener() {
                AppManager.getInstance().goPLListDailog(getActivity(), shopbanner.getId());
            }
        });
        controller.setLinkClickListener(new MyVideoHome.addLinkClickListener() {
            @Override
            public void onLinkClickListener() {
                //添加收藏
                presenter.addshoucang(shopbanner.getId());
            }
        });
        controller.setShareOnclickLiner(new MyVideoHome.addShareClickListener() {
            @Override
            public void onShareClickListener() {
                AppManager.getInstance().goShareDialogActivity(getActivity(), shopbanner.getId(), shopbanner.getVideoTitle(), 4, shopbanner.getVideoContent(), Video.Fileurl + shopbanner.getVideoUrl(), Video.Fileurl + shopbanner.getVideoLogo());
            }
        });
        // On completion the player is released, set up again with the same URL, its saved position
        // is zeroed and it is started, which loops the video.
        mNiceVideoPlayer.setCompletionListener(new NiceVideoPlayer.CompletionListener() {
            @Override
            public void onCompletionListener(IMediaPlayer iMediaPlayer) {
                if (mNiceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
                mNiceVideoPlayer.setUp(Video.Fileurl + shopbanner.getVideoUrl(), null);
                NiceUtil.savePlayPosition(getActivity(), Video.Fileurl + shopbanner.getVideoUrl(), 0L);
                mNiceVideoPlayer.start();
            }
        });


        controller.setPlayChangedListener(new MyVideoHome.addPlayChangedListener() {
            @Override
            public void onPlayChangedListener() {
                long duration = mNiceVideoPlayer.getDuration();
                long current = mNiceVideoPlayer.getCurrentPosition();
                // For example, 45000 ms of 90000 gives 50.0, which falls in the 50–52 window. A
                // duration of 0 gives NaN, where no test passes, or Infinity, where only the 80%
                // test passes.
                float jdtx = ((float) current / (float) duration) * 100;
                // Back near the start, the growth request may be sent again.
                if (jdtx >= 0 && jdtx < 10) {
                    isUserGrowthByUserId = false;
                }
                Log.e("TAG", "run: " + jdtx);
                // The first callback at or past 80% sends the request, and the flag blocks
                // repeats.
                if (jdtx >= 80 && !isUserGrowthByUserId) {
                    isUserGrowthByUserId = true;
                    presenter.getUserGrowthByUserId(shopbanner.getId());
                }
                // A window is 2 percentage points wide; on a 300 s video that is 6 s, longer than
                // the 5 s display. The shop group can therefore show a second time in the same
                // window once the hide task clears the flag.
                if (jdtx >= 2 && jdtx < 4 && !isShowShop && relationList != null && relationList.size() != 0 && relationList.get(0).getType() == 2) {
                    isShowShop = true;
                    controller.getCar_shopGrop().setVisibility(View.VISIBLE);
                    controller.getCar_shopGrop().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isShowShop = false;
                            controller.getCar_shopGrop().setVisibility(View.GONE);
                        }
                    }, 5000);
                }
                if (jdtx >= 50 && jdtx < 52 && !isShowShop2 && relationList != null && relationList.size() != 0 && relationList.get(0).getType() == 2) {
                    isShowShop2 = true;
                    controller.getCar_shopGrop().setVisibility(View.VISIBLE);
                    controller.getCar_shopGrop().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isShowShop2 = false;
                            controller.getCar_shopGrop().setVisibility(View.GONE);
                        }
                    }, 5000);
                }
                if (jdtx >= 90 && jdtx < 92 && !isShowShop3 && relationList != null && relationList.size() != 0 && relationList.get(0).getType() == 2) {
                    isShowShop3 = true;
                    controller.getCar_shopGrop().setVisibility(View.VISIBLE);
                    controller.getCar_shopGrop().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isShowShop3 = false;
                            controller.getCar_shopGrop().setVisibility(View.GONE);
                        }
                    }, 5000);
                }
                // Inside this branch the type is always 2, so only the else arm runs: it hides the
                // parent of the GWC view and shows the shop car.
                if (relationList != null && relationList.size() != 0 && relationList.get(0).getType() == 2) {

                    LinearLayout car_shopGrop = (LinearLayout) controller.getGWCView().getParent();
                    controller.getGWCView().setVisibility(View.VISIBLE);
                    controller.getGWCView().setText(relationList.get(0).getTitle());
                    controller.setImageGWC(relationList.get(0).getType());
                    if (relationList.get(0).getType() != 2) {
                        car_shopGrop.setVisibility(View.VISIBLE);
                        controller.setShopCarVisibility(View.GONE);
                    } else {
                        car_shopGrop.setVisibility(View.GONE);
                        controller.setShopCarVisibility(View.VISIBLE);
                    }

                } else {
                    // Without a type-2 first relation only the GWC text view is hidden.
                    controller.getGWCView().setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only logs; all setup happens in initView.
        Log.e("initData", "initData: 1");
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses controller, so initView must already have run; it hides the parent of the GWC view
        // each time the fragment resumes.
        LinearLayout car_shopGrop = (LinearLayout) controller.getGWCView().getParent();
        car_shopGrop.setVisibility(View.GONE);
    }

    /**
     * Zeroes the saved position so the next start begins from the beginning. It then releases the
     * manager's current player even when mNiceVideoPlayer is null.
     */
    public void pause() {
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.pause();
            NiceUtil.savePlayPosition(getActivity(), Video.Fileurl + shopbanner.getVideoUrl(), 0L);
        }
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    public void start() {
        // Waits 1000 ms, releases the manager's player if it is this one, then starts playback.
        mNiceVideoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mNiceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
                mNiceVideoPlayer.start();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing here stops shared playback whenever the fragment is no longer visible.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Refreshes the counters, title and time from the new video. It re-registers the HeJi and cart
     * listeners each call and needs controller from initView.
     */
    public void upDate(Video video) {
        this.shopbanner = video;
        controller.getTv_sc_num().setText(this.shopbanner.getVideoLike() + "");
        controller.setImageLike(this.shopbanner.getIsLike());
        // VideoAlbumName is a static field on Video, shared across all instances.
        controller.setHeJi("合集:" + Video.VideoAlbumName);
        controller.setFxNum(this.shopbanner.getVideoTotalShare() + "");
        controller.setTitle(shopbanner.getVideoTitle());
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String videoReleaseDate = dateformat.format(shopbanner.getVideoReleaseTime());
        controller.setUpTime(videoReleaseDate);
        controller.getTv_pl_num().setText("" + shopbanner.getVideoTotalComment());
        controller.setHeJiClickListener(new MyVideoHome.addHeJiClickListener() {
            @Override
            public void onHeJiClickListener() {
                if (mvideoList == null || mvideoList.size() == 0) {
                    return;
                }
                AppManager.getInstance().goYSSPBottomActivity(getActivity(), shopbanner.getId(), mvideoList);
            }
        });
        // From here on the progress callback and the cart click read this video's relations.
        relationList = shopbanner.getRelationList();
        controller.setUIData(video);
        //购物车
        controller.setGWCClickListener(new MyVideoHome.addGWCClickListener() {
            @Override
            public void onGWCClickListener() {
                // Pauses first and then dispatches on the first relation's type. addVideoAd is
                // sent for any type, including types that open no screen, but only when the list
                // is non-empty.
                controller.pause();
                if (relationList != null && relationList.size() != 0) {
                    int type = relationList.get(0).getType();
                    String typeId = relationList.get(0).getTypeId();

                    if (type == 0) {//type等于0时，跳转到歌单列表 如果类型为1，跳转到衍生商品详情
                        AppManager.getInstance().goMusicOpenActivity(getActivity(), typeId, null);
                    } else if (type == 1) {
                        AppManager.getInstance().goYSHWDetailActivity(getActivity(), typeId);
                    } else if (type == 2) {//如果类型等于为2，跳转到商品详情
                        AppManager.getInstance ( ).toShopDetailActivity ( getActivity (), typeId, false );
                    }
                    presenter.addVideoAd(shopbanner.getId());
                }
            }
        });
    }
}
