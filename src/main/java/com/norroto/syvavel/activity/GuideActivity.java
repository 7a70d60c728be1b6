/*
 * Runs a launch screen that either shows a downloaded advert with a seconds countdown or a
 * three-page guide banner, and then moves the user on to MainActivity. Views are bound with
 * ButterKnife before GuidePresenter is built, because the presenter's constructor and initGuide
 * read and change these fields directly. The activity and presenter share the presenter's handler
 * and its isfinish flag. Paths that leave for MainActivity set isfinish or clear pending handler
 * messages, so the countdown does not open MainActivity a second time. Tapping the advert reads
 * the advert list the presenter stored and opens a target screen chosen by its type string.
 */
package com.norroto.syvavel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.syvavel.home.tools.SPUtil;
import com.jaeger.library.StatusBarUtil;
import com.stx.xhb.xbanner.XBanner;
import com.norroto.syvavel.MainActivity;
import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.been.Guide;
import com.norroto.syvavel.dialog.DialogBHXY;
import com.norroto.syvavel.tools.AppManager;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 简    述 ：设置首页<br>
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.iv_bg)
    GifImageView iv_bg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_bg)
    ImageView rlBg;
    @BindView(R.id.rl_gg)
    RelativeLayout rlGg;
    @BindView(R.id.id_ok)
    TextView idOk;
    /**
     * Created in onCreate after binding; its mHandler and isfinish are also read and written by
     * the click handlers below.
     */
    GuidePresenter presenter;
    /**
     * Set once an advert tap has been handled, so any later tap on the advert layer returns at
     * once.
     */
    boolean isclick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        presenter = new GuidePresenter(this);
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the guide flag set, the skip label disables itself and sets isfinish, so
                // the handler's countdown and the request callbacks no longer start MainActivity.
                // Otherwise it shows the guide banner, as the presenter's timer does.
                if (SPUtil.getInstance().getGuide()) {
                    tvTime.setEnabled(false);
                    presenter.isfinish = true;
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_main_left_in, R.anim.slide_main_left_out);
                } else {
                    rlGg.setVisibility(View.GONE);
                    banner.setVisibility(View.VISIBLE);
                }

            }
        });
        // Gives the advert view a hardware layer; the presenter may load a GIF or a bitmap into
        // it.
        iv_bg.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Either shows the banner at once or fetches the advert and starts the countdown; see
        // GuidePresenter.
        presenter.initGuide();
        idOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // idOk is only made visible on the third banner page by the presenter. After the
                // dialog's MyClick callback fires, this opens MainActivity and drops pending
                // handler messages.
                new DialogBHXY(GuideActivity.this).show(new DialogBHXY.MyClick() {
                    @Override
                    public void onClick() {

                        startActivity(new Intent(GuideActivity.this, MainActivity.class));
                        finish();
                        overridePendingTransition(R.anim.slide_main_left_in, R.anim.slide_main_left_out);
                        presenter.mHandler.removeCallbacksAndMessages(null);
                    }


                });
            }
        });
        rlGg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each guard returns without action: an empty stored advert text, an earlier tap,
                // or no stored user.
                if (SPUtil.getInstance().getAdvert().equals("")) {
                    return;
                }
                if (isclick) {
                    return;
                }
                if (SPUtil.getInstance().getUser() == null) {
                    return;
                }
                // The presenter stores this list with the file URL copied into each item. Only the
                // first item is used here.
                List<Guide> guides = JSON.parseArray(SPUtil.getInstance().getAdvert(), Guide.class);

                if (guides == null || guides.size() <= 0) {
                    return;
                }

                String advertiseH5Url = guides.get(0).getAdvertiseH5Url();//h5的地址
                String advertiseH5Type = guides.get(0).getAdvertiseH5Type();//跳转的类型
                // Stops the countdown before leaving, so a pending tick cannot open MainActivity
                // again.
                presenter.isfinish = true;
                presenter.mHandler.removeCallbacksAndMessages(null);
                startActivity(new Intent(GuideActivity.this, MainActivity.class));

                String advertiseName = guides.get(0).getAdvertiseName();

                // Picks the target screen from the type string, using the URL as the target's
                // identifier or address. Only the Video branch skips the extra MainActivity start.
                // An unmatched type still finishes, leaving only the MainActivity started above.
                if (advertiseH5Type.equals("Course")) {
                    //专辑
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                    AppManager.getInstance().goMusicOpenActivity(GuideActivity.this, advertiseH5Url);
                    SPUtil.getInstance().putAlbumId("");
                    SPUtil.getInstance().putAlbumType("0");
                } else if (advertiseH5Type.equals("Article")) {
                    //h5_文章
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                    AppManager.getInstance().goYSHWDetailActivity(GuideActivity.this, advertiseH5Url);
                } else if (advertiseH5Type.equals("Url")) {
                    //h5
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                    AppManager.getInstance().toWebActivity(GuideActivity.this, advertiseH5Url, advertiseName);
                } else if (advertiseH5Type.equals("Live")) {
                    //直播
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));

                    AppManager.getInstance().goLiveActivity(GuideActivity.this, advertiseH5Url, advertiseName);
                } else if (advertiseH5Type.equals("Goods")) {
                    //商品
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));

                    AppManager.getInstance().toShopDetailActivity(GuideActivity.this, advertiseH5Url, false);
                } else if (advertiseH5Type.equals("Video")) {
                    //证源
                    AppManager.getInstance().goZYSSDetailActivity(GuideActivity.this, advertiseH5Url, advertiseName);

                }
                finish();
                // Set after finish, so a tap queued during the exit transition is ignored.
                isclick = true;
                overridePendingTransition(R.anim.slide_main_left_in, R.anim.slide_main_left_out);

            }
        });
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // Makes the status bar translucent over the rlBg image.
        StatusBarUtil.setTranslucentForImageView(this, rlBg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued countdown messages so none of them reach this activity after it is
        // destroyed.
        presenter.mHandler.removeCallbacksAndMessages(null);
    }
}
